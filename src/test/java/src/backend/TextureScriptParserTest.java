/*
 * Runs TextureScriptParser over a small script against level 0 of a model opened on a test map.
 * Standard output is captured to check which lines are reported as syntax errors. The test also
 * checks the undo file, which lists each applied line with its two sides swapped, and the values
 * that the lines wrote into the level.
 */
package src.backend;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

import src.gui.Model;

public class TextureScriptParserTest {
    @Test
    public void parsesEachFormSkipsCommentsAndReportsBadLines() throws Exception {
        Model m = new Model(null);
        m.openMapFile(TestMaps.copy("merged.sceA"));
        m.getSide(0, 1).setFlags((short) 2); // a control panel, of panel type 0
        File in = File.createTempFile("script", ".txt"), out = new File(in + ".undo");
        in.deleteOnExit();
        out.deleteOnExit();
        Files.write(in.toPath(), ("# comment\n\n17,5-18,2\n17,7,0-19,1,2\n17,1,0,0-20,4,0,0\n"
                + "17,6,3-18,1\n17,x-18,1\n").getBytes());

        PrintStream stdout = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // An autoflushing stream captures the parser's prints; the finally block restores the real
        // stdout even if the parser throws.
        System.setOut(new PrintStream(log, true));
        try {
            new TextureScriptParser(0, m, in.getPath(), out.getPath());
        } finally {
            System.setOut(stdout);
        }

        assertEquals("Syntax error in script: Line 6\nSyntax error in script: Line 7\n",
                log.toString().replace("\r", ""));
        assertEquals("18,2-17,5\n19,1,2-17,7,0\n20,4,0,0-17,1,0,0\n", new String(Files.readAllBytes(out.toPath())));
        assertEquals(18, m.getPoly(0, 0).getFloorTexture().getColl());
        assertEquals(17, m.getPoly(0, 0).getCeilingTexture().getColl()); // line 6 changed nothing
        assertEquals(2, m.getPoly(0, 1).getFloorTransferMode());
        assertEquals(20, m.getSide(0, 1).getSideTextures()[0].getTexture().getColl());
    }

    @Test(timeout = 10000)
    public void aFileThatCannotBeOpenedHasNoLines() throws Exception {
        File folder = Files.createTempDirectory("script").toFile();
        folder.deleteOnExit();
        // A folder cannot be read as a file, so it yields an empty line list.
        assertEquals(0, new GetFile(folder.getPath()).getAllLinesOfFile().size());
    }
}
