/*
 * Loads a whole map file into memory and writes it back. The constructor opens a MapWriter, reads
 * the 88-byte fixed header, then reads one 84-byte directory entry per level at mapLength and lets
 * each Level parse its chunks. write reverses this: header, each level, the directory trailers and
 * lastly the checksum. The MapWriter, mapLength and the merged flag are shared by all these steps,
 * and hasChanged records edits made through the setters.
 */
package src.backend;

import java.util.ArrayList;

public class MapData{

    private static boolean READ_PATCH = false;
    private static String PATCH_PATH = "Shapes Patch";
    
    private ArrayList levels;
    private MapWriter mw;

    private boolean isValidMapFile = true;
	/**
	 * Starts true; the constructor sets it false once a level's length plus 138 equals fileLength,
	 * and nothing sets it back to true.
	 */
	private boolean isMergedMapFile = true;

    private short version;
    private short dataVersion;
    private char[] mapName = new char[64];
    private long checksum;
    private int mapLength;
    private short numLevels;
    private short appSpecificDirSize;
    private short entryHeaderSize;
    private short baseDirectoryEntrySize;
    private int parentChecksum;

    /**
     * Used only for unmerged detection: the MacBinary data fork length when wrapped, otherwise the
     * raw file length.
     */
    private long fileLength = 0;
    
    private boolean hasChanged = false;
    private boolean isOptimized = false;
    public MapData (String filePath){

		System.out.println("Reading map ...");
		long startTime = System.currentTimeMillis();
        mw = new MapWriter (filePath);
        // A file that fails to load is no valid map, and levels stays null.
        if(!mw.getFileLoaded()){
        	isValidMapFile = false;
        	return;
        }
        if(mw.isValidMapFile()){
            isValidMapFile = true;
			if(mw.isMacBinary()){
				// the data fork length, 4 bytes at byte 83 of the MacBinary header
				mw.seek(83-128);
				fileLength = mw.readInt();
			}
			else
				fileLength = mw.length();
		}
		else{
			isValidMapFile = false;
			return;
		}

        readHeader();
        levels = new ArrayList(0);
        //loop through levels and put them into an arraylist called Levels!
        for(int levelIndex = 0; levelIndex < numLevels; levelIndex++){
            System.out.println("Level "+levelIndex);
            Level level  = new Level(this);
            // Directory entries are 84 bytes apart from mapLength; with mapLength 50000, level 2
            // is read at 50168.
            mw.seek(mapLength+(levelIndex*84));
            print(mapLength);
            print("Seeking to "+(mapLength+(levelIndex*84)));
            level.setOffset(mw.readInt());
            level.setLength(mw.readInt());

            //autodetect unmerged map from the level length
            long sum = (level.getLength()+128+10);
            if(sum == fileLength)
            	isMergedMapFile = false;

            if(isMergedMapFile)
            	level = processMergedLevel(level);
            else
            	level = processUnmergedLevel(level);

            print("\tName: "+level.getLevelSelectName()+"\n------------------");
            // Clearing here keeps the building of a level during load from counting as an edit.
            level.resetChange();
            levels.add(level);
			System.out.println(levels.size()+" levels in arraylist");
		}
		resetChange();
        System.out.println("Reading took "+(System.currentTimeMillis()-startTime) + " milliseconds.");
    }

    public void change(){
		hasChanged = true;
	}
	public void resetChange(){
		hasChanged = false;
	}
	public boolean hasChanged(){ return hasChanged; }

    private Level processMergedLevel(Level level){

        //skip unused bytes
        mw.skipBytes(8);

        //parse entry flags (1 shorts)
        level.setFlags(mw.readShort());

        //parse level select name (null-terminated)
        char newChar;
        byte present;
        String tmpName = "";
        // Reads up to a zero byte, casting each byte straight to char with no charset decoding.
        while((present  = mw.readByte()) != 0){
            newChar = (char) present;
            tmpName +=newChar;
        }
		level.setLevelSelectName(tmpName);
        level.processChunks();
        return level;
    }

    private Level processUnmergedLevel(Level level){
    	//values below come from minf chunk
    	level.processChunks();
		level.setLevelSelectName(level.getMinfChunk().getName());
		level.setFlags((short) level.getMinfChunk().getEntry());
		return level;
	}
    
    public boolean isMergedMapFile(){ return isMergedMapFile; }
    
	public void setMapWriter(MapWriter mw){ this.mw = mw; change(); }
	public void setNumLevels(short numLevels){ this.numLevels = numLevels; change(); }
	public void setMapLength(int mapLength){
		int diff = mapLength-this.mapLength;
		this.mapLength = mapLength;
    	print("Map Length set to "+mapLength);
    	change();
	}
	public void setLevels(ArrayList levels){ this.levels = levels; change(); }
	public void setLevel(int num, Level level){ levels.set(num, level); change(); }

	public MapWriter getMapWriter(){ return mw; }
	public short getNumLevels(){ return numLevels; }
	public int getMapLength(){ return mapLength; }
	public ArrayList getLevels(){ return levels; }
	public Level getLevel(int num){ return (Level) levels.get(num); }
	public boolean getIsValidMap(){ return isValidMapFile; }
	public boolean isOptimized(){ return isOptimized; }
	public void setOptimized(boolean b){ isOptimized = b; }
    
	public static void print(String msg){ System.out.println(msg); }
    public static void print(long msg){ System.out.println(msg); }

/*
*********************************************************************************
*/

    public void write(){
		System.out.println("Saving map...");
		long startTime = System.currentTimeMillis();

	    mw.setFileSize(this);
	    mw.zeroMap(); //zeroes the map header
		//writes mac binary header
		if(mw.isMacBinary()){ mw.writeMacBinary(); }

		//updates descriptive values in header
		writeHeader();

	    // Levels 0 to numLevels-1 are fetched with getLevel, so the list must hold at least
	    // numLevels levels.
	    for(int i = 0; i < numLevels; i++){
	    	System.out.print("\n\tWriting level "+i);
	    	getLevel(i).write();
	    	getLevel(i).resetChange();
		}
        writeTrailers();
		// Comes last so the checksum slot at byte 68, left as 0 by writeHeader, is filled only
		// after the levels and trailers are written.
		writeChecksum();
		resetChange();
		System.out.println("Writing took "+(System.currentTimeMillis()-startTime) + " milliseconds.");
    }
    
    
    public void writeFlags(int level){
    	short flags = ((Level) levels.get(level)).getFlags();
    	// Flags sit 16 bytes into a level's directory entry; for level 1 with mapLength 50000 that
    	// is 50100.
    	mw.seek((mapLength+(84*level))+16);
    	mw.writeShort(flags);
	}

    public void writeTrailers(){
        //offset, length, index, flags, name - for numlevels
        for (int i = 0; i < numLevels; i++) {
            writeOffset(i);
            writeLength(i);
            // Merged entries fill offset, length, index, mission, environment flags, a zero short,
            // flags and the 64-byte name; the mission write depends on writeIndex leaving the
            // writer at byte 10. Unmerged ones hold offset, length and a zero short, 10 bytes, the
            // trailer length writeChecksum uses.
            if(isMergedMapFile){
            	writeIndex(i);
            	// the Minf chunk's mission and environment follow the index, then the entry flags
            	mw.writeShort(getLevel(i).getMinfChunk().getMission());
            	mw.writeShort(getLevel(i).getMinfChunk().getEnvironmentFlags());
            	mw.writeShort(0);
            	writeFlags(i);
            	writeLevelSelectName(i);
			}
			else{
            	mw.writeShort(0);
			}
        }
	}

    public void writeIndex(int level){
        mw.seek(mapLength+(84*level)+8);
        mw.writeShort((short) level);
	}

    public void writeLevelSelectName(int level){
        String levelSelectName = ((Level) levels.get(level)).getLevelSelectName();
        // Names over 64 characters are cut to 64 and shorter ones are padded with zero bytes, so
        // exactly 64 bytes are written.
        if(levelSelectName.length() > 64)
            levelSelectName = levelSelectName.substring(0,64);
        mw.seek(mapLength+(84*level)+18);
        for(int i = 0; i < 64; i++){
            if(i < levelSelectName.length()) //if is part of string
                mw.writeByte(levelSelectName.charAt(i));
                else //if is not part of string
                    mw.writeByte(0);
		}
	}

    public void writeOffset(int level){
        int offset = ((Level) levels.get(level)).getOffset();
        mw.seek(mapLength+(84*level));
        mw.writeInt(offset);
    }

    public void writeLength(int level){
        int length = ((Level) levels.get(level)).getLength();
        mw.seek(mapLength+(84*level)+4);
        mw.writeInt(length);
    }

/*
*********************************************************************************
*/

public void autoAdjust(int len, int off){
		System.out.println("Autoadjusting map.");
		for(int i = 0; i < levels.size(); i++){
            System.out.println("Level "+i);
			Level level = (Level) levels.get(i);
			System.out.println("Level "+i+" autoAdjust:");
			level.autoAdjust(len, off);
		}
		adjust(len);
	}

	public void adjust(int len){
		setMapLength(getMapLength()+len);
	}

	public void readHeader(){
		// Layout: version at 0, data version at 2, name 4 to 67, checksum 68, mapLength 72, level
		// count 76, three shorts, then the parent checksum ending at byte 88.
		mw.seek(0);
        version = mw.readShort();
        print(version);
        dataVersion = mw.readShort();
        print(""+dataVersion+"\n");
        char newChar;
        for(int z = 0; z < 64; z++){
            newChar = (char) mw.readByte();
            mapName[z] = newChar;
            if(mapName[z] != 0){
                System.out.print(mapName[z]);
            }
        }

		checksum = mw.readInt();
		print("\n"+checksum);
		mapLength = mw.readInt();
		print(mapLength);

		numLevels = mw.readShort();
		print(numLevels+" level(s) found in map.");
		appSpecificDirSize = mw.readShort();
		entryHeaderSize = mw.readShort();
		baseDirectoryEntrySize = mw.readShort();
		parentChecksum = mw.readInt();
    }

    public void writeHeader(){
        mw.seek(0);
        mw.writeShort(version);
        mw.writeShort(dataVersion);
        for(int z = 0; z < 64; z++){
            mw.writeByte((byte) mapName[z]);
        }

		System.out.println("Original Checksum: "+(int) checksum);
		//checksum is written as 0 here and filled in by writeChecksum
		mw.writeInt(0);
        mw.writeInt(mapLength);
		print(mapLength);

        mw.writeShort(numLevels);
        mw.writeShort(appSpecificDirSize);
        mw.writeShort(entryHeaderSize);
        mw.writeShort(baseDirectoryEntrySize);
        mw.writeInt(parentChecksum);

        // Twenty zero shorts pad the header from byte 88 to 128.
        for(int i = 0; i < 20; i++)
            mw.writeShort(0);
	}

	public void writeNew(String path){
		mw.newRF(path, this);
		write();
	}

	public void writeChecksum(){
		// Merged files carry 84 bytes per level after mapLength, so three levels give 252;
		// unmerged ones carry one 10-byte trailer.
		int trailerLength = numLevels*84;

		if(!isMergedMapFile)
			trailerLength = 10;

		checksum = mw.generateChecksum(mapLength, trailerLength);
		System.out.println("\nNew Checksum     : "+(int) checksum);
    	mw.seek(68);
    	mw.writeInt((int) checksum);
	}
}
