/*
 * One endpoint record of eight shorts: flags, highest adjacent floor height, lowest adjacent
 * ceiling height, vertex x and y, transformed x and y, and supporting polygon index, in that
 * order. read takes the next 16 bytes from the map writer at its current position, so the owning
 * chunk must seek first. write fills a buffer in the same order and writes it out. The getters and
 * setters for the two-element arrays copy values, so callers never share the stored arrays.
 */
package jp.selnolix.data;

import src.backend.Chunk;
import src.backend.Entry;
import src.backend.MapWriter;
import src.backend.WrkArrayReader;

public class EpntEntry extends Entry{

    private static final int VERTEX_DIMENSION = 2;
    /**
     * Eight shorts of two bytes each make 16, and the chunk divides its length by this to count
     * entries.
     */
    public static final int ENTRY_LENGTH = 16;
    private short flags;
    private short highest_adjacent_floor_height;
    private short lowest_adjacent_ceiling_height;
    private short vertex[] = new short[VERTEX_DIMENSION];
    private short transformed[] = new short[VERTEX_DIMENSION];
    private short supporting_polygon_index;
    
	public EpntEntry(Chunk chunk)
    {
        super(chunk);
    }

    public EpntEntry read()
    {
        MapWriter mw = chunk.getLevel().getMapData().getMapWriter();
        byte data[] = new byte[ENTRY_LENGTH];
        // There is no seek here, so the bytes come from wherever the writer currently stands.
        mw.read(data);
        WrkArrayReader wrk = new WrkArrayReader(data);
        flags = wrk.readShort();
        highest_adjacent_floor_height = wrk.readShort();
        lowest_adjacent_ceiling_height = wrk.readShort();
        // Each read gives the entry new arrays; setVertex and setTransformed copy into them.
        vertex = new short[VERTEX_DIMENSION];
        transformed = new short[VERTEX_DIMENSION];
        for(int i = 0; i < VERTEX_DIMENSION; i++)
            vertex[i] = wrk.readShort();

        for(int i = 0; i < VERTEX_DIMENSION; i++)
            transformed[i] = wrk.readShort();

        supporting_polygon_index = wrk.readShort();
        return this;
    }

    public void write()
    {
        MapWriter mw = chunk.getLevel().getMapData().getMapWriter();
        byte data[] = new byte[ENTRY_LENGTH];
        // WrkArrayReader also writes, filling data in place; the field order must match read, or
        // fields come back swapped on the next load.
        WrkArrayReader wrk = new WrkArrayReader(data);
        wrk.writeShort(flags);
        wrk.writeShort(highest_adjacent_floor_height);
        wrk.writeShort(lowest_adjacent_ceiling_height);
        for(int i = 0; i < VERTEX_DIMENSION; i++)
            wrk.writeShort(vertex[i]);

        for(int i = 0; i < VERTEX_DIMENSION; i++)
            wrk.writeShort(transformed[i]);

        wrk.writeShort(supporting_polygon_index);
        mw.write(data);
    }

    public short getHighest_adjacent_floor_height()
    {
        return highest_adjacent_floor_height;
    }

    public void setHighest_adjacent_floor_height(short highest_adjacent_floor_height)
    {
        this.highest_adjacent_floor_height = highest_adjacent_floor_height;
    }

    public short getLowest_adjacent_ceiling_height()
    {
        return lowest_adjacent_ceiling_height;
    }

    public void setLowest_adjacent_ceiling_height(short lowest_adjacent_ceiling_height)
    {
        this.lowest_adjacent_ceiling_height = lowest_adjacent_ceiling_height;
    }

    public short getSupporting_polygon_index()
    {
        return supporting_polygon_index;
    }

    public void setSupporting_polygon_index(short supporting_polygon_index)
    {
        this.supporting_polygon_index = supporting_polygon_index;
    }

    /**
     * Returns a fresh copy, so changing it leaves the entry untouched.
     */
    public short[] getTransformed()
    {
        short newTransformed[] = new short[VERTEX_DIMENSION];
        for(int i = 0; i < VERTEX_DIMENSION; i++)
            newTransformed[i] = transformed[i];

        return newTransformed;
    }

    /**
     * Copies the first two values, and an array shorter than two throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setTransformed(short transformed[])
    {
        for(int i = 0; i < VERTEX_DIMENSION; i++)
            this.transformed[i] = transformed[i];

    }

    public short[] getVertex()
    {
        short newVertex[] = new short[VERTEX_DIMENSION];
        for(int i = 0; i < VERTEX_DIMENSION; i++)
            newVertex[i] = vertex[i];

        return newVertex;
    }

    public void setVertex(short vertex[])
    {
        for(int i = 0; i < VERTEX_DIMENSION; i++)
            this.vertex[i] = vertex[i];

    }

    public short getFlags()
    {
        return flags;
    }

    public void setFlags(short flags)
    {
        this.flags = flags;
    }
}
