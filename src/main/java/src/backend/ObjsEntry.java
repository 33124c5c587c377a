package src.backend;

/*
 * @Title: ObjsEntry: Describes an object which can be passed on to the level editor
 * 					  so that modifications can be made to editor code to display these.
 *
 * @Extends Entry
 */
public class ObjsEntry extends Entry {

	/**
	 * Members and data for the individual ObjsEntries. Object = Monster or Item
	 */
	public static final int ENTRY_LENGTH = 16;
	private short type;
	private short subtype;
	private short facing;
	private short polygon;
	private short x;
	private short y;
	private short z;
	private short flags;

	// Construction
	public ObjsEntry(ObjsChunk chunk) {
		super(chunk);
	}

	/**
	 * Processes it's own data. Loads data from ObjsEntry data reference to obj. members as needed.
	 * ObjsChunk seeks the MapWriter to the start of the entries before reading.
	 */
	public ObjsEntry read(){
		//Each individual entry has 16 bytes data attached to it.
		MapWriter mapWriter = chunk.getLevel().getMapData().getMapWriter(); //Get the data
		byte[] data = new byte[ENTRY_LENGTH]; //Read the 16 bytes of this entry
		mapWriter.read(data);

		// Field order here must match write: eight shorts making the 16 bytes.
		WrkArrayReader wrk = new WrkArrayReader(data);
		//Populate the fields (Members of object)
		this.type = wrk.readShort();
		this.subtype = wrk.readShort();
		this.facing = wrk.readShort();
		this.polygon = wrk.readShort();
		this.x = wrk.readShort();
		this.y = wrk.readShort();
		this.z = wrk.readShort();
		this.flags = wrk.readShort();
		return this;
    }

    public void write() {

    	MapWriter mapWriter = chunk.getLevel().getMapData().getMapWriter(); //Get the data containing offsets and entries
    	byte[] data = new byte[ENTRY_LENGTH]; //Filled by the writes below
    	WrkArrayReader wrk = new WrkArrayReader(data);
    	wrk.writeShort(this.type);
    	wrk.writeShort(this.subtype);
    	wrk.writeShort(this.facing);
    	wrk.writeShort(this.polygon);
    	wrk.writeShort(this.x);
    	wrk.writeShort(this.y);
    	wrk.writeShort(this.z);
    	wrk.writeShort(this.flags);
    	//Object data is now organized into a byte[] which can now be written
    	mapWriter.write(data);

	}

	/*
	 * Here are getters; probably cleaner than public accessors to members;
	 */

	public short getType() {
		return this.type;
	}

	public short getSubtype() {
		return this.subtype;
	}

	/**
	 * @return perceived angle of facing (0 - 360)
	 */
	public short getFacing() {
		// 512 stored units make a full turn, so 128 gives 128/512*360 = 90 degrees. The cast
		// truncates, so small stored values round down.
		return (short) (( (double) this.facing / 512.0 )* 360);
	}

	public short getPolygon() {
		return this.polygon;
	}

	public double getX() {
		// Stored as fixed point with 1024 units per world unit, so 1536 gives 1.5.
		return (double) this.x/1024.0;
	}

	public double getY() {
		return (double) this.y/1024.0;
	}

	public double getZ() {
		return (double) this.z/1024.0;
	}

	public short getFlags() {
		return this.flags;
	}

	/*
	 * Setters; coordinates are given in world units and scaled by 1024 for storage.
	 */

	public void setType(short t) {
		short old = this.getType();
		short oldSub = this.getSubtype();
		this.type = t;
		// Only types 0 and 2 carry placement counts. The old type's count drops and the new one's
		// rises, each using the subtype held at that time.
		if (old != this.type) {
			if (old == 2 || old == 0) {
				changePlacData(old, oldSub, -1);
			}
			if (this.type == 2 || this.type == 0) {
				changePlacData(this.type, this.subtype, 1);
			}
		}
	}

	public void setSubtype(short s) {
		short old = this.getType();
		short oldSub = this.getSubtype();
		this.subtype = s;
		if (oldSub != this.subtype) {
			// Moves one count from the old subtype's placement entry to the new one. The helper
			// ignores types other than 0 and 2.
			changePlacData(old, oldSub, -1);
			changePlacData(this.type, this.subtype, 1);
		}
	}

	public void setFacing(short f) {
		// This is the inverse of getFacing and it truncates. 90 degrees gives 128, but 1 degree
		// gives 1, which reads back as 0.
		this.facing = (short) ((((double) f / 360.0) * 512));
	}

	public void setPolygon(short p) {
		this.polygon = p;
	}

	public void setX(double x) {
		// 1.5 becomes 1536. Values outside about -32 to 32 do not fit in a short and wrap on the
		// cast.
		this.x = (short) (x * 1024);
	}

	public void setY(double y) {
		this.y = (short) (y * 1024);
	}

	public void setZ(double z) {
		this.z = (short) (z * 1024);
	}

	public void setFlags(short f) {
		this.flags = f;
	}

	/**
	 * A helper method for setType and setSubtype.
	 * @param type the type of the object
	 * @param subtype the subtype of the object
	 * @param delta the change in the initial count of the matching placement entry
	 */
	private void changePlacData(short type, short subtype, int delta) {
		// Type 2 maps straight to placement index subtype. Type 0 maps to 36 + subtype + 1, so
		// subtype 3 gives index 40. Entries not (yet) in the chunk count nothing.
		if ((type == 0 || type == 2) && ((ObjsChunk) chunk).contains(this)) {
			int begin = 0;
			int off = 0;
			if (type == 0) {
				begin = PlacChunk.ITEM_END;
				off = 1;
			}
			PlacEntry plac = chunk.getLevel().getPlacChunk().getEntry(begin + subtype + off);
			// A decrease is applied only while the count is positive, so removals never take a
			// count below zero.
			if (plac.getInitial() > 0 || delta > 0) {
				plac.setInitial((short) (plac.getInitial() + delta));
			}
		}
	}

	/**
	 * Adjusts the placement entry for this object's current type and subtype.
	 * @param delta the change in the initial count of the matching placement entry
	 */
	public void changePlacData(int delta) {
		// Uses the same mapping as the helper above, but with the current type and subtype.
		if (type == 0 || type == 2) {
			int begin = 0;
			int off = 0;
			if (type == 0) {
				begin = PlacChunk.ITEM_END;
				off = 1;
			}
			PlacEntry plac = chunk.getLevel().getPlacChunk().getEntry(begin + subtype + off);
			if (plac.getInitial() > 0 || delta > 0) {
				plac.setInitial((short) (plac.getInitial() + delta));
			}
		}
	}

}
