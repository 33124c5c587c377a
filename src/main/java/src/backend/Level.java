package src.backend;

import java.util.ArrayList;

import jp.selnolix.data.EpntChunk;

/**
 * A level within the map data, made up of a series of chunks.
 */
public class Level {

    private static boolean READ_PATCH = true;

    private static String PATCH_PATH = "Shapes Patch";

    // The different types of levels possible to create.
    private static short SOLO = 1;

    private static short COOP = 2;

    private static short EMFH = 4;

    private static short BALL = 8;

    private static short KOTH = 16;

    private static short RUGBY = 32;

    private static short DEFENSE = 64;

    // The parent MapData of this level.
    MapData md;

    // All the chunks stored in this level.
    ArrayList chunks;

    // Keeps track of whether or not this level has been changed.
    private boolean hasChanged = false;

    // A lot of special cases occur when reading/manipulating this data so some
    // chunks are saved going onward.

    private PlacChunk placChunk;

    private MinfChunk minfChunk;

    private JuceChunk juceChunk;

    private PolyChunk polyChunk;

    private ObjsChunk objsChunk;

    private LinsChunk linsChunk;

    private SidsChunk sidsChunk;

    private ShPaChunk shpaChunk;

    // The level type flags.
    private short flags;

    // The offset from the very beginning of the file.
    private int offset;

    // The length of the level data.
    private int length;

    // The text that may be selected in-game.
    private String levelSelectName;

    private boolean isSavedGame = false;

    private int chunksToStrip = 0;

    private EpntChunk epntChunk;

    private TermChunk termChunk;

    /**
     * Creates a level belonging to the given map data.
     *
     * @param md The parent MapData.
     */
    public Level(MapData md) {
        this.md = md;
    }

    private void log(String line) {
        System.out.print(line);
    }

    /**
     * Processes the chunk data into the map structure of JUICe.
     */
    public void processChunks() {
        MapWriter mw = md.getMapWriter();
        // Rebuilt on every call. Parsing starts at the level offset and stops at the level end or
        // at a nextOffset of zero.
        chunks = new ArrayList(0);

        mw.seek(offset);
        int numChunks = 0;
        while (mw.getFilePointer() < (offset + length)) {
            long presentOffset = mw.getFilePointer();
            String tagString = "";
            // The same four bytes are read twice: first as characters for the tag string, then as
            // the int tag.
            for (int z = 0; z < 4; z++) {
                tagString += (char) mw.readByte();
            }

            mw.seek(presentOffset);
            ChunkHeader header = new ChunkHeader();
            // Header layout, 16 bytes: tag, nextOffset, length, then an int that is skipped;
            // ChunkHeader.write writes zero there.
            header.setTag(mw.readInt());
            header.setTagString(tagString);

            header.setNextOffset(mw.readInt());
            header.setLength(mw.readInt());
            // The header offset is absolute, taken from the file pointer.
            header.setOffset((int) presentOffset);

            mw.readInt();

            log("\tChunk found: " + header.getTagString());

            numChunks++;

            // A repeated tag replaces the stored field, but every occurrence stays in chunks.
            switch (header.getTag()) {
                case StaticFunctions.plac_CHUNK:
                    // plac Chunk
                    placChunk = new PlacChunk(this, header);
                    chunks.add(placChunk);
                    log("\t[X]\n");
                    break;
                case StaticFunctions.Minf_CHUNK:
                    // Minf Chunk
                    minfChunk = new MinfChunk(this, header);
                    chunks.add(minfChunk);
                    log("\t[X]\n");
                    break;
                case StaticFunctions.JUCE_CHUNK:
                    // JUCE Chunk
                    juceChunk = new JuceChunk(this, header);
                    chunks.add(juceChunk);
                    log("\t[X]\n");
                    break;
                // POLY, OBJS, LINS, SIDS, ShPa and EPNT chunks are filled by an explicit read()
                // after construction; JUCE reads its entries in its constructor.
                case StaticFunctions.POLY_CHUNK:
                    // POLY Chunk
                    polyChunk = new PolyChunk(this, header);
                    polyChunk.read();
                    chunks.add(polyChunk);
                    log("\t[X]\n");
                    break;
                case StaticFunctions.OBJS_CHUNK:
                    // OBJS Chunk
                    objsChunk = new ObjsChunk(this, header);
                    objsChunk.read();
                    chunks.add(objsChunk);
                    log("\t[X]\n");
                    break;
                case StaticFunctions.LINS_CHUNK:
                    // LINS Chunk
                    linsChunk = new LinsChunk(this, header);
                    linsChunk.read();
                    chunks.add(linsChunk);
                    log("\t[X]\n");
                    break;
                case StaticFunctions.SIDS_CHUNK:
                    // SIDS Chunk
                    sidsChunk = new SidsChunk(this, header);
                    sidsChunk.read();
                    chunks.add(sidsChunk);
                    log("\t[X]\n");
                    break;
                case StaticFunctions.ShPa_CHUNK:
                    // ShPa Chunk
                    shpaChunk = new ShPaChunk(this, header);
                    shpaChunk.read();
                    chunks.add(shpaChunk);
                    log("\t[X]\n");
                    break;
                case StaticFunctions.EPNT_CHUNK:
                    // EPNT Chunk
                    epntChunk = new EpntChunk(this, header);
                    epntChunk.read();
                    chunks.add(epntChunk);
                    log("\t[X]\n");
                    break;
                default:
                    // Unknown Chunk
                    log("\t[ ]\n");
                    chunks.add(new UnknownChunk(this, header));
                    break;
            }

            // nextOffset is relative to the level: a level at 1000 with nextOffset 528 continues
            // at 1528.
            if (header.getNextOffset() == 0) {
                // If it's the last chunk, break out of the loop.
                break;
            } else {
                // Otherwise, go to the next chunk.
                mw.seek(header.getNextOffset() + this.offset);
            }
        }

        for (int opt = 0; opt < chunks.size(); opt++) {
            Chunk chunk = (Chunk) chunks.get(opt);
            // An "iidx" chunk marks the map as optimized
            if (chunk.getTag() == StaticFunctions.iidx_CHUNK) {
                // Only sets the flag; a map without this chunk keeps whatever value the map data
                // already had.
                this.md.setOptimized(true);
            }
        }

        log("Number of chunks: " + numChunks + "\n");
    }

    /**
     * This method is about whether or not this level has been changed.
     *
     * @return Whether this level has been changed.
     */
    public boolean hasChanged() {
        return hasChanged;
    }

    /**
     * Self-explanatory.
     */
    public void change() {
        this.hasChanged = true;
        md.change();
    }

    /**
     * And of course, the opposite of change.
     */
    public void resetChange() {
        this.hasChanged = false;
        // Clears only this level's and each chunk's own flag; headers, entries and the map data
        // keep theirs. Requires processChunks to have run.
        for (int i = 0; i < chunks.size(); i++) {
            ((Chunk) chunks.get(i)).resetChange();
        }
    }

    /**
     * Returns the parent MapData of this level.
     *
     * @return Parent MapData.
     */
    public MapData getMapData() {
        return md;
    }

    /**
     * Returns a short containing the flags of this level.
     *
     * @return Flags of this level.
     */
    public short getFlags() {
        return flags;
    }

    /**
     * Modifies the flags of the level.
     *
     * @param flags A short containing the new flags.
     */
    public void setFlags(short flags) {
        this.flags = flags;
        change();
    }

    /**
     * Returns the offset from the beginning of the file.
     *
     * @return The level offset.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Sets the offset of this level.
     *
     * @param offset The new offset of this level.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        change();
    }

    /**
     * Returns the length of this level, which refers to the chunks.
     *
     * @return Level length, in bytes.
     */
    public int getLength() {
        return length;
    }

    /**
     * Unlike setLength, this passes the difference on to the map length: going from 2000 to 2048
     * adds 48 to it.
     */
    public void updateLength(int length) {
        int diff = (length - this.length);
        this.length = length;
        change();
        this.md.setMapLength(this.md.getMapLength() + diff);
    }

    /**
     * Sets the length of this level, which refers to the chunks.
     *
     * @param length The length of this level.
     */
    public void setLength(int length) {
        this.length = length;
        change();
    }

    /**
     * Get the level select name
     *
     * @return The level select name.
     */
    public String getLevelSelectName() {
        return levelSelectName;
    }

    /**
     * Set the level select name.
     *
     * @param name The new Level Select Name
     */
    public void setLevelSelectName(String name) {
        this.levelSelectName = name;
        change();
    }

    /**
     * Returns an ArrayList containing all of the chunks.
     *
     * @return An ArrayList containing all the chunks.
     */
    public ArrayList getChunks() {
        return chunks;
    }

    public void addChunk(Chunk chunk) {
        ChunkHeader header = new ChunkHeader();
        // A JUCE chunk with one entry gives 512 bytes of data.
        int size = chunk.getEntryLength() * chunk.getNumEntries();
        System.out.println(size);
        header.setLength(size);
        // The new chunk becomes the end of the chain.
        header.setNextOffset(0);

        // Needs at least one existing chunk. The new chunk goes right after the last listed one: a
        // last offset of 5000 with length 512 puts it at 5528.
        Chunk lastChunk = (Chunk) this.chunks.get(this.chunks.size() - 1);
        ChunkHeader lastHeader = lastChunk.getHeader();
        header.setOffset(lastHeader.getOffset() + lastHeader.getLength() + 16);
        // Relative to the level offset; with the level at 1000, the last chunk now points to 4528.
        lastHeader.setNextOffset(header.getOffset() - this.offset);

        chunk.setHeader(header);
        // setHeader does not link back, so the header is pointed at the chunk separately.
        header.setChunk(chunk);
        // Every added chunk gets the tag the reader treats as JUCE, unless it is a ShPaChunk,
        // which is retagged below.
        header.setTag(StaticFunctions.JUCE_CHUNK);
        chunk.setLevel(this);
        if (chunk instanceof JuceChunk) {
            this.juceChunk = (JuceChunk) chunk;
        } else if (chunk instanceof ShPaChunk) {
            header.setTag(StaticFunctions.ShPa_CHUNK);
            this.shpaChunk = (ShPaChunk) chunk;
        }

        // Shifts the map data by the new 16-byte header plus its data, using a bound one byte
        // before the new header.
        md.autoAdjust(16 + header.getLength(), header.getOffset() - 1);
        // Appended after the shift; an autoAdjust pass over this list would otherwise move the new
        // header too.
        this.chunks.add(chunk);
    }

    public Chunk removeChunk(int index) {
        Chunk deadChunk = (Chunk) this.chunks.remove(index);

        // A 512-byte chunk removes 528 bytes, its 16-byte header included, starting at its header
        // offset.
        int adjustment = deadChunk.getHeader().getLength();
        adjustment += 16;
        md.autoAdjust(adjustment * -1, deadChunk.getHeader().getOffset());
        // The chunk before the last one becomes the end of the chain.
        if (deadChunk.getNextOffset() == 0 && index > 0)
            ((Chunk) this.chunks.get(index - 1)).getHeader().setNextOffset(0);

        return deadChunk;
    }

    /**
     * Returns the plac chunk.
     *
     * @return plac chunk.
     */
    public PlacChunk getPlacChunk() {
        return placChunk;
    }

    /**
     * Returns the Minf chunk.
     *
     * @return Minf chunk.
     */
    public MinfChunk getMinfChunk() {
        return minfChunk;
    }

    /**
     * Returns the JUCE chunk.
     *
     * @return JUCE chunk.
     */
    public JuceChunk getJuceChunk() {
        return juceChunk;
    }

    /**
     * Returns the POLY chunk.
     *
     * @return POLY chunk.
     */
    public PolyChunk getPolyChunk() {
        return polyChunk;
    }

    /**
     * Returns the OBJS chunk.
     *
     * @return OBJS chunk.
     */
    public ObjsChunk getObjsChunk() {
        return objsChunk;
    }

    /**
     * Returns the LINS chunk.
     *
     * @return LINS chunk.
     */
    public LinsChunk getLinsChunk() {
        return linsChunk;
    }

    /**
     * Returns the SIDS chunk.
     *
     * @return SIDS chunk.
     */
    public SidsChunk getSidsChunk() {
        return sidsChunk;
    }

    /**
     * Returns the ShPa chunk.
     *
     * @return ShPa chunk.
     */
    public ShPaChunk getShPaChunk() {
        return shpaChunk;
    }

    public void convertLevelTextures() {
        // Requires both POLY and SIDS chunks to be present.
        polyChunk.convertTextures();
        sidsChunk.convertTextures();
    }

    /**
     * Replaces one texture with another in all polygons and sides. Bitmap values
     * -2 to -5 select collections 27 to 30 with bitmap 0.
     *
     * @param coll    Collection to replace.
     * @param item    Bitmap to replace.
     * @param collNew New collection.
     * @param itemNew New bitmap.
     */
    public void convertLevelTextures(int coll, int item, int collNew,
                                     int itemNew) {
        short newcoll = (short) collNew;
        short newbmp = (short) itemNew;
        // Bitmap values -2 to -5 override the collection: -3 gives collection 28 with bitmap 0,
        // ignoring collNew. Other values are cast to short as given.
        switch (itemNew) {
            case -2:
                newcoll = 27;
                newbmp = 0;
                break;
            case -3:
                newcoll = 28;
                newbmp = 0;
                break;
            case -4:
                newcoll = 29;
                newbmp = 0;
                break;
            case -5:
                newcoll = 30;
                newbmp = 0;
        }

        polyChunk.convertTextures((short) coll, (short) item, newcoll, newbmp);
        sidsChunk.convertTextures((short) coll, (short) item, newcoll, newbmp);
    }

    /**
     * Replaces one texture with another, also matching the transfer mode.
     *
     * @param coll      Collection to replace.
     * @param item      Bitmap to replace.
     * @param motion    Transfer mode to replace.
     * @param collNew   New collection.
     * @param itemNew   New bitmap.
     * @param motionNew New transfer mode.
     */
    public void convertLevelTextures(int coll, int item, int motion,
                                     int collNew, int itemNew, int motionNew) {
        short newcoll = (short) collNew;
        short newbmp = (short) itemNew;
        // Same mapping as in the four-argument form; the transfer modes are passed through
        // unchanged.
        switch (itemNew) {
            case -2:
                newcoll = 27;
                newbmp = 0;
                break;
            case -3:
                newcoll = 28;
                newbmp = 0;
                break;
            case -4:
                newcoll = 29;
                newbmp = 0;
                break;
            case -5:
                newcoll = 30;
                newbmp = 0;
        }
        polyChunk.convertTextures((short) coll, (short) item, (short) motion,
                newcoll, newbmp, (short) motionNew);
        sidsChunk.convertTextures((short) coll, (short) item, (short) motion,
                newcoll, newbmp, (short) motionNew);
    }

    /**
     * Replaces one texture with another, also matching the transfer mode and, on
     * sides, the color table.
     *
     * @param coll      Collection to replace.
     * @param item      Bitmap to replace.
     * @param motion    Transfer mode to replace.
     * @param color     Color table to replace.
     * @param collNew   New collection.
     * @param itemNew   New bitmap.
     * @param motionNew New transfer mode.
     * @param colorNew  New color table.
     */
    public void convertLevelTextures(int coll, int item, int motion,
                                     int color, int collNew, int itemNew, int motionNew,
                                     int colorNew) {
        short newcoll = (short) collNew;
        short newbmp = (short) itemNew;
        switch (itemNew) {
            case -2:
                newcoll = 27;
                newbmp = 0;
                break;
            case -3:
                newcoll = 28;
                newbmp = 0;
                break;
            case -4:
                newcoll = 29;
                newbmp = 0;
                break;
            case -5:
                newcoll = 30;
                newbmp = 0;
        }
        // Polygons are matched without the color table; only sides use color and colorNew.
        polyChunk.convertTextures((short) coll, (short) item, (short) motion,
                newcoll, newbmp, (short) motionNew);
        sidsChunk.convertTextures((short) coll, (short) item, (short) motion,
                (short) color, newcoll, newbmp, (short) motionNew,
                (short) colorNew);
    }

    /**
     * Writes the level to the file.
     */
    public void write() {
        for (int i = 0; i < chunks.size(); i++) {
            ((Chunk) chunks.get(i)).write();
        }
    }

    /**
     * length is a byte position, not a size. Headers strictly past it move by valueToAdjust: with
     * a bound of 1500 and 528, a header at 2000 moves to 2528.
     */
    public void autoAdjust(int valueToAdjust, int length) {
        for (int i = 0; i < chunks.size(); i++) {
            Chunk chunk = (Chunk) chunks.get(i);
            if (chunk.getHeader().getOffset() > length) {
                ChunkHeader header = chunk.getHeader();
                header.setOffset(header.getOffset() + valueToAdjust);
            }
        }
        // A level starting past the bound moves as a whole; its nextOffsets are relative to the
        // level and need no change.
        if (this.offset > length) {
            this.offset += valueToAdjust;
            System.out.println("\t @ "+this.offset);
        } else if ((this.offset + this.length) >= length && this.offset <= length) {
            // A bound inside the level, its first chunk's header included, grows or shrinks the
            // level itself.
            adjust(valueToAdjust, length);
        }
    }

    /**
     * When reached from autoAdjust, header offsets have already been shifted, so the offsets
     * compared here are post-shift. Updates the level length but not the map length.
     */
    public void adjust(int valueToAdjust, int length) {
        System.out.println("\tAdjusting self length by " + valueToAdjust);
        setLength(getLength() + valueToAdjust);
        for (int i = 0; i < chunks.size(); i++) {
            Chunk chunk = (Chunk) chunks.get(i);
            if (chunk.getHeader().getOffset() >= length) {
                ChunkHeader header = chunk.getHeader();
                // A zero nextOffset is kept so the chain still ends at the last chunk.
                if (header.getNextOffset() != 0) header.setNextOffset(header.getNextOffset() + valueToAdjust);

            }
        }
    }

    public boolean isSavedGame() {
        return isSavedGame;
    }

    public EpntChunk getEpntChunk() {
        return epntChunk;
    }
}
