/*
 * Reads one level's Minf data from the map file when built and writes it back in write, after
 * Chunk writes the chunk header. Both directions use the same layout from 16 bytes past the
 * chunk's header offset: five shorts, 8 skipped bytes, a zero-terminated name, and an int entry at
 * byte 100. Setters call change() but reach the file only when write runs.
 */
package src.backend;

public class MinfChunk extends Chunk {

	/**
	 * Apart from the zero values, the mission and environment values are distinct single bits, so
	 * several fit in one short with bitwise OR.
	 */
	private static short MISSION_NONE = 0;
	private static short MISSION_EXTERMINATION = 1;
	private static short MISSION_EXPLORATION = 2;
	private static short MISSION_RETRIEVAL = 4;
	private static short MISSION_REPAIR = 8;
	private static short MISSION_RESCUE = 16;
	
	private static short ENVIRONMENT_NORMAL = 0;
	private static short ENVIRONMENT_VACUUM = 1;
	private static short ENVIRONMENT_MAGNETIC = 2;
	private static short ENVIRONMENT_REBELLION = 4;
	private static short ENVIRONMENT_LOW_GRAVITY = 8;
	private static short ENVIRONMENT_NETWORK = 16;
	private static short ENVIRONMENT_SINGLE_PLAYER = 32;
	
	private short environment_code;
	private short physics;
	private short landscape;
	private short mission;
	private short environment_flags;
	private String name;
	private int entry;

	public MinfChunk(Level level, ChunkHeader header){
		super(level, header);
		MapWriter mw = this.level.getMapData().getMapWriter();
		mw.seek(this.header.getOffset()+16); //skip header to get to data

		this.environment_code = mw.readShort();
		this.physics          = mw.readShort();
		this.landscape        = mw.readShort();
		this.mission          = mw.readShort();
		this.environment_flags= mw.readShort();
		// 16+10+8 puts the name at byte 34 of the chunk.
		mw.skipBytes(8);
		char newChar;
		byte present;
		String tmpName = "";
        while((present  = mw.readByte()) != 0){
            newChar = (char) present;
            tmpName +=newChar;
        }
        this.name = tmpName;
        // Seeking to 100 instead of reading on finds the entry at a fixed place, whatever the
        // name's length.
        mw.seek(this.header.getOffset()+100);
		this.entry            = mw.readInt();
	}

	public short getEnvironmentCode(){ return this.environment_code; }
	public short getPhysics(){ return this.physics; }
	public short getLandscape(){ return this.landscape; }
	public short getMission(){ return this.mission; }
	public short getEnvironmentFlags(){ return this.environment_flags; }
	public String getName(){ return this.name; }
	public int getEntry(){ return this.entry; }

	public void setEnvironmentCode(short code){ this.environment_code = code; change(); }
	public void setPhysics(short phys){ this.physics = phys; change(); }
	public void setLandscape(short landscape){ this.landscape = landscape; change(); }
	public void setMission(short mission){ this.mission = mission; change(); }
	public void setEnvironmentFlags(short flags){ this.environment_flags = flags; change(); }
	public void setName(String name){ this.name = name; change(); }
	public void setEntry(int entry){ this.entry = entry; change(); }

	public void write(){

		//write chunk header
		super.write();

		MapWriter mw = level.getMapData().getMapWriter();
		mw.seek(this.header.getOffset()+16); //skip header to get to data
		mw.writeShort(this.environment_code);
		mw.writeShort(this.physics);
		mw.writeShort(this.landscape);
		mw.writeShort(this.mission);
		mw.writeShort(this.environment_flags);
		mw.skipBytes(8); //skip pads
		// 34 plus 66 name bytes ends at 100, so writeInt lands where the constructor reads the
		// entry; names longer than 66 characters are cut.
		for(int i = 0; i < 66; i++){ //name field runs up to the entry at offset 100
			if(i < name.length()){ //is part of string
				mw.writeByte(name.charAt(i));
			}
			else //not part of string
				mw.writeByte(0); //pads with 0s
		}
		mw.writeInt(this.entry);
	}

	/**
	 * One Minf record per chunk.
	 */
	public int getNumEntries(){ return 1; }
	public int getEntryLength(){ return 0x600; }
}
