/*
 * Mirrors the 128-byte MacBinary header that sits before the map data, reading every field in the
 * constructor and writing them back with a new CRC in write. Seek positions here count from the
 * start of the data, so -128 is the header's first byte. Only the two fork lengths have getters
 * and setters.
 */
package src.backend;

public class MacBinaryHeader{

	private final static int HEADER_LEN = 128;

	byte version = 0;
	byte fileNameLength;
	/**
	 * Always 63 bytes whatever fileNameLength says; the loops in the constructor and write copy
	 * all 63.
	 */
	byte[] filename = new byte[63];
	int fileType;
	int fileCreator;
	byte finderFlags;
	byte fill1 = 0;
	short vertical;
	short horizontal;
	short windowID;
	byte protect;
	byte fill2 = 0;
	int dataLength;
	int resourceLength;
	int creationDate;
	int modifiedDate;
	short infoCommentLength;
	byte moreFinderFlags;
	int signature;
	byte script;
	byte extendedFinderFlags;
	byte[] unused1 = new byte[8];
	int totalFileLength;
	short secondaryHeaderLength;
	byte macBin3Version;
	byte minimumMacBinaryVersion;
	short prevCRC;

	MapWriter mw;

	public MacBinaryHeader(MapWriter mw){

		this.mw = mw; //read the header fields from the 128 bytes before the data
		// Fields follow each other with no padding: dataLength starts at header byte 83, after
		// 1+1+63+4+4+1+1+2+2+2+1+1 bytes.
		mw.seek(-HEADER_LEN);

		this.version = mw.readByte();
		this.fileNameLength = mw.readByte();
		for(int i = 0; i < 63; i++) //filename
			this.filename[i] = mw.readByte();
		this.fileType = mw.readInt();
		this.fileCreator = mw.readInt();
		this.finderFlags = mw.readByte();
		this.fill1 = mw.readByte();
		this.vertical = mw.readShort();
		this.horizontal = mw.readShort();
		this.windowID = mw.readShort();
		this.protect = mw.readByte();
		this.fill2 = mw.readByte();
		this.dataLength = mw.readInt();
		this.resourceLength = mw.readInt();
		this.creationDate = mw.readInt();
		this.modifiedDate = mw.readInt();
		this.infoCommentLength = mw.readShort();
		this.moreFinderFlags = mw.readByte();
		this.signature = mw.readInt();
		this.script = mw.readByte();
		this.extendedFinderFlags = mw.readByte();
		for(int i = 0; i < 8; i++)
			this.unused1[i] = mw.readByte();
		this.totalFileLength = mw.readInt();
		this.secondaryHeaderLength = mw.readShort();
		this.macBin3Version = mw.readByte();
		this.minimumMacBinaryVersion = mw.readByte();
		this.prevCRC = mw.readShort();
	}

	public void write(){
		mw.seek(-HEADER_LEN);
		mw.writeByte(this.version);
		mw.writeByte(this.fileNameLength);
		for(int i = 0; i < 63; i++)
			mw.writeByte(this.filename[i]);
		mw.writeInt(this.fileType);
		mw.writeInt(this.fileCreator);
		mw.writeByte(this.finderFlags);
		mw.writeByte(this.fill1);
		mw.writeShort(this.vertical);
		mw.writeShort(this.horizontal);
		mw.writeShort(this.windowID);
		mw.writeByte(this.protect);
		mw.writeByte(this.fill2);
		mw.writeInt(this.dataLength);
		mw.writeInt(this.resourceLength);
		mw.writeInt(this.creationDate);
		mw.writeInt(this.modifiedDate);
		mw.writeShort(this.infoCommentLength);
		mw.writeByte(this.moreFinderFlags);
		mw.writeInt(this.signature);
		mw.writeByte(this.script);
		mw.writeByte(this.extendedFinderFlags);
		for(int i = 0; i < 8; i++)
			mw.writeByte(this.unused1[i]);
		mw.writeInt(this.totalFileLength);
		mw.writeShort(this.secondaryHeaderLength);
		mw.writeByte(this.macBin3Version);
		mw.writeByte(this.minimumMacBinaryVersion);
		mw.writeShort(0); //placeholder until the crc is calculated below

		//now we must calculate and write new CRC
		/*  read the first 124 bytes of the header into a byte[]
            apply CRC16 algorithm to it
            write the result back into the crc field
        */
		mw.seek(-HEADER_LEN);
		// 124 bytes cover every field before the CRC, which sits at header bytes 124 and 125, so
		// the CRC never covers itself.
		byte[] header124 = new byte[124];
		mw.read(header124);
		CRC16 crc16 = new CRC16();
		crc16.update(header124);

		System.out.println("Old Macbin CRC: "+this.prevCRC);
		// The cast keeps the low 16 bits of the CRC value to fit the two-byte field.
		this.prevCRC = (short) crc16.getValue();
		System.out.println("New Macbin CRC: "+this.prevCRC);

		// -4 is 128-4, header byte 124, so the new CRC overwrites the zero placeholder written
		// above.
		mw.seek(-4);
		mw.writeShort(this.prevCRC);
	}

	public int getDataLength(){ return this.dataLength; }
	public void setDataLength(int len){ this.dataLength = len; }
	public int getResourceLength(){ return this.resourceLength; }
	public void setResourceLength(int len){ this.resourceLength = len; }
}
