/*
 * Checks the polygon window. The test sets polygon 0's type and permutation through the table,
 * confirms that non-numeric text is dropped, sorts by the first column, and saves and reopens the
 * map to read the stored type and permutation.
 */
package src.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import src.backend.PolyEntry;
import src.backend.TestMaps;

public class PolyFrameTest {
    @After
    public void close() {
        OpenMap.closeAll();
    }

    @Test
    public void typeAndPermutationEditsAreSavedAndHeaderSorts() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        FlagsFrame f = OpenMap.open(path);
        f.mnuPolys.doClick();
        JTable t = OpenMap.find(OpenMap.window(PolyFrame.class), JTable.class);
        assertEquals(2, t.getRowCount());
        assertEquals("Platform", t.getValueAt(1, 1));

        // Column 1 takes the type's name and column 2 takes the permutation as text.
        t.setValueAt("Hill", 0, 1);
        t.setValueAt("7", 0, 2);
        // text that is no number closes the editor and keeps the 7
        t.editCellAt(0, 2);
        ((JTextField) t.getEditorComponent()).setText("seven");
        t.getCellEditor().stopCellEditing();
        assertFalse(t.isEditing());
        // The first click sorts ascending and the second descending, so the view's first row shows
        // polygon 1.
        OpenMap.clickHeader(t, 0); // increasing
        OpenMap.clickHeader(t, 0); // decreasing
        assertEquals(1, t.getValueAt(0, 0));

        OpenMap.model(f).writeData();
        // The saved map is read through a new frame and model, not the one that was edited.
        PolyEntry p = OpenMap.model(OpenMap.open(path)).getPoly(0, 0);
        assertEquals(PolyEntry.HILL, p.getType());
        assertEquals(7, p.getPermutation());
    }
}
