/*
 * Checks the sides window: a type edit in the table, primary texture values through the properties
 * window, and the control panel flag through the flags window. It also shows that a bad light
 * value stops the properties OK, and that a flag bit with no box survives ticking another flag.
 * Everything is then saved and read back.
 */
package src.gui;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import src.backend.ShapeDescriptor;
import src.backend.SidsEntry;
import src.backend.TestMaps;

public class SidsFrameTest {
    @After
    public void close() {
        OpenMap.closeAll();
    }

    @Test
    public void tablePropertiesAndFlagsChangeTheSidesAndAreSaved() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        FlagsFrame f = OpenMap.open(path);
        // 0x80 is set before the window opens, so the window starts from a side that already
        // carries it.
        OpenMap.model(f).getSide(0, 1).setFlags((short) 0x80); // a bit that no box shows
        f.mnuSids.doClick();
        SidsFrame s = OpenMap.window(SidsFrame.class);
        // Row 2's type is set from text; after saving, the type reads back as 2.
        s.table.setValueAt("Low", 2, 1);
        s.table.setRowSelectionInterval(1, 1);

        s.mnuProperties.doClick();
        SidsPropertiesFrame p = OpenMap.window(SidsPropertiesFrame.class);
        p.cmbPriCol.setSelectedIndex(2);
        p.txtPriBit.setText("9");
        p.txtPriTrans.setText("4");
        // a light that is no number writes nothing and keeps the window
        String light = p.txtPriLight.getText();
        p.txtPriLight.setText("dim");
        try {
            // The OK click may throw NumberFormatException for "dim"; whether or not it throws,
            // the texture bitmap must still be 1, showing nothing was written.
            p.btnOK.doClick();
        } catch (NumberFormatException expected) {
        }
        assertEquals(1, OpenMap.model(f).getSide(0, 1).getSideTextures()[0].getTexture().getBmp());
        // The original light text is restored so that the second OK succeeds and applies the
        // collection, bitmap and transfer values.
        p.txtPriLight.setText(light);
        p.btnOK.doClick();

        s.mnuFlags.doClick();
        SidsFlagsFrame fl = OpenMap.window(SidsFlagsFrame.class);
        // Ticking the control panel box adds bit 0x02 to the 0x80 already there, giving 0x82.
        fl.chkIsCP.setSelected(true);
        fl.btnOK.doClick();

        OpenMap.model(f).writeData();
        Model m = OpenMap.model(OpenMap.open(path));
        assertEquals(2, m.getSide(0, 2).getType());
        SidsEntry e = m.getSide(0, 1);
        ShapeDescriptor primary = e.getSideTextures()[0].getTexture();
        assertEquals(19, primary.getColl());
        assertEquals(9, primary.getBmp());
        assertEquals(4, e.getPrimaryTransfer());
        assertEquals(0x82, e.getFlags());
    }
}
