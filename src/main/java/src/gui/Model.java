package src.gui;

import javax.swing.JFrame;

import src.backend.Level;
import src.backend.LinsEntry;
import src.backend.MapData;
import src.backend.MinfChunk;
import src.backend.NotShPaException;
import src.backend.ObjsChunk;
import src.backend.ObjsEntry;
import src.backend.PolyEntry;
import src.backend.ShPaChunk;
import src.backend.ShPaEntry;
import src.backend.SidsEntry;
import src.backend.TooLongException;

/**
 * Holds the open map and the JUICE window; every frame reads and changes the map through it.
 * With no map open, the checkbox loaders return null and getLandscape returns -1.
 */
public class Model {
	// Level flag bits in the order of FlagsFrame's gametype boxes:
	// single player, co-op, EMFH, ball, KOTH, defense, rugby.
	private static final int[] GAMETYPE_BITS = {1, 2, 4, 8, 16, 64, 32};
	// MinfChunk's mission bits (extermination, exploration, retrieval, repair, rescue) and
	// environment bits (vacuum, magnetic, rebellion, low gravity), in the order of their boxes.
	private static final int[] MISSION_BITS = {1, 2, 4, 8, 16};
	private static final int[] ENVIRONMENT_BITS = {1, 2, 4, 8};

	private FlagsFrame frame;
	private MapData md;

	public Model(FlagsFrame frame) {
		this.frame = frame;
	}

	FlagsFrame getFrame() {
		return frame;
	}

	/**
	 * A file that is not a map leaves no map open.
	 */
	public void openMapFile(String path) {
		md = new MapData(path);
		if (!md.getIsValidMap() || md.getLevels() == null) {
			md = null;
		}
	}

	Level level(int index) {
		return md.getLevel(index);
	}

	private MinfChunk minf(int index) {
		return level(index).getMinfChunk();
	}

	public int getNumLevels() {
		return md == null ? 0 : md.getNumLevels();
	}

	public String getLevelSelectName(int index) {
		if (md == null || index < 0) {
			return null;
		}
		return level(index).getLevelSelectName();
	}

	public String getLevelSelectName() {
		return getLevelSelectName(frame.getLevelIndex());
	}

	public void setLevelSelectName(String name, int index) {
		level(index).setLevelSelectName(name);
	}

	/**
	 * Refills the frame's selector and keeps the level that was selected.
	 */
	public void setLevelSelectorNames() {
		int selected = frame.levelSelector.getSelectedIndex();
		frame.fillLevelSelector();
		frame.levelSelector.setSelectedIndex(selected);
	}

	public String getLevelOverHeadName(int index) {
		return minf(index).getName();
	}

	public void setLevelOverHeadName(String name, int index) {
		minf(index).setName(name);
	}

	public boolean getIsMerged() {
		return md.isMergedMapFile();
	}

	public boolean isOptimized() {
		return md.isOptimized();
	}

	private static boolean[] toArray(int value, int[] bits) {
		boolean[] flags = new boolean[bits.length];
		for (int i = 0; i < bits.length; i++) {
			flags[i] = (value & bits[i]) != 0;
		}
		return flags;
	}

	/**
	 * Sets the bits of the ticked boxes in value and clears those of the others; bits that no box
	 * shows are kept.
	 */
	private static int fromArray(int value, boolean[] flags, int[] bits) {
		for (int i = 0; i < bits.length; i++) {
			value = flags[i] ? value | bits[i] : value & ~bits[i];
		}
		return value;
	}

	public boolean[] loadGametypeCheckboxInfo(int index) {
		if (md == null) {
			return null;
		}
		return toArray(level(index).getFlags(), GAMETYPE_BITS);
	}

	/**
	 * The gametypes are both the level's flags and the Minf entry flags.
	 */
	public void saveGametypeCheckboxInfo(int index, boolean[] flags) {
		if (md == null) {
			return;
		}
		level(index).setFlags((short) fromArray(level(index).getFlags(), flags, GAMETYPE_BITS));
		minf(index).setEntry(fromArray(minf(index).getEntry(), flags, GAMETYPE_BITS));
	}

	public boolean[] loadMissionCheckboxInfo(int index) {
		if (md == null) {
			return null;
		}
		return toArray(minf(index).getMission(), MISSION_BITS);
	}

	public void saveMissionCheckboxInfo(int index, boolean[] flags) {
		if (md == null) {
			return;
		}
		minf(index).setMission((short) fromArray(minf(index).getMission(), flags, MISSION_BITS));
	}

	public boolean[] loadEnvCheckboxInfo(int index) {
		if (md == null) {
			return null;
		}
		return toArray(minf(index).getEnvironmentFlags(), ENVIRONMENT_BITS);
	}

	public void saveEnvironmentCheckboxInfo(int index, boolean[] flags) {
		if (md == null) {
			return;
		}
		minf(index).setEnvironmentFlags((short) fromArray(minf(index).getEnvironmentFlags(), flags, ENVIRONMENT_BITS));
	}

	public short getLandscape(int index) {
		if (md == null) {
			return -1;
		}
		return minf(index).getLandscape();
	}

	public void setLandscape(int index, short landscape) {
		if (md != null) {
			minf(index).setLandscape(landscape);
		}
	}

	public void writeData() {
		md.write();
	}

	public void writeNew(String path) {
		md.writeNew(path);
	}

	public void turnProgOff() {
		frame.turnProgOff();
	}

	public void addChildFrame(JFrame window) {
		frame.addChildFrame(window);
	}

	public void removeChildFrame(JFrame window) {
		frame.removeChildFrame(window);
	}

	/**
	 * The patch file becomes the level's ShPa chunk, or the data of the one it has.
	 */
	public void addShapesPatch(int index, String path) throws NotShPaException, TooLongException {
		ShPaChunk patch = new ShPaChunk(path);
		ShPaChunk old = level(index).getShPaChunk();
		if (old == null) {
			level(index).addChunk(patch);
		}
		else {
			old.setPatch(new ShPaEntry(old, patch.getPatch().getData()));
		}
	}

	public int getPolyNumber(int index) {
		return level(index).getPolyChunk().getNumEntries();
	}

	public PolyEntry getPoly(int index, int polygon) {
		return level(index).getPolyChunk().getEntry(polygon);
	}

	public double getPolygonCenterX(int index, int polygon) {
		return getPoly(index, polygon).getX();
	}

	public double getPolygonCenterY(int index, int polygon) {
		return getPoly(index, polygon).getY();
	}

	public ObjsChunk getObjsChunk(int index) {
		return level(index).getObjsChunk();
	}

	public int getNumObjs(int index) {
		return getObjsChunk(index).getNumEntries();
	}

	public ObjsEntry getObjsItem(int index, int entry) {
		return getObjsChunk(index).getEntry(entry);
	}

	public ObjsEntry addObject(int index) {
		return getObjsChunk(index).addEntry();
	}

	public void addObject(int index, ObjsEntry entry) {
		getObjsChunk(index).addEntry(entry);
	}

	public void removeEntry(int index, ObjsEntry entry) {
		getObjsChunk(index).removeEntry(entry);
	}

	public int getLinsNumber(int index) {
		return level(index).getLinsChunk().getNumEntries();
	}

	public LinsEntry getLin(int index, int line) {
		return level(index).getLinsChunk().getEntry(line);
	}

	public int getSidsNumber(int index) {
		return level(index).getSidsChunk().getNumEntries();
	}

	public SidsEntry getSide(int index, int side) {
		return level(index).getSidsChunk().getEntry(side);
	}

	public void convertTextures(int index, int coll, int bmp, int collNew, int bmpNew) {
		level(index).convertLevelTextures(coll, bmp, collNew, bmpNew);
	}

	public void convertTextures(int index, int coll, int bmp, int mode, int collNew, int bmpNew,
			int modeNew) {
		level(index).convertLevelTextures(coll, bmp, mode, collNew, bmpNew, modeNew);
	}

	public void convertTextures(int index, int coll, int bmp, int mode, int color, int collNew,
			int bmpNew, int modeNew, int colorNew) {
		level(index).convertLevelTextures(coll, bmp, mode, color, collNew, bmpNew, modeNew, colorNew);
	}
}
