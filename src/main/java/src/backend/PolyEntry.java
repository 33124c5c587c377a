/*
 * Models one 128-byte polygon record and converts it to and from the map data. read() takes
 * ENTRY_LENGTH bytes from the MapWriter's current position and parses them in a fixed field order.
 * write() packs the same fields in the same order into a fresh array and writes it back, so
 * PolyChunk seeks once and then calls read or write for each entry in turn.
 * PolyChunk.convertTextures edits the texture descriptors through the getters, and ObjsChunk uses
 * the center from getX and getY to place new objects.
 */
package src.backend;

/**
 * @Title: PolyEntry
 *
 * @Description: Describes a polygon
 * 				Polygon types: normal, base, hill, lava, etc
 * 				Polygon placement: Beside or above/below other polygons, etc
 *
 * @Extends Entry
 */

public class PolyEntry extends Entry {

//Static constants
	public static final int ENTRY_LENGTH = 128;

//--Data members for each entry:
    //Polygon data structure
    short type;// _polygon_is_*
    /**
     * Read from a single short and sign-extended; write casts it back to short, so the low 16 bits
     * round-trip.
     */
    int flags;// _is_hill,_is_base,_add_to_monster_path ...
    short permutation;
    int vertex_count;
    /**
     * The four 8-element arrays fix the record layout: read and write loop over their lengths, so
     * resizing one shifts every later field.
     */
    short endpoint_indexes[] = new short[8]; //8 elements
    short line_indexes[] = new short[8]; //8 elements
    ShapeDescriptor floor_texture;
    ShapeDescriptor ceiling_texture;
    short floor_height;
    short ceiling_height;
    short floor_light_index;
    short ceiling_light_index;
    /**
     * The only four-byte field; at two bytes per short, all the fields sum to exactly 128 bytes.
     */
    int area;
    short first_object;
    short first_exclusion_zone_index;
    short line_exclusion_count;
    short point_exclusion_count;
    short floor_transfer_mode;
    short ceiling_transfer_mode;
    short adjacent_polygon_indexes[] = new short[8]; //8 elements
    short first_neighbor_index;
    short neighbor_count;
    //Map points (Position on map display)
    short center_x;
    short center_y;
    short side_indexes[] = new short[8]; //8 elements
    short floor_x;
    short floor_y;
    short ceiling_x;
    short ceiling_y;
    short media_index;
    short media_light_index;
    short sound_source_index;
    short ambient_sound_index;
    short random_sound_index;
    short unused;

    
	//Polygon types
	public static final int NORMAL = 0;
	public static final int ITEM_IMPASSABLE = 1;
	public static final int MONSTER_IMPASSABLE = 2;
	public static final int HILL = 3;
	public static final int BASE = 4;
	public static final int PLATFORM = 5;
	public static final int LIGHT_ON_TRIGGER = 6;
	public static final int PLATFORM_ON_TRIGGER = 7;
	public static final int LIGHT_OFF_TRIGGER = 8;
	public static final int PLATFORM_OFF_TRIGGER = 9;
	public static final int TELEPORTER = 10;
	public static final int ZONE_BORDER = 11;
	public static final int GOAL = 12;
	public static final int VISIBLE_MONSTER_TRIGGER = 13;
	public static final int INVISIBLE_MONSTER_TRIGGER = 14;
	public static final int DUAL_MONSTER_TRIGGER = 15;
	public static final int ITEM_TRIGGER = 16;
	public static final int MUST_BE_EXPLORED = 17;
	public static final int AUTOMATIC_EXIT = 18;
	public static final int MINOR_OUCH = 19;
	public static final int MAJOR_OUCH = 20;
	public static final int GLUE = 21;
	public static final int GLUE_TRIGGER = 22;
	public static final int SUPERGLUE = 23;

	//Constructor
	public PolyEntry(PolyChunk chunk) {
		// The chunk is how read and write reach the level's MapWriter.
		super(chunk);
	}
	public void setPermutation(short permutation) {
		this.permutation =  permutation;
	}
	
	public short getPermutation() {
		return permutation;
	}
	public void setType(short type) {
		this.type = type;
	}
	
	public short getType() {
		return this.type;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	
	public int getFlags() {
		return flags;
	}
	
	/**
	 * Center in world units: a stored center_x of 2048 gives 2.0, and ObjsEntry.setX multiplies by
	 * 1024 again, so a new object lands on the stored center.
	 */
	public double getX() {
		return (double) this.center_x/1024;
	}
	
	public double getY() {
		return (double) this.center_y/1024;
	}
	
	/**
	 * @return the floor texture descriptor
	 */
	public ShapeDescriptor getFloorTexture() {
		// Returns the held descriptor itself, not a copy, so setColl or setBmp on the result
		// changes this polygon; the convertTextures methods rely on this.
		return this.floor_texture;
	}
	
	/**
	 * @return the ceiling texture descriptor
	 */
	public ShapeDescriptor getCeilingTexture() {
		return this.ceiling_texture;
	}
	
	/**
	 * write() calls getDesc on both descriptors, so they must be non-null before writing.
	 */
	public void setFloorTexture(ShapeDescriptor s) {
		floor_texture = s;
	}
	
	public void setCeilingTexture(ShapeDescriptor s) {
		ceiling_texture = s;
	}
	
	public void setCeilingTransferMode(short t) {
		ceiling_transfer_mode = t;
	}
	
	public void setFloorTransferMode(short t) {
		floor_transfer_mode = t;
	}
	
	public short getCeilingTransferMode() {
		return ceiling_transfer_mode;
	}
	
	public short getFloorTransferMode() {
		return floor_transfer_mode;
	}
	
	/**
	 * Expects the MapWriter positioned at this record; PolyChunk reads consecutive entries after
	 * one seek, relying on each read moving past its record. Returns this so PolyChunk can store
	 * the result directly.
	 */
	public PolyEntry read(){

		MapWriter mapWriter = chunk.getLevel().getMapData().getMapWriter(); //Get the data
		byte[] data = new byte[ENTRY_LENGTH]; // Entirely covered by read
		mapWriter.read(data);

		WrkArrayReader wrk = new WrkArrayReader(data);
		this.type = wrk.readShort();
		this.flags = wrk.readShort();
		this.permutation = wrk.readShort();
		this.vertex_count = wrk.readShort();
		
		
	    for (int i = 0; i < this.endpoint_indexes.length; i++) {
	    	this.endpoint_indexes[i] = wrk.readShort();
	    }
	    
	    for (int i = 0; i < this.line_indexes.length; i++) {
	    	this.line_indexes[i] = wrk.readShort();
	    }
	    
	    // Each texture is one short wrapped in a ShapeDescriptor, whose getColl and getBmp
	    // PolyChunk uses to match textures.
	    short desc = wrk.readShort();
	    floor_texture = new ShapeDescriptor(desc);
	    desc = wrk.readShort();
	    ceiling_texture = new ShapeDescriptor(desc);
	    floor_height = wrk.readShort();
	    ceiling_height = wrk.readShort();
	    floor_light_index = wrk.readShort();
	    ceiling_light_index = wrk.readShort();
	    area = wrk.readInt();
	    first_object = wrk.readShort();
	    first_exclusion_zone_index = wrk.readShort();
	    line_exclusion_count = wrk.readShort();
	    point_exclusion_count = wrk.readShort();
	    floor_transfer_mode = wrk.readShort();
	    ceiling_transfer_mode = wrk.readShort();
	    for (int i = 0; i < this.adjacent_polygon_indexes.length; i++) {
	    	this.adjacent_polygon_indexes[i] = wrk.readShort();
	    }
	    
	    this.first_neighbor_index = wrk.readShort();
	    this.neighbor_count = wrk.readShort();
	    this.center_x = wrk.readShort();
	    this.center_y = wrk.readShort();

	    
	    for (int i = 0; i < this.side_indexes.length; i++) {
	    	this.side_indexes[i] = wrk.readShort();
	    }
	    
	    this.floor_x = wrk.readShort();
	    this.floor_y = wrk.readShort();
	    this.ceiling_x = wrk.readShort();
	    this.ceiling_y = wrk.readShort();
	    this.media_index = wrk.readShort();
	    this.media_light_index = wrk.readShort();
	    this.sound_source_index = wrk.readShort();
	    this.ambient_sound_index = wrk.readShort();
	    this.random_sound_index = wrk.readShort();
	    this.unused = wrk.readShort();
	    
		return this;
	}

	public void write(){
		
		MapWriter mapWriter = chunk.getLevel().getMapData().getMapWriter(); //Get the data

		// Every byte of this array is overwritten, because the fields fill ENTRY_LENGTH exactly.
		byte[] data = new byte[ENTRY_LENGTH];
		WrkArrayReader wrk = new WrkArrayReader(data);
		wrk.writeShort(type);
		wrk.writeShort((short)flags);
		wrk.writeShort(permutation);
		wrk.writeShort((short) vertex_count);
		 
	    for (int i = 0; i < this.endpoint_indexes.length; i++) {
	    	wrk.writeShort(this.endpoint_indexes[i]);
	    }
	    
	    for (int i = 0; i < this.line_indexes.length; i++) {
	    	wrk.writeShort(this.line_indexes[i]);
	    }
	    
	    // getDesc yields the packed descriptor, cast to the short slot that read took it from.
	    wrk.writeShort((short) floor_texture.getDesc());
	    wrk.writeShort((short) ceiling_texture.getDesc());
	    wrk.writeShort(floor_height);
	    wrk.writeShort(ceiling_height);
	    wrk.writeShort(floor_light_index);
	    wrk.writeShort(ceiling_light_index);
	    wrk.writeInt(area);
	    wrk.writeShort(first_object);
	    wrk.writeShort(first_exclusion_zone_index);
	    wrk.writeShort(line_exclusion_count);
	    wrk.writeShort(point_exclusion_count);
	    wrk.writeShort(floor_transfer_mode);
	    wrk.writeShort(ceiling_transfer_mode);
	    for (int i = 0; i < this.adjacent_polygon_indexes.length; i++) {
	    	wrk.writeShort(this.adjacent_polygon_indexes[i]);
	    }
	    
	    wrk.writeShort(this.first_neighbor_index);
	    wrk.writeShort(this.neighbor_count);
	    wrk.writeShort(this.center_x);
	    wrk.writeShort(this.center_y);
	    
	    for (int i = 0; i < this.side_indexes.length; i++) {
	    	wrk.writeShort(this.side_indexes[i]);
	    }
	    
	    wrk.writeShort(this.floor_x);
	    wrk.writeShort(this.floor_y);
	    wrk.writeShort(this.ceiling_x);
	    wrk.writeShort(this.ceiling_y);
	    wrk.writeShort(this.media_index);
	    wrk.writeShort(this.media_light_index);
	    wrk.writeShort(this.sound_source_index);
	    wrk.writeShort(this.ambient_sound_index);
	    wrk.writeShort(this.random_sound_index);
	    wrk.writeShort(this.unused);
	    mapWriter.write(data);
	}

	/**
	 * Returns a copy, so edits to the result do not reach this polygon.
	 */
	public short[] getEndpoint_indexes() {
		short[] indexes = new short[endpoint_indexes.length]; 
		for (int i = 0; i < endpoint_indexes.length; i++) {
			indexes[i] = endpoint_indexes[i];
		}
		return indexes;
	}
	
	public void setEndpoint_indexes(short[] endpoint_indexes) {
		
		// Copies element by element: more than 8 values throw ArrayIndexOutOfBoundsException, and
		// fewer leave the remaining slots unchanged.
		for (int i = 0; i < endpoint_indexes.length; i++) {
			this.endpoint_indexes[i] = endpoint_indexes[i];
		}
		
	}
	
	public int getVertex_count() {
		return vertex_count;
	}
	
	public void setVertex_count(int vertex_count) {
		// write keeps only the low 16 bits, so counts outside the short range do not survive a
		// write and read.
		this.vertex_count = vertex_count;
	}
}
