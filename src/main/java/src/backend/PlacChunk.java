package src.backend;

import java.util.ArrayList;

/**
 * The placement data holds 128 slots of 12 bytes after the 16-byte chunk header. Items use slots 0
 * to 35 and slots 36 to 63 are blank. Monsters use slots 64 to 110 and slots 111 to 127 are blank.
 * Only item and monster slots are kept.
 */
public class PlacChunk extends Chunk{

	private ArrayList placEntries;
	public static final byte ITEM_END = 36;
	public static final byte MONSTER_BEGIN = 64;
	public static final byte MONSTER_END = 111;

	/**
	 * This is 64 - 36: monster slot 64 is list index 36, so slot 110 is index 82.
	 */
	private static int DIFFERENCE = 28; //offset between a monster's slot in the data and its index in placEntries
	private static int PLAC_END = 128;

	public PlacChunk(Level level, ChunkHeader header){
		//Don't forget to first call the constructor in the parent class, as we must initialize Chunk.
		super(level, header);

		//PlacEntry data
		placEntries = new ArrayList(0);
		// Order matters. The 36 item entries must come before the monster entries so that list
		// indices line up with DIFFERENCE.
		placEntries = this.getItemPlacement(placEntries);
		placEntries = this.getMonsterPlacement(placEntries);
	}

	public void resetChange(){
		super.resetChange();
		for(int i = 0; i < placEntries.size(); i++){
			getEntry(i).resetChange();
		}
	}

	/**
	 * Returns a entry number "i" or the ith PlacEntry object
	 * @param i index of the entry
	 * @return the PlacEntry at index i
	 */
	public PlacEntry getEntry(int i){
		return (PlacEntry) placEntries.get(i);
	}

	public ArrayList getItemPlacement(ArrayList entries){
		MapWriter mw = this.getLevel().getMapData().getMapWriter();
		long dataStart = header.getOffset() + 16; //16 byte header
		//Loop for item entries
		for(int i = 0; i < ITEM_END; i++){
			// Each slot is reached by a direct seek, so the position left by an earlier read does
			// not matter.
			mw.seek(dataStart + (i * 12)); //12 bytes per PLAC entry
			PlacEntry placEntry = new PlacEntry(this);
			placEntry.setFlags(mw.readShort());
			placEntry.setInitial(mw.readShort());
			placEntry.setMinimum(mw.readShort());
			placEntry.setMaximum(mw.readShort());
			placEntry.setRandomCount(mw.readUnsignedShort());
			placEntry.setRandomChance(mw.readUnsignedShort());

			placEntries.add(placEntry);
		}
		return entries;
	}

	public ArrayList getMonsterPlacement(ArrayList entries){
		MapWriter mw = this.getLevel().getMapData().getMapWriter();
		long dataStart = header.getOffset() + 16;
		//Monster loop
		for(int i = MONSTER_BEGIN; i < MONSTER_END; i++){
			mw.seek(dataStart + (i * 12));
			PlacEntry placEntry = new PlacEntry(this);
			placEntry.setFlags(mw.readShort());
			placEntry.setInitial(mw.readShort());
			placEntry.setMinimum(mw.readShort());
			placEntry.setMaximum(mw.readShort());
			placEntry.setRandomCount(mw.readUnsignedShort());
			placEntry.setRandomChance(mw.readUnsignedShort());
			placEntries.add(placEntry);
		}

		return entries;
	}

	public void writeItemPlacement(){
		long dataStart = header.getOffset() + 16;
		MapWriter mw = this.getLevel().getMapData().getMapWriter();
		//Loop for item entries
		for(int i = 0; i < ITEM_END; i++){
			mw.seek(dataStart + (i * 12));
			getEntry(i).write();
		}
	}

	public void writePadding() { // writes 0's between the end of the item entries and the beginning of the monster entries
		int dataStart = header.getOffset() + 16; //16 byte header
		byte[] blank_entry = new byte[12];
		MapWriter mw = level.getMapData().getMapWriter();
		for (int i = ITEM_END; i < MONSTER_BEGIN; i++) {
			mw.seek(dataStart + (i * 12));
			mw.write(blank_entry);
		}
	}

	public void writeMonsterPlacement(){
		long dataStart = header.getOffset() + 16;
		MapWriter mw = this.getLevel().getMapData().getMapWriter();
		//Monster loop
		for(int i = MONSTER_BEGIN; i < MONSTER_END; i++){
			mw.seek(dataStart + (i * 12));
			// Monster slot i is held at list index i - 28.
			getEntry(i - DIFFERENCE).write();
		}
	}

	public void writeCrapAtEnd() { // writes 0's at the end of the placement data
		int dataStart = header.getOffset() + 16;
		MapWriter mw = this.getLevel().getMapData().getMapWriter();
		byte[] blank = new byte[12];
		for (int i = MONSTER_END; i < PLAC_END; i++) {
			mw.seek(dataStart + (i * 12));
			mw.write(blank);
		}
	}

	public void write(){
		// Every slot from 0 to 127 is rewritten, so the chunk's full 1536 bytes of data are
		// restored whatever was there before.
		super.write();
		writeItemPlacement();
		writePadding();
		writeMonsterPlacement();
		writeCrapAtEnd();
	}

	public int getNumEntries() {
		return placEntries.size();
	}

	public int getEntryLength() {
		return 7;
	}

}
