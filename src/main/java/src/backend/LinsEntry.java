/*
 * Holds one fixed-size record of sixteen shorts and moves it between these fields and the map
 * file, using the MapWriter reached through the owning chunk's level and map data. read fills
 * every field from the writer's current position, and write puts the fields back in the same
 * order, so the writer must already point at the entry before either call. Getters and setters
 * only touch the in-memory fields; nothing reaches the file until write runs.
 */
package src.backend;

public class LinsEntry extends Entry{

	/**
	 * Ten named shorts plus the six in unused_bastards make 16 shorts, or 32 bytes, which is the
	 * buffer size read and write rely on.
	 */
	public final static int ENTRY_LENGTH = 32;

	private short endpoint1;
	private short endpoint2;
	private short flags;
	private short length;
	private short highest_adjacent_floor;
	private short lowest_adjacent_ceiling;
	private short clockwise_poly_side_index;
	private short counterclockwise_poly_side_index;
	private short clockwise_poly_owner;
	private short counterclockwise_poly_owner;
	/**
	 * Always six shorts; read fills them and write puts them back with no setter in between, so
	 * the record keeps its full length.
	 */
	private short[] unused_bastards;

	public LinsEntry(LinsChunk chunk) {
		super(chunk);
		this.unused_bastards = new short[6];
	}

	public LinsEntry read(){
		MapWriter mapWriter = chunk.getLevel().getMapData().getMapWriter();
		byte[] data = new byte[ENTRY_LENGTH];
		mapWriter.read(data); //read entire entry
		WrkArrayReader wrk = new WrkArrayReader(data); //instantiate wrk

		// The field order here must mirror write exactly, or a saved entry would come back with
		// its fields swapped.
		this.endpoint1 = wrk.readShort();
		this.endpoint2 = wrk.readShort();
		this.flags = wrk.readShort();
		this.length = wrk.readShort();
		this.highest_adjacent_floor = wrk.readShort();
		this.lowest_adjacent_ceiling = wrk.readShort();
		this.clockwise_poly_side_index = wrk.readShort();
		this.counterclockwise_poly_side_index = wrk.readShort();
		this.clockwise_poly_owner = wrk.readShort();
		this.counterclockwise_poly_owner = wrk.readShort();
		for(int i = 0; i < this.unused_bastards.length; i++)
			this.unused_bastards[i] = wrk.readShort();

		return this;
	}

	public void write(){
		MapWriter mapWriter = chunk.getLevel().getMapData().getMapWriter();
		byte[] data = new byte[ENTRY_LENGTH];
		// WrkArrayReader fills data here, which is then sent to the file as one 32-byte block at
		// the end.
		WrkArrayReader wrk = new WrkArrayReader(data); //instantiate wrk

		wrk.writeShort(this.endpoint1);
		wrk.writeShort(this.endpoint2);
		wrk.writeShort(this.flags);
		wrk.writeShort(this.length);
		wrk.writeShort(this.highest_adjacent_floor);
		wrk.writeShort(this.lowest_adjacent_ceiling);
		wrk.writeShort(this.clockwise_poly_side_index);
		wrk.writeShort(this.counterclockwise_poly_side_index);
		wrk.writeShort(this.clockwise_poly_owner);
		wrk.writeShort(this.counterclockwise_poly_owner);
		for(int i = 0; i < this.unused_bastards.length; i++)
			wrk.writeShort(this.unused_bastards[i]);

		mapWriter.write(data);//write entire entry
	}

	public short[] getEndpoints(){
		// Returns a new two-element array each call, so changing it does not alter this entry;
		// setEndpoints is needed for that.
		short[] epnt = new short[2];
		epnt[0] = this.endpoint1;
		epnt[1] = this.endpoint2;
		return epnt;
	}
	public short getFlags(){ return this.flags; }
	public short getLength(){ return this.length; }
	public short getHighestAdjacentFloor(){ return this.highest_adjacent_floor; }
	public short getLowestAdjacentCeiling(){ return this.lowest_adjacent_ceiling; }
	public short getClockwisePolySideIndex(){ return this.clockwise_poly_side_index; }
	public short getCounterClockwisePolySideIndex(){ return this.counterclockwise_poly_side_index; }
	public short getClockwisePolyOwner(){ return this.clockwise_poly_owner; }
	public short getCounterClockwisePolyOwner(){ return this.counterclockwise_poly_owner; }

	public void setEndpoints(short e1, short e2){ this.endpoint1 = e1; this.endpoint2 = e2; }
	/**
	 * Uses only e[0] and e[1]; an array shorter than two throws ArrayIndexOutOfBoundsException.
	 */
	public void setEndpoints(short[] e){ this.endpoint1 = e[0]; this.endpoint2 = e[1]; }
	public void setFlags(int flags){
		System.out.println("Flags orig: "+this.flags);
		// The cast keeps only the low 16 bits, so 0x10001 is stored as 1.
		this.flags = (short) flags;
		System.out.println("Flags new : "+this.flags);
	}
	public void setFlags(short flags){
		this.flags = flags;
		System.out.println("Flag set to "+flags);
	}
	public void setLength(short length){ this.length = length; }
	public void setHighestAdjacentFloor(short h){ this.highest_adjacent_floor = h; }
	public void setLowestAdjacentCeiling(short l){ this.lowest_adjacent_ceiling = l; }
	public void setClockwisePolySideIndex(short c){ this.clockwise_poly_side_index = c; }
	public void setCounterClockwisePolySideIndex(short c){ this.counterclockwise_poly_side_index = c; }
	public void setClockwisePolyOwner(short c){ this.clockwise_poly_owner = c; }
	public void setCounterClockwisePolyOwner(short c){ this.counterclockwise_poly_owner = c; }
}
