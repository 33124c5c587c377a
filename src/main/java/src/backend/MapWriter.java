package src.backend;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.zip.CRC32;

/**
 * The open map file, read and written big-endian. Positions are those of the map data: in a
 * MacBinary file the data fork starts 128 bytes in, so position -128 is the MacBinary header.
 * Errors are printed, not thrown; a failed read gives 0.
 */
public class MapWriter{

	private RandomAccessFile rf;
	private boolean fileLoaded = false;
	private boolean macBinary = false;
	// where the map data starts in the file: 128 in a MacBinary file, else 0
	private int base = 0;
	// the size of the map data that setFileSize gave, and the MacBinary header it read, which
	// writeMacBinary stores it in
	private int dataLength;
	private MacBinaryHeader macHeader;

	public MapWriter(String path){
		try{
			rf = new RandomAccessFile(path, "rw");
			fileLoaded = true;
			macBinary = checkMacBinary();
			if(macBinary) base = 128;
		}
		catch(Exception e){
			System.out.println("Could not open "+path+": "+e);
		}
	}

	/**
	 * A MacBinary header has zeros at bytes 0 and 74, a name of 1 to 63 characters and, at 124,
	 * the CRC-16 of the 124 bytes before it.
	 */
	private boolean checkMacBinary() throws IOException{
		if(rf.length() < 256) return false;
		byte[] h = new byte[128];
		rf.seek(0);
		rf.readFully(h);
		if(h[0] != 0 || h[74] != 0 || h[1] < 1 || h[1] > 63) return false;
		byte[] first = new byte[124];
		System.arraycopy(h, 0, first, 0, 124);
		CRC16 crc = new CRC16();
		crc.update(first);
		return crc.getValue() == (short) (((h[124] & 0xFF) << 8) | (h[125] & 0xFF));
	}

	/**
	 * The map header must hold a known version, 16-byte chunk headers, at least one level and a
	 * level directory inside the data.
	 */
	public boolean isValidMapFile(){
		if(!fileLoaded || length() < 128) return false;
		seek(0);
		short version = readShort();
		seek(72);
		int directory = readInt();
		int numLevels = readShort();
		skipBytes(2);
		int entryHeaderSize = readShort();
		return version >= 0 && version <= 4 && entryHeaderSize == 16 && numLevels > 0
			&& directory >= 128 && directory <= length() - 10;
	}

	public boolean getFileLoaded(){ return fileLoaded; }
	public boolean isMacBinary(){ return macBinary; }

	public long length(){
		try{ return rf.length() - base; }
		catch(IOException e){ e.printStackTrace(); return 0; }
	}

	public long getFilePointer(){
		try{ return rf.getFilePointer() - base; }
		catch(IOException e){ e.printStackTrace(); return 0; }
	}

	public void seek(long pos){
		try{ rf.seek(pos + base); }
		catch(IOException e){ e.printStackTrace(); }
	}

	public int skipBytes(int n){
		try{ return rf.skipBytes(n); }
		catch(IOException e){ e.printStackTrace(); return 0; }
	}

	public int read(byte[] b){
		try{ return rf.read(b); }
		catch(IOException e){ e.printStackTrace(); return 0; }
	}

	public byte readByte(){
		try{ return rf.readByte(); }
		catch(IOException e){ e.printStackTrace(); return 0; }
	}

	public short readShort(){
		try{ return rf.readShort(); }
		catch(IOException e){ e.printStackTrace(); return 0; }
	}

	public int readUnsignedShort(){
		try{ return rf.readUnsignedShort(); }
		catch(IOException e){ e.printStackTrace(); return 0; }
	}

	public int readInt(){
		try{ return rf.readInt(); }
		catch(IOException e){ e.printStackTrace(); return 0; }
	}

	public void write(byte[] b){
		try{ rf.write(b); }
		catch(IOException e){ e.printStackTrace(); }
	}

	public void writeByte(int b){
		try{ rf.writeByte(b); }
		catch(IOException e){ e.printStackTrace(); }
	}

	public void writeShort(int s){
		try{ rf.writeShort(s); }
		catch(IOException e){ e.printStackTrace(); }
	}

	public void writeInt(int i){
		try{ rf.writeInt(i); }
		catch(IOException e){ e.printStackTrace(); }
	}

/*
*********************************************************************************
*/

	/**
	 * Sizes the data to the map length plus the level directory (84 bytes a level, or the 10-byte
	 * trailer of an unmerged map). A MacBinary file pads the data to 128 bytes and keeps its
	 * resource fork after it.
	 */
	public void setFileSize(MapData md){
		dataLength = md.getMapLength() + (md.isMergedMapFile() ? md.getNumLevels()*84 : 10);
		try{
			if(!macBinary){
				rf.setLength(dataLength);
				return;
			}
			macHeader = new MacBinaryHeader(this);
			byte[] resource = new byte[macHeader.getResourceLength()];
			rf.seek(base + padded(macHeader.getDataLength()));
			rf.read(resource);
			rf.setLength(base + padded(dataLength) + padded(resource.length));
			rf.seek(base + dataLength);
			rf.write(new byte[padded(dataLength) - dataLength]);
			rf.write(resource);
		}
		catch(IOException e){ e.printStackTrace(); }
	}

	private static int padded(int len){ return (len + 127) / 128 * 128; }

	/**
	 * Zeroes the 128-byte map header, which MapData.writeHeader then rewrites.
	 */
	public void zeroMap(){
		seek(0);
		write(new byte[128]);
	}

	/**
	 * Stores the new data length in the MacBinary header and rewrites it with its CRC.
	 */
	public void writeMacBinary(){
		macHeader.setDataLength(dataLength);
		macHeader.write();
	}

	/**
	 * The CRC-32 of the map data, levels and directory, with the checksum field read as zero.
	 */
	public long generateChecksum(int mapLength, int trailerLength){
		byte[] data = new byte[mapLength + trailerLength];
		seek(0);
		read(data);
		for(int i = 68; i < 72; i++) data[i] = 0;
		CRC32 crc = new CRC32();
		crc.update(data);
		return crc.getValue();
	}

	/**
	 * Copies the file to path and goes on there, leaving the old file as it was.
	 */
	public void newRF(String path, MapData md){
		try{
			byte[] all = new byte[(int) rf.length()];
			rf.seek(0);
			rf.readFully(all);
			rf.close();
			Files.write(new File(path).toPath(), all);
			rf = new RandomAccessFile(path, "rw");
		}
		catch(IOException e){ e.printStackTrace(); }
	}
}
