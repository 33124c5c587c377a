/*
 * Holds one 64-byte side record of a SidsChunk and moves it between the map file and its fields.
 * read pulls the next 64 bytes from the level's shared MapWriter at its current position and
 * decodes them in a fixed order. write encodes the fields in that same order into a fresh buffer
 * and writes it at the writer's current position, so the owning chunk must seek first. Each
 * texture is a SideTexture wrapping a ShapeDescriptor.
 */
package src.backend;

public class SidsEntry extends Entry {
	
    /**
     * The layout sums to 64 bytes: 2 shorts (4), three textures of 3 shorts each (18), 4 ints
     * (16), 10 shorts (20), one int (4) and a trailing short (2).
     */
    public static final int ENTRY_LENGTH = 64;

    short type;
    short flags;
    // a new side, never read, has the textures of a record of zeros
    SideTexture primary = new SideTexture((short) 0, (short) 0, new ShapeDescriptor(0)); //primary texture
    SideTexture secondary = new SideTexture((short) 0, (short) 0, new ShapeDescriptor(0)); //secondary texture
    SideTexture transparent = new SideTexture((short) 0, (short) 0, new ShapeDescriptor(0)); //transparent texture
    /**
     * These four ints are read and written back unchanged; nothing here interprets them.
     */
    int  e0;
    int  e1;
    int  e2;
    int  e3;
    short panel_type;
    short panel_permutation;
    short primary_transfer;
    short secondary_transfer;
    short transparent_transfer;
    short polygon_index;
    short line_index;
    short primary_light;
    short secondary_light;
    short transparent_light;
    int  ambient_delta;
    /**
     * Nothing here assigns this field, and read skips its two bytes, so write emits whatever it
     * holds, zero by default.
     */
    short unused;    
	
    public SidsEntry(SidsChunk chunk) {
        super(chunk);
    }

    public short getType() { return type; }
    public short getFlags() { return flags; }
    /**
     * Builds a new array on each call, ordered primary, secondary, transparent, and callers rely
     * on that index order; replacing an array element does not change the entry, but
     * setSideTextures does.
     */
    public SideTexture[] getSideTextures() {
        SideTexture[] textures = {primary, secondary, transparent};
        return textures;
    }
    public short getPanelType(){return panel_type;}
    public short getPanelPermutation(){return panel_permutation;}
    public short getPrimaryTransfer(){return primary_transfer;}
    public short getSecondaryTransfer(){return secondary_transfer;}
    public short getTransparentTransfer(){return transparent_transfer;}
    public short getPolygonIndex(){return polygon_index;}
    public short getLineIndex(){return line_index;}
    public short getPrimaryLight(){return primary_light;}
    public short getSecondaryLight(){return secondary_light;}
    public short getTransparentLight(){return transparent_light;}
    
    public void setType(short t) {
        type = t;
    }
    public void setFlags(short f) {
        flags = f;
    }
    public void setSideTextures(SideTexture a, SideTexture b, SideTexture c) {
        primary = a;
        secondary = b;
        transparent = c;
    }
    public void setPanelType(short t) {
        panel_type = t;
    }
    public void setPanelPermutation(short p) {
        panel_permutation = p;
    }
    public void setPrimaryTransfer(short p) {
        primary_transfer = p;
    }
    public void setSecondaryTransfer(short s) {
        secondary_transfer = s;
    }
    public void setTransparentTransfer(short t) {
        transparent_transfer = t;
    }
    public void setPolygonIndex(short p) {
        polygon_index = p;
    }
    public void setLineIndex(short l) {
        line_index = l;
    }
    public void setPrimaryLight(short p) {
        primary_light = p;
    }
    public void setSecondaryLight(short s) {
        secondary_light = s;
    }
    public void setTransparentLight(short t) {
        transparent_light = t;
    }

    public SidsEntry read() {
        WrkArrayReader wrk;

        MapWriter mapWriter = chunk.getLevel().getMapData().getMapWriter();

        // The buffer is always ENTRY_LENGTH long; reading it should advance the writer by 64
        // bytes, which is how SidsChunk.read walks consecutive entries.
        byte[] data = new byte[ENTRY_LENGTH];

        //read data into byte array
        mapWriter.read(data);

        wrk = new WrkArrayReader(data);

        //read stuff
        type = wrk.readShort();
        flags = wrk.readShort();

        //all sorts of stuff to do here
        short x = wrk.readShort();
        short y = wrk.readShort();
        short d = wrk.readShort();

        //turn into a shapes descriptor
        ShapeDescriptor primaryShape = new ShapeDescriptor(d);

        //store in primary
        primary = new SideTexture(x, y, primaryShape);

        x = wrk.readShort();
        y = wrk.readShort();
        d = wrk.readShort();
            
        //turn into a shapes descriptor
        ShapeDescriptor secondaryShape = new ShapeDescriptor(d);

        //store in secondary
        secondary = new SideTexture(x, y, secondaryShape);

        x = wrk.readShort();
        y = wrk.readShort();
        d = wrk.readShort();
            
        //turn into a shapes descriptor
        ShapeDescriptor transparentShape = new ShapeDescriptor(d);

        //store in transparent
        transparent = new SideTexture(x, y, transparentShape);

        e0 = wrk.readInt();
        e1 = wrk.readInt();
        e2 = wrk.readInt();
        e3 = wrk.readInt();

        panel_type = wrk.readShort();
        panel_permutation = wrk.readShort();

        primary_transfer = wrk.readShort();
        secondary_transfer = wrk.readShort();
        transparent_transfer = wrk.readShort();

        polygon_index = wrk.readShort();
        line_index = wrk.readShort();
        primary_light = wrk.readShort();
        secondary_light = wrk.readShort();
        transparent_light = wrk.readShort();
            
        ambient_delta = wrk.readInt();

        // Returns this object, not a copy, so the caller's reassignment keeps the same entry.
        return this;
    }
    public void write() {
        WrkArrayReader wrk;

        MapWriter mapWriter = chunk.getLevel().getMapData().getMapWriter();

        // A fresh zeroed buffer; the writes below fill it completely, ending with the unused short
        // at byte 62.
        byte[] data = new byte[ENTRY_LENGTH];

        wrk = new WrkArrayReader(data);

        //write stuff
        wrk.writeShort(type);
        wrk.writeShort(flags);

        //all sorts of stuff to do here
        short x = primary.getX();
        short y = primary.getY();
        ShapeDescriptor d = primary.getTexture();
        // The packed descriptor is cast to short, keeping only its low 16 bits; the three fields
        // use 15 of them.
        short desc = (short) d.getDesc();

        wrk.writeShort(x);
        wrk.writeShort(y);
        wrk.writeShort(desc);

        x = secondary.getX();
        y = secondary.getY();
        d = secondary.getTexture();
        desc = (short) d.getDesc();
            
        wrk.writeShort(x);
        wrk.writeShort(y);
        wrk.writeShort(desc);

        x = transparent.getX();
        y = transparent.getY();
        d = transparent.getTexture();
        desc = (short) d.getDesc();
            
        wrk.writeShort(x);
        wrk.writeShort(y);
        wrk.writeShort(desc);

        wrk.writeInt(e0);
        wrk.writeInt(e1);
        wrk.writeInt(e2);
        wrk.writeInt(e3);

        wrk.writeShort(panel_type);
        wrk.writeShort(panel_permutation);

        wrk.writeShort(primary_transfer);
        wrk.writeShort(secondary_transfer);
        wrk.writeShort(transparent_transfer);

        wrk.writeShort(polygon_index);
        wrk.writeShort(line_index);
        wrk.writeShort(primary_light);
        wrk.writeShort(secondary_light);
        wrk.writeShort(transparent_light);
            
        wrk.writeInt(ambient_delta);

        //this is literally a short of unused zero at the end
        wrk.writeShort(unused);
            
        // SidsChunk.write seeks only once before its loop, so consecutive entries land back to
        // back only if each write moves the position on by 64 bytes.
        mapWriter.write(data);

        return;
    }
	
}
