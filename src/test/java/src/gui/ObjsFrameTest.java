/*
 * Drives each Commands menu item of the objects window on level 0. These are duplicate, remove,
 * copy, add, paste, the Z commands, center and the flags editor. The test follows the PlacChunk
 * initial counts along the way, and then saves and reopens the map to check the objects and
 * counts. Every command acts on the table row that select() leaves selected.
 */
package src.gui;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import src.backend.ObjsEntry;
import src.backend.PlacChunk;
import src.backend.TestMaps;

public class ObjsFrameTest {
    /**
     * t and tm are set by the test before select() is called, and select() needs both.
     */
    private JTable t;
    private ObjsTableModel tm;

    @After
    public void close() {
        OpenMap.closeAll();
    }

    /** Selects the first row of that type and subtype and returns its entry. */
    private ObjsEntry select(int type, int subtype) {
        for (int i = 0; i < tm.getRowCount(); i++) {
            ObjsEntry e = (ObjsEntry) tm.getData().get(i);
            if (e.getType() == type && e.getSubtype() == subtype) {
                t.setRowSelectionInterval(i, i);
                return e;
            }
        }
        throw new AssertionError("no object " + type + "/" + subtype);
    }

    @Test
    public void commandsChangeTheObjectsAndPlacementCountsAndAreSaved() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        FlagsFrame f = OpenMap.open(path);
        f.mnuObjs.doClick();
        ObjsFrame o = OpenMap.window(ObjsFrame.class);
        t = OpenMap.find(o, JTable.class);
        tm = (ObjsTableModel) t.getModel();
        PlacChunk plac = OpenMap.model(f).getObjsChunk(0).getLevel().getPlacChunk();
        // These are the placement indices for monster subtype 3 (36 + 3 + 1 = 40) and for Magnum
        // (1).
        final int monster3 = 36 + 3 + 1, magnum = 1;

        select(0, 3);
        // Opening and stopping the subtype editor writes back the row's own subtype, so Duplicate
        // below still copies a subtype 3 monster.
        t.editCellAt(t.getSelectedRow(), 1); // the subtype editor opens on the row's subtype
        t.getCellEditor().stopCellEditing();
        o.mnuCommandsDuplicate.doClick();
        assertEquals(2, plac.getEntry(monster3).getInitial());
        select(0, 3);
        o.mnuCommandsRemove.doClick();
        assertEquals(1, plac.getEntry(monster3).getInitial());

        select(2, 1);
        o.mnuCommandsCopy.doClick();
        // Both Adds leave the Magnum count at 2; only Paste raises it, from 2 to 3.
        o.mnuCommandsAdd.doClick();
        o.mnuCommandsAdd.doClick();
        assertEquals(2, plac.getEntry(magnum).getInitial());
        // The last row is selected before Paste.
        t.setRowSelectionInterval(tm.getRowCount() - 1, tm.getRowCount() - 1);
        o.mnuCommandsPaste.doClick();
        assertEquals(3, plac.getEntry(magnum).getInitial());

        // The second select() leaves the dirt row selected, so the test selects the bones row
        // again before each Z command.
        ObjsEntry bones = select(1, 2), dirt = select(1, 0);
        // Column 6 is Z, and the model parses the text, so bones gets 1.5.
        tm.setValueAt("1.5", tm.getData().indexOf(bones), 6);
        select(1, 2);
        o.mnuCommandsZBySubtype.doClick();
        // Z by subtype copies the Z only to objects of the same subtype, so dirt (subtype 0) keeps
        // 0.
        assertEquals(0.0, dirt.getZ(), 0);
        select(1, 2);
        o.mnuCommandsZByType.doClick();
        // Z by type reaches every type 1 object, so dirt takes the 1.5 from bones.
        assertEquals(1.5, dirt.getZ(), 0);
        o.mnuCommandsZeroZs.doClick();
        assertEquals(0.0, bones.getZ(), 0);

        select(0, 3);
        o.mnuCommandsCenterObject.doClick();
        o.mnuCommandsEditFlags.doClick();
        ObjsFlagsFrame flags = OpenMap.window(ObjsFlagsFrame.class);
        flags.chkBlind.doClick();
        flags.btnOK.doClick();

        // Saving and reopening through a new FlagsFrame proves the edits were written to the file.
        OpenMap.model(f).writeData();
        Model m = OpenMap.model(OpenMap.open(path));
        assertEquals(9, m.getNumObjs(0));
        ObjsEntry monster = null;
        // The loop keeps the last type 0 object, the monster that was centered and flagged.
        for (int i = 0; i < 9; i++) {
            if (m.getObjsItem(0, i).getType() == 0) monster = m.getObjsItem(0, i);
        }
        assertEquals(0.5, monster.getX(), 0);
        assertEquals(4, monster.getFlags());
        PlacChunk saved = m.getObjsChunk(0).getLevel().getPlacChunk();
        assertEquals(1, saved.getEntry(monster3).getInitial());
        assertEquals(3, saved.getEntry(magnum).getInitial());
    }
}
