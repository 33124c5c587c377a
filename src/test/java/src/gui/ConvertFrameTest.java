/*
 * Drives ConvertFrame three ways on level 0 of the merged test map: by bitmap, by bitmap plus
 * transfer mode, and by script. It then saves, reopens the map and checks the resulting textures.
 * The script run also checks that the bad line is reported on standard output and that an undo
 * file beside the script holds the good lines reversed.
 */
package src.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import src.backend.PolyEntry;
import src.backend.ShapeDescriptor;
import src.backend.TestMaps;

public class ConvertFrameTest {
    @After
    public void close() {
        OpenMap.closeAll();
    }

    @Test(timeout = 30000)
    public void convertsByBitmapByTransferModeAndByScriptWithUndo() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        File script = File.createTempFile("swap", ".txt");
        script.deleteOnExit();
        Files.write(script.toPath(), "17,6-20,3\nnot a line\n17,0-21,4\n".getBytes());
        FlagsFrame f = OpenMap.open(path);
        f.mnuConvertTextures.doClick();
        ConvertFrame c = OpenMap.window(ConvertFrame.class);

        c.txtFromBitmap.setText("5");
        // The assertions below tie combo index 1 to collection 18 and index 2 to collection 19.
        c.cmbToCollection.setSelectedIndex(1);
        c.txtToBitmap.setText("2");
        c.btnOK.doClick();
        // With the transfer mode box on, target transfer index 2 gives polygon 1 floor transfer
        // mode 2.
        c.chkTransferMode.doClick();
        c.txtFromBitmap.setText("7");
        c.cmbToCollection.setSelectedIndex(2);
        c.txtToBitmap.setText("1");
        c.cmbToTransfer.setSelectedIndex(2);
        c.btnOK.doClick();

        c.chkUseScript.doClick();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            // The script file is handed over through OpenMap.choose before OK is pressed.
            OpenMap.choose(script);
            c.btnOK.doClick();
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("Syntax error in script: Line 2"));
        assertEquals("20,3-17,6\n21,4-17,0\n", new String(Files.readAllBytes(new File(script + ".undo").toPath())));
        new File(script + ".undo").deleteOnExit();

        OpenMap.model(f).writeData();
        // The saved file is opened again in a fresh frame, so the checks read what was written to
        // disk.
        Model m = OpenMap.model(OpenMap.open(path));
        PolyEntry p0 = m.getPoly(0, 0), p1 = m.getPoly(0, 1);
        assertTexture(18, 2, p0.getFloorTexture());
        // The script's first line turned the ceiling from 17,6 into 20,3, and its third line
        // turned side 0 from 17,0 into 21,4.
        assertTexture(20, 3, p0.getCeilingTexture());
        assertTexture(19, 1, p1.getFloorTexture());
        assertEquals(2, p1.getFloorTransferMode());
        assertTexture(21, 4, m.getSide(0, 0).getSideTextures()[0].getTexture());
    }

    private static void assertTexture(int coll, int bmp, ShapeDescriptor s) {
        // Comparing "coll,bmp" as one string makes a failure show both numbers.
        assertEquals(coll + "," + bmp, s.getColl() + "," + s.getBmp());
    }
}
