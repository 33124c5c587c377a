/*
 * Checks Change All in the objects window. The test selects a Magnum row, changes that kind to a
 * S'pht (major) monster, and confirms in the table, the saved objects and the placement counts
 * that both Magnums changed.
 */
package src.gui;

import static org.junit.Assert.*;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import src.backend.Level;
import src.backend.MapData;
import src.backend.ObjsEntry;
import src.backend.TestMaps;

public class ObjsChangeFrameTest {
	@After
	public void close() {
		OpenMap.closeAll();
	}

	/**
	 * Counts the rows whose column 1, the subtype name, equals the given text exactly.
	 */
	private static int count(JTable table, String subtype) {
		int n = 0;
		for (int row = 0; row < table.getRowCount(); row++) {
			if (subtype.equals(table.getValueAt(row, 1))) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void changesEveryObjectOfTheSelectedKind() throws Exception {
		String path = TestMaps.copy("merged.sceA");
		FlagsFrame frame = OpenMap.open(path);
		frame.mnuObjs.doClick();
		ObjsFrame objs = OpenMap.window(ObjsFrame.class);
		JTable table = OpenMap.find(objs, JTable.class);
		assertEquals(2, count(table, "Magnum"));
		// Each setRowSelectionInterval call replaces the selection, so only the last Magnum row
		// stays selected, yet Change All converts both.
		for (int row = 0; row < table.getRowCount(); row++) {
			if ("Magnum".equals(table.getValueAt(row, 1))) {
				table.setRowSelectionInterval(row, row);
			}
		}
		objs.mnuCommandsChangeAll.doClick();
		ObjsChangeFrame change = OpenMap.window(ObjsChangeFrame.class);
		change.cmbType.setSelectedItem("Monster");
		change.cmbSubtype.setSelectedItem("S'pht (major)");
		change.btnOK.doClick();
		assertEquals(0, count(table, "Magnum"));
		assertEquals(2, count(table, "S'pht (major)"));

		OpenMap.model(frame).writeData();
		Level level = new MapData(path).getLevel(0);
		int changed = 0;
		for (int i = 0; i < level.getObjsChunk().getNumEntries(); i++) {
			ObjsEntry o = level.getObjsChunk().getEntry(i);
			// In this map, type 2 subtype 1 is Magnum and type 0 subtype 4 is S'pht (major), so no
			// Magnum may remain and two monsters must appear.
			assertFalse(o.getType() == 2 && o.getSubtype() == 1);
			if (o.getType() == 0 && o.getSubtype() == 4) {
				changed++;
			}
		}
		assertEquals(2, changed);
		// The placement counts follow: Magnum 2 -> 0, S'pht (major) 0 -> 2.
		assertEquals(0, level.getPlacChunk().getEntry(1).getInitial());
		// The placement index used here is 36 + subtype + 1 for a monster and 1 for Magnum, so
		// S'pht (major) is entry 41.
		assertEquals(2, level.getPlacChunk().getEntry(36 + 4 + 1).getInitial());
	}
}
