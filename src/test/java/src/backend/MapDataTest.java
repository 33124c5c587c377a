/*
 * Exercises MapData loading and saving against temporary copies of the bundled test maps. Tests
 * read merged, unmerged and MacBinary files, save unchanged and changed data, save to a new path,
 * resize chunks, remove one, and reject files that are not maps. Byte-level checks read big-endian
 * ints straight from the saved file with intAt. unknownData reads an UnknownChunk's payload
 * through the level's MapWriter, starting 16 bytes past the header offset.
 */
package src.backend;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.Test;

public class MapDataTest {

    private static byte[] bytes(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    /**
     * Big-endian 32-bit read: the bytes 00 00 01 02 give 258.
     */
    private static int intAt(byte[] b, int at) {
        return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }

    private static ChunkHeader unknownHeader(Level level) {
        for (Object c : level.getChunks())
            if (c instanceof UnknownChunk) return ((Chunk) c).getHeader();
        return null;
    }

    private static byte[] unknownData(Level level) {
        for (Object c : level.getChunks())
            if (c instanceof UnknownChunk) {
                ChunkHeader h = ((Chunk) c).getHeader();
                MapWriter mw = level.getMapData().getMapWriter();
                byte[] data = new byte[h.getLength()];
                // The payload starts 16 bytes after the offset stored in the chunk header.
                mw.seek(h.getOffset() + 16);
                mw.read(data);
                return data;
            }
        return null;
    }

    @Test
    public void opensMergedMapWithEveryChunk() throws Exception {
        MapData md = new MapData(TestMaps.copy("merged.sceA"));
        assertTrue(md.getIsValidMap());
        assertTrue(md.isMergedMapFile());
        assertEquals(2, md.getNumLevels());
        Level arrival = md.getLevel(0), duel = md.getLevel(1);
        assertEquals("Arrival", arrival.getLevelSelectName());
        assertEquals("Duel", duel.getLevelSelectName());
        assertEquals(3, arrival.getFlags());
        assertEquals(12, duel.getFlags());
        assertEquals("Duel", duel.getMinfChunk().getName());
        assertNotNull(duel.getPlacChunk());
        assertEquals(2, duel.getPolyChunk().getNumEntries());
        assertEquals(7, duel.getObjsChunk().getNumEntries());
        assertEquals(7, duel.getLinsChunk().getNumEntries());
        // The second line's first endpoint index is 1.
        assertEquals(1, duel.getLinsChunk().getEntry(1).getEndpoints()[0]);
        assertEquals(4, duel.getSidsChunk().getNumEntries());
        assertEquals(6, duel.getEpntChunk().getNumEntries());
        assertEquals("an old comment", duel.getJuceChunk().getComment().trim());
        // The Duel level's unknown chunk holds the bytes 0 to 99 in order, which the round trips
        // below check again.
        byte[] lite = new byte[100];
        for (int i = 0; i < 100; i++) lite[i] = (byte) i;
        assertArrayEquals(lite, unknownData(duel));
    }

    @Test
    public void opensUnmergedMapFromMinf() throws Exception {
        MapData md = new MapData(TestMaps.copy("unmerged.sceA"));
        assertFalse(md.isMergedMapFile());
        assertEquals(1, md.getNumLevels());
        assertEquals("Solo", md.getLevel(0).getLevelSelectName());
        assertEquals(1, md.getLevel(0).getFlags());
    }

    @Test
    public void opensAndSavesMacBinaryMaps() throws Exception {
        // The .bin files are MacBinary, so loading must skip their wrapper.
        MapData unmerged = new MapData(TestMaps.copy("unmerged.bin"));
        assertFalse(unmerged.isMergedMapFile());
        assertEquals("Solo", unmerged.getLevel(0).getLevelSelectName());

        String path = TestMaps.copy("merged.bin");
        MapData md = new MapData(path);
        assertTrue(md.getIsValidMap());
        assertTrue(md.isMergedMapFile());
        assertEquals("Duel", md.getLevel(1).getLevelSelectName());
        // Adding an object makes the saved map longer than the loaded one, so the header length
        // and CRC must be rewritten.
        md.getLevel(0).getObjsChunk().addEntry();
        md.write();

        byte[] saved = bytes(path);
        // The length stored at offset 83 must be the map length plus 2 * 84 bytes.
        int dataLength = md.getMapLength() + 2 * 84;
        assertEquals(dataLength, intAt(saved, 83));
        CRC16 crc = new CRC16();
        // A CRC16 over the first 124 bytes must equal the big-endian short stored at bytes 124 and
        // 125.
        crc.update(Arrays.copyOf(saved, 124));
        assertEquals(crc.getValue(), (short) (((saved[124] & 0xFF) << 8) | (saved[125] & 0xFF)));
        // The saved file is padded to a multiple of 128 bytes.
        assertEquals(0, saved.length % 128);
        // Reopening gives 8 objects where the loaded map had 7.
        assertEquals(8, new MapData(path).getLevel(0).getObjsChunk().getNumEntries());
    }

    @Test
    public void savesUnchangedMapWithNewChecksumOnly() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        byte[] before = bytes(path);
        new MapData(path).write();
        byte[] after = bytes(path);
        assertEquals(before.length, after.length);
        for (int i = 0; i < before.length; i++)
            if (i < 68 || i >= 72) assertEquals("byte " + i, before[i], after[i]);
        byte[] zeroed = after.clone();
        // The stored CRC32 is computed over the whole file with its own four bytes zeroed.
        Arrays.fill(zeroed, 68, 72, (byte) 0);
        CRC32 crc = new CRC32();
        crc.update(zeroed);
        assertEquals((int) crc.getValue(), intAt(after, 68));
        // The int at offset 84 must keep its value through the save.
        assertEquals(0x12345678, intAt(after, 84));
    }

    @Test
    public void savesChangedValues() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        MapData md = new MapData(path);
        md.getLevel(1).setLevelSelectName("Renamed");
        md.getLevel(1).getObjsChunk().getEntry(1).setX(0.5);
        md.getLevel(0).getMinfChunk().setMission((short) 8);
        md.write();

        MapData back = new MapData(path);
        assertEquals("Renamed", back.getLevel(1).getLevelSelectName());
        // The coordinate is compared within 0.001 rather than exactly.
        assertEquals(0.5, back.getLevel(1).getObjsChunk().getEntry(1).getX(), 0.001);
        assertEquals(8, back.getLevel(0).getMinfChunk().getMission());
    }

    @Test
    public void saveAsLeavesOldFile() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        byte[] before = bytes(path);
        String other = path + ".new";
        // The file is removed when the JVM exits.
        new File(other).deleteOnExit();
        MapData md = new MapData(path);
        md.getLevel(0).setLevelSelectName("Elsewhere");
        md.writeNew(other);

        // writeNew must leave the source file byte for byte as it was.
        assertArrayEquals(before, bytes(path));
        MapData back = new MapData(other);
        assertEquals("Elsewhere", back.getLevel(0).getLevelSelectName());
        assertEquals("Duel", back.getLevel(1).getLevelSelectName());
    }

    @Test
    public void growingAndShrinkingChunksMoveWhatFollows() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        MapData md = new MapData(path);
        byte[] patch = bytes(TestMaps.copy("patch.ShPa"));
        Level arrival = md.getLevel(0);
        // Level 0 grows by one object and two new chunks, while level 1 loses an object but gains
        // a side and an endpoint, so data after each change must be moved.
        arrival.getObjsChunk().addEntry();
        arrival.addChunk(new JuceChunk("a new comment"));
        arrival.addChunk(new ShPaChunk(patch));
        md.getLevel(1).getObjsChunk().removeEntry(md.getLevel(1).getObjsChunk().getEntry(2));
        md.getLevel(1).getSidsChunk().addEntry().setType((short) 3);
        md.getLevel(1).getEpntChunk().addEntry().setVertex(new short[] {5, 6});
        md.write();

        MapData back = new MapData(path);
        Level a = back.getLevel(0), d = back.getLevel(1);
        assertEquals("Arrival", a.getLevelSelectName());
        assertEquals("Duel", d.getLevelSelectName());
        assertEquals(8, a.getObjsChunk().getNumEntries());
        assertEquals("a new comment", a.getJuceChunk().getComment().trim());
        assertArrayEquals(patch, a.getShPaChunk().getPatch().getData());
        assertEquals(6, d.getObjsChunk().getNumEntries());
        assertEquals("an old comment", d.getJuceChunk().getComment().trim());
        // The unknown chunk's payload must survive the move whole: 100 bytes with 99 last.
        assertEquals(100, unknownData(d).length);
        assertEquals(99, unknownData(d)[99]);
        assertEquals(5, d.getSidsChunk().getNumEntries());
        assertEquals(3, d.getSidsChunk().getEntry(4).getType());
        assertEquals(6, d.getEpntChunk().getEntry(6).getVertex()[1]);
        // The last level ends exactly at the map length, so the moves leave no gap or overlap.
        assertEquals(back.getMapLength(), d.getOffset() + d.getLength());
        byte[] saved = bytes(path);
        // Expects 2 in the high 16 bits and 24 in the low 16 bits, i.e. 131096, 10 bytes past map
        // length + 84.
        assertEquals((2 << 16) | 24, intAt(saved, back.getMapLength() + 84 + 10));
        assertEquals(12, intAt(saved, back.getMapLength() + 84 + 14));
    }

    @Test
    public void removingTheFirstChunkShrinksTheLevelInPlace() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        MapData md = new MapData(path);
        Level duel = md.getLevel(1);
        int offset = duel.getOffset();
        // The level keeps its offset, and 8 chunks remain after the first is removed.
        duel.removeChunk(0); // the Minf, whose header sits at the level's offset
        md.write();

        Level back = new MapData(path).getLevel(1);
        assertEquals(offset, back.getOffset());
        assertEquals(8, back.getChunks().size());
        assertEquals(6, back.getEpntChunk().getNumEntries());
        assertEquals("an old comment", back.getJuceChunk().getComment().trim());
    }

    @Test
    public void terminalTextIsWrittenWhereItWasRead() throws Exception {
        String path = TestMaps.copy("merged.sceA");
        byte[] before = bytes(path);
        Level duel = new MapData(path).getLevel(1);
        // A TermChunk built on the unknown chunk's header is read and written back; the file must
        // be unchanged byte for byte.
        TermChunk term = new TermChunk(duel, unknownHeader(duel));
        term.read();
        term.write();
        assertArrayEquals(before, bytes(path));
    }

    @Test
    public void autoConvertMovesEachBandOfCollection17ToItsOwnCollection() throws Exception {
        Level arrival = new MapData(TestMaps.copy("merged.sceA")).getLevel(0);
        ShapeDescriptor floor = arrival.getPolyChunk().getEntry(0).getFloorTexture();
        ShapeDescriptor side = arrival.getSidsChunk().getEntry(0).getSideTextures()[0].getTexture();
        // Bitmap 40 of collection 17 must become collection 18 bitmap 10, and bitmap 65 must
        // become collection 19 bitmap 5.
        floor.setColl(17);
        floor.setBmp(40);
        side.setColl(17);
        side.setBmp(65);
        arrival.convertLevelTextures();
        assertEquals("18,10", floor.getColl() + "," + floor.getBmp());
        assertEquals("19,5", side.getColl() + "," + side.getBmp());
    }

    @Test
    public void fileThatIsNoMapIsNotValid() throws Exception {
        File shortFile = File.createTempFile("short", ".map");
        shortFile.deleteOnExit();
        Files.write(shortFile.toPath(), "hello".getBytes());
        assertFalse(new MapData(shortFile.getPath()).getIsValidMap());
        // A folder path must also give an invalid map rather than an exception.
        assertFalse(new MapData(shortFile.getParent()).getIsValidMap()); // a folder cannot be loaded

        File random = File.createTempFile("random", ".map");
        random.deleteOnExit();
        byte[] noise = new byte[4000];
        // A fixed seed makes the 4000 noise bytes the same on every run.
        new Random(7).nextBytes(noise);
        try (FileOutputStream out = new FileOutputStream(random)) {
            out.write(noise);
        }
        assertFalse(new MapData(random.getPath()).getIsValidMap());
    }
}
