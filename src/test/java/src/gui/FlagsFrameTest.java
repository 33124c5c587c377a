/*
 * Tests JUICE's main window by clicking its menu items and boxes, and then reads the saved maps
 * back through MapData to check what was written. A click on Open, Save or Save As works only
 * together with OpenMap.choose, which answers the file chooser from a background thread. done()
 * then polls until the frame is enabled again. The preference tests run inside keepingPrefs,
 * because they write the preferences file and the static Preferences fields that other tests rely
 * on. After each test, every window is disposed.
 */
package src.gui;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import src.JUICE;
import src.backend.Level;
import src.backend.MapData;
import src.backend.Preferences;
import src.backend.StaticFunctions;
import src.backend.TestMaps;

/** JUICE's main window with its model: File, Edit > Change Map Name, Preferences, Add Shapes Patch, Help. */
public class FlagsFrameTest {
	/**
	 * The path is relative, so it resolves against the working directory, and this is the file
	 * that the next start of the program reads.
	 */
	private static final Path PREFS = Paths.get("JUICE Preferences");

	@After
	public void close() {
		// Disposed frames stay in Frame.getFrames() but stop being displayable, so OpenMap.window
		// in the next test cannot find this test's windows.
		OpenMap.closeAll();
	}

	/** Waits for the load or save thread to turn progress off. */
	private static void done(FlagsFrame f) {
		while (!f.isEnabled()) OpenMap.pause(20);
	}

	/**
	 * choose starts its polling thread before the click, so the thread is already watching when
	 * the Open action shows its chooser; done() then waits for the load to finish.
	 */
	private static FlagsFrame open(String path) {
		FlagsFrame f = new FlagsFrame();
		OpenMap.choose(new File(path));
		f.mnuOpen.doClick();
		done(f);
		return f;
	}

	private static void save(FlagsFrame f) {
		f.mnuSave.doClick();
		done(f);
	}

	/** Runs body with "JUICE Preferences" and the preferences put back afterwards. */
	private static void keepingPrefs(ThrowingRunnable body) throws Throwable {
		// null records that there was no file, so the finally block deletes the file instead of
		// writing an empty one.
		byte[] old = Files.exists(PREFS) ? Files.readAllBytes(PREFS) : null;
		try {
			body.run();
		} finally {
			if (old == null) Files.deleteIfExists(PREFS); else Files.write(PREFS, old);
			// The statics go back to the values that the other tests expect: empty paths,
			// multipliers 1 and 2, and 100 percent.
			Preferences.MAPS_PATH = Preferences.SCRIPTS_PATH = "";
			Preferences.MIN_MULT = 1;
			Preferences.MAX_MULT = 2;
			Preferences.APPEAR_PERCENT = 100;
		}
	}

	/**
	 * A functional interface lets the test lambdas throw the checked IOException from Files, which
	 * Runnable would not allow.
	 */
	interface ThrowingRunnable { void run() throws Throwable; }

	@Test
	public void preferencesStoredByOkAreLoadedByTheNextStart() throws Throwable {
		keepingPrefs(() -> {
			PrefsFrame p = new PrefsFrame(OpenMap.model(new FlagsFrame()));
			p.txtPrefsPath.setText("/maps");
			p.txtPathScripts.setText("/scripts");
			p.txtMin.setText("0.5");
			p.txtMax.setText("3");
			p.txtAppearPercent.setText("75");
			p.btnOK.doClick();
			assertFalse(p.isDisplayable());
			// Only MAPS_PATH, MIN_MULT and APPEAR_PERCENT are overwritten here, so the asserts
			// after main pass for these three only if startup read the values back from the file.
			OpenMap.closeAll();
			Preferences.MAPS_PATH = "";
			Preferences.MIN_MULT = 1;
			Preferences.APPEAR_PERCENT = 100;

			JUICE.main(new String[0]);
			FlagsFrame f = OpenMap.window(FlagsFrame.class);
			assertTrue(f.isShowing());
			assertNotNull(f.getIconImage());
			// Once the main window shows, any splash frame that is still around must be hidden.
			for (Frame w : Frame.getFrames())
				if (w instanceof SplashFrame) assertFalse(w.isVisible());
			assertEquals("/maps", Preferences.MAPS_PATH);
			assertEquals("/scripts", Preferences.SCRIPTS_PATH);
			assertEquals(0.5, Preferences.MIN_MULT, 0);
			assertEquals(3, Preferences.MAX_MULT, 0);
			assertEquals(75, Preferences.APPEAR_PERCENT);
		});
	}

	/**
	 * The timeout stops the test if no MessageBox ever appears, because the helper thread would
	 * otherwise loop forever.
	 */
	@Test(timeout = 20000)
	public void aFieldThatIsNotANumberShowsTheMessageAndKeepsTheWindow() throws Throwable {
		keepingPrefs(() -> {
			// This snapshot is compared at the end to prove that an OK click that fails leaves the
			// preferences file untouched.
			byte[] before = Files.exists(PREFS) ? Files.readAllBytes(PREFS) : null;
			PrefsFrame p = new PrefsFrame(OpenMap.model(new FlagsFrame()));
			p.txtMin.setText("abc");
			// The one-element array is a mutable holder, because the lambda can only capture
			// effectively final locals.
			MessageBox[] shown = new MessageBox[1];
			// The thread polls every 50 ms for a showing MessageBox and clicks its OK on the event
			// thread, so that the btnOK click below can return.
			new Thread(() -> {
				while (shown[0] == null) {
					OpenMap.pause(50);
					for (Window w : Window.getWindows())
						if (w instanceof MessageBox && w.isShowing()) shown[0] = (MessageBox) w;
				}
				SwingUtilities.invokeLater(shown[0].btnOK::doClick);
			}).start();
			p.btnOK.doClick();
			assertNotNull(shown[0]);
			assertTrue(p.isShowing());
			assertArrayEquals(before, Files.exists(PREFS) ? Files.readAllBytes(PREFS) : null);
		});
	}

	@Test
	public void openListsTheLevelsAndShowsTheChosenOnesFlags() throws Exception {
		// The merged test map has two levels, and the boxes first show the flags of level 0.
		FlagsFrame f = open(TestMaps.copy("merged.sceA"));
		assertEquals(2, f.levelSelector.getItemCount());
		assertEquals("Duel", f.levelSelector.getItemAt(1));
		assertTrue(f.chkSinglePlr.isSelected() && f.chkCoop.isSelected() && !f.chkEMFH.isSelected());
		// Selecting a level reloads every box from that level's flags.
		f.levelSelector.setSelectedIndex(1);
		assertTrue(f.chkEMFH.isSelected() && f.chkBall.isSelected() && f.chkCTF.isSelected());
		assertFalse(f.chkSinglePlr.isSelected());
		assertTrue(f.chkExploration.isSelected() && !f.chkExtermination.isSelected());
		assertTrue(f.chkLowGrav.isSelected() && !f.chkVacuum.isSelected());

		// Opening a file that is not a map leaves the selector empty, but clicking a box still
		// works, and the title follows the opened file's name.
		File text = File.createTempFile("notamap", ".txt");
		text.deleteOnExit();
		Files.write(text.toPath(), "hello, this is no map\n".getBytes());
		OpenMap.choose(text);
		f.mnuOpen.doClick();
		done(f);
		assertEquals(0, f.levelSelector.getItemCount());
		f.chkKOTH.doClick();
		assertEquals("JUICE - " + text.getName(), f.getTitle());
		OpenMap.choose(new File(TestMaps.copy("unmerged.sceA")));
		f.mnuOpen.doClick();
		done(f);
		assertEquals("Solo", f.levelSelector.getItemAt(0));
	}

	@Test
	public void tickedBoxesSurviveSaveOnMergedAndUnmergedMaps() throws Exception {
		String merged = TestMaps.copy("merged.sceA");
		FlagsFrame f = open(merged);
		f.levelSelector.setSelectedIndex(1);
		// Unticking Ball also clears CTF, as the next assert checks.
		f.chkBall.doClick();
		assertFalse(f.chkCTF.isSelected());
		f.chkRugby.doClick();
		f.chkRepair.doClick();
		f.chkMagnetic.doClick();
		assertTrue(f.chkMoon.isShowing() && f.chkMoon.isSelected());
		f.chkDayLhowon.doClick();
		save(f);
		// A fresh MapData reads the file from disk, so these asserts see only what was saved.
		Level duel = new MapData(merged).getLevel(1);
		assertEquals(0, duel.getMinfChunk().getLandscape());
		assertEquals(4 | 32, duel.getFlags());
		// The MINF entry value matches the level's flags after the save.
		assertEquals(4 | 32, duel.getMinfChunk().getEntry());
		assertEquals(2 | 8, duel.getMinfChunk().getMission());
		// the network bit 16 has no box and stays
		assertEquals(8 | 16 | 2, duel.getMinfChunk().getEnvironmentFlags());
		// Reopening the map proves that the ticked boxes are restored from the file and not from
		// the frame's memory.
		f = open(merged);
		f.levelSelector.setSelectedIndex(1);
		assertTrue(f.chkRugby.isSelected() && !f.chkBall.isSelected() && f.chkRepair.isSelected() && f.chkMagnetic.isSelected());

		String unmerged = TestMaps.copy("unmerged.sceA");
		f = open(unmerged);
		f.chkDefense.doClick();
		f.chkRescue.doClick();
		f.chkVacuum.doClick();
		save(f);
		f = open(unmerged);
		assertTrue(f.chkSinglePlr.isSelected() && f.chkDefense.isSelected());
		assertTrue(f.chkRetrieval.isSelected() && f.chkRescue.isSelected());
		assertTrue(f.chkVacuum.isSelected() && f.chkMagnetic.isSelected());
		// On the unmerged map, the entry bits land in the MINF chunk of its only level.
		assertEquals(1 | 64, new MapData(unmerged).getLevel(0).getMinfChunk().getEntry());
	}

	@Test
	public void saveAsWritesTheNewFileAndLeavesTheOldOne() throws Exception {
		String path = TestMaps.copy("merged.sceA");
		// These bytes are compared later to show that Save As left the original file as it was.
		byte[] old = Files.readAllBytes(Paths.get(path));
		File copy = File.createTempFile("saved", ".sceA");
		copy.deleteOnExit();
		FlagsFrame f = open(path);
		f.chkKOTH.doClick();
		OpenMap.choose(copy);
		f.mnuSaveAs.doClick();
		done(f);
		assertEquals("JUICE - " + copy.getName(), f.getTitle());
		assertArrayEquals(old, Files.readAllBytes(Paths.get(path)));
		MapData saved = new MapData(copy.getPath());
		// The KOTH click reaches level 0 of the new file, and level 1 keeps its name.
		assertEquals(1 | 2 | 16, saved.getLevel(0).getFlags());
		assertEquals("Duel", saved.getLevel(1).getLevelSelectName());
	}

	@Test
	public void changedMapNamesShowInTheSelectorAndSurviveSave() throws Exception {
		String path = TestMaps.copy("merged.sceA");
		FlagsFrame f = open(path);
		f.levelSelector.setSelectedIndex(1);
		// Change Map Name acts on the level selected in the selector, here level 1.
		f.mnuChngMapName.doClick();
		MapNameFrame names = OpenMap.window(MapNameFrame.class);
		names.txtSelectionName.setText("Showdown");
		names.txtOverHeadName.setText("High Noon");
		names.btnOK.doClick();
		// The selector shows the selection name, while the overhead name is stored as the MINF
		// name.
		assertEquals("Showdown", f.levelSelector.getSelectedItem());
		save(f);
		Level duel = new MapData(path).getLevel(1);
		assertEquals("Showdown", duel.getLevelSelectName());
		assertEquals("High Noon", duel.getMinfChunk().getName());
	}

	/**
	 * The longer timeout covers two chooser rounds of up to 10 s each.
	 */
	@Test(timeout = 30000)
	public void aShapesPatchBecomesOrReplacesTheLevelsShPaChunk() throws Exception {
		String path = TestMaps.copy("merged.sceA");
		String patch = TestMaps.copy("patch.ShPa");
		FlagsFrame f = open(path);
		f.levelSelector.setSelectedIndex(1);
		// a file that is not a patch brings the chooser back
		OpenMap.choose(new File(TestMaps.copy("notapatch.ShPa")), new File(patch));
		f.mnuAddShapesPatch.doClick();
		save(f);
		assertArrayEquals(Files.readAllBytes(Paths.get(patch)),
				new MapData(path).getLevel(1).getShPaChunk().getPatch().getData());

		// This eight-byte file goes straight to Model.addShapesPatch, which skips the chooser and
		// its check.
		File small = File.createTempFile("small", ".ShPa");
		small.deleteOnExit();
		byte[] data = {1, 2, 3, 4, 'e', 'n', 'd', 'c'};
		Files.write(small.toPath(), data);
		f = open(path);
		OpenMap.model(f).addShapesPatch(1, small.getPath());
		save(f);
		MapData md = new MapData(path);
		assertArrayEquals(data, md.getLevel(1).getShPaChunk().getPatch().getData());
		// Level 1 holds exactly one ShPa chunk, so the second patch replaced the first instead of
		// adding to it.
		assertEquals(1, md.getLevel(1).getChunks().stream()
				.filter(c -> c instanceof src.backend.ShPaChunk).count());
		// Level 0 is unchanged by a patch added to level 1.
		assertEquals("Arrival", md.getLevel(0).getLevelSelectName());
	}

	@Test
	public void aboutShowsTheVersion() {
		new FlagsFrame().mnuAbout.doClick();
		AboutFrame about = OpenMap.window(AboutFrame.class);
		assertTrue(about.lblVersion.getText().contains(StaticFunctions.getVersion()));
	}
}
