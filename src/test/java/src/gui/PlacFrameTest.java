/*
 * Checks the placement windows: editing item cells, Auto Fill computed from the Preferences
 * multipliers and appear percent, the monster table, and the saved Magnum placement entry. The
 * test changes the static preferences, so close() restores them after each test.
 */
package src.gui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import src.backend.MapData;
import src.backend.PlacEntry;
import src.backend.Preferences;
import src.backend.TestMaps;

public class PlacFrameTest {
	@After
	public void close() {
		OpenMap.closeAll();
		// These are the default preference values that other tests expect.
		Preferences.MIN_MULT = 1;
		Preferences.MAX_MULT = 2;
		Preferences.APPEAR_PERCENT = 100;
	}

	@Test
	public void editsAndAutoFillsItemsAndShowsMonsters() throws Exception {
		String path = TestMaps.copy("merged.sceA");
		FlagsFrame frame = OpenMap.open(path);
		frame.mnuItemParams.doClick();
		PlacFrame items = OpenMap.window(PlacFrame.class);
		// The items window lists 36 rows, and row 1 is Magnum, with placement entry 1.
		assertEquals(36, items.table.getRowCount());
		assertEquals("Magnum", items.table.getValueAt(1, 0));
		assertEquals(2, items.table.getValueAt(1, 1));
		// The table takes text and parses it: Magnum's initial count becomes 4 and column 4
		// becomes 7.
		items.table.setValueAt("4", 1, 1);
		items.table.setValueAt("7", 1, 4);
		// The values that Edit > Preferences sets.
		Preferences.MIN_MULT = 1.5;
		Preferences.MAX_MULT = 3;
		Preferences.APPEAR_PERCENT = 50;
		// Auto Fill from the initial count 4 gives a minimum of 4 × 1.5 = 6 and a maximum of 4 × 3
		// = 12, and column 5 takes the appear percent, 50.
		items.btnAutoFill.doClick();
		assertEquals(6, items.table.getValueAt(1, 2));
		assertEquals(12, items.table.getValueAt(1, 3));
		assertEquals(50, items.table.getValueAt(1, 5));

		// The items window is disposed first, so window() finds the monster PlacFrame and not the
		// old one.
		items.dispose();
		frame.mnuMonsterParams.doClick();
		PlacFrame monsters = OpenMap.window(PlacFrame.class);
		// The monster list starts with Player, so subtype s sits in row s + 1; S'pht (minor) is in
		// row 4.
		assertEquals(47, monsters.table.getRowCount());
		assertEquals("Player", monsters.table.getValueAt(0, 0));
		assertEquals("S'pht (minor)", monsters.table.getValueAt(4, 0));
		assertEquals(2, monsters.table.getValueAt(4, 3));

		// These asserts on the saved file show that each edited cell and each Auto Fill value is
		// written.
		OpenMap.model(frame).writeData();
		PlacEntry magnum = new MapData(path).getLevel(0).getPlacChunk().getEntry(1);
		assertEquals(4, magnum.getInitial());
		assertEquals(6, magnum.getMinimum());
		assertEquals(12, magnum.getMaximum());
		assertEquals(7, magnum.getRandomCount());
		assertEquals(50, magnum.getRandomChancePercent());
	}
}
