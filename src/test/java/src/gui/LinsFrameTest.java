/*
 * Checks the lines table of the first level: its cells, that the length column cannot be edited on
 * this map, and that a box ticked through the table's checkbox editor is written to the saved
 * line's flags.
 */
package src.gui;

import static org.junit.Assert.*;

import javax.swing.JCheckBox;

import org.junit.After;
import org.junit.Test;

import src.backend.LinsEntry;
import src.backend.MapData;
import src.backend.TestMaps;

public class LinsFrameTest {
	@After
	public void close() {
		OpenMap.closeAll();
	}

	@Test
	public void showsLinesAndSavesFlagEdits() throws Exception {
		String path = TestMaps.copy("merged.sceA");
		FlagsFrame frame = OpenMap.open(path);
		frame.mnuLins.doClick();
		LinsFrame lins = OpenMap.window(LinsFrame.class);
		// Level 0 of the merged test map has seven lines, one row each.
		assertEquals(7, lins.table.getRowCount());
		assertEquals(Boolean.TRUE, lins.table.getValueAt(0, LinsTableModel.LINS_SOLID));
		assertEquals(Boolean.FALSE, lins.table.getValueAt(0, LinsTableModel.LINS_LANDSCAPED));
		assertEquals(1024, lins.table.getValueAt(0, LinsTableModel.LINS_LENGTH));
		assertEquals(0, lins.table.getValueAt(0, LinsTableModel.LINS_CPOWNER));
		assertEquals(-1, lins.table.getValueAt(0, LinsTableModel.LINS_CCPOWNER));
		// Not an optimized map: length and heights stay as they are.
		assertFalse(lins.table.isCellEditable(0, LinsTableModel.LINS_LENGTH));
		// Ticks the landscaped box through the table's own editor.
		lins.table.editCellAt(0, LinsTableModel.LINS_LANDSCAPED);
		((JCheckBox) lins.table.getEditorComponent()).setSelected(true);
		// stopCellEditing commits the editor's value to the table model; without it the tick would
		// stay in the editor only.
		lins.table.getCellEditor().stopCellEditing();
		assertEquals(Boolean.TRUE, lins.table.getValueAt(0, LinsTableModel.LINS_LANDSCAPED));

		// writeData saves to the opened path without a file chooser, so no OpenMap.choose thread
		// is needed.
		OpenMap.model(frame).writeData();
		LinsEntry line = new MapData(path).getLevel(0).getLinsChunk().getEntry(0);
		// The saved flags keep the solid bit and add the landscaped bit.
		assertEquals(LinsTableModel.FLAG_SOLID | LinsTableModel.FLAG_LANDSCAPED, line.getFlags());
	}
}
