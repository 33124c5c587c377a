package src.backend;

import java.io.RandomAccessFile;

public class ShPaChunk extends Chunk {
    //maximum patch file size: 256 kb
    private static final int MAXIMUM_LENGTH = 256 * 1024;
    private static final int SHPA_MAGIC_END = 1701733475;
    
    private ShPaEntry patch;
    
    public ShPaChunk(Level level, ChunkHeader header) {
        super(level, header);
    }
    public ShPaChunk() {}
    public ShPaChunk(byte[] data) {
        patch = new ShPaEntry(this, data);
    }
    
    /**
     * Loads a patch file straight from disk. Over-long and wrong-type files raise their own
     * exceptions; any other failure, such as a file shorter than four bytes, is printed and
     * counts as not a shapes patch.
     */
    public ShPaChunk(String path) throws NotShPaException, TooLongException {
        super();
        
        try (RandomAccessFile r = new RandomAccessFile(path, "r")) {
            
            if(r.length() > MAXIMUM_LENGTH) {
                    //throw exception outlining what happened
                System.out.println("File " + path + " exceeds maximum patch length.");
                throw new TooLongException();
            }
            
            //read last 4 bytes to determine if this is a ShPa or not
            r.seek(r.length() - 4);
            int magic = r.readInt();

            if(magic != SHPA_MAGIC_END) {
                //throw exception outlining what happened
                System.out.println("File " + path + " is not a shapes patch.");
                throw new NotShPaException(); 
            }   
            r.seek(0);
            byte[] data = new byte[(int) r.length()];
            r.read(data);
            
            //alleged valid ShPa and less than max size
            patch = new ShPaEntry(this, data);
        } //pass up the error
        catch(NotShPaException notShape) {
            throw new NotShPaException();
        }
        catch(TooLongException tooLong) {
            throw new TooLongException();
        }  
        catch(Exception e) {
            System.out.println("Exception in ShPa chunk:");
            e.printStackTrace();
            throw new NotShPaException();
	}
    }
    
    public void read() {
        super.read();
        
        MapWriter mw = level.getMapData().getMapWriter();
        
        //read the file
        mw.seek(this.header.getOffset() + 16);
        byte[] data = new byte[this.header.getLength()];
        mw.read(data);
        
        //wrap as the single ShPa entry
        patch = new ShPaEntry(this, data);
    }
    public void write() { 
        super.write();

        MapWriter mw = level.getMapData().getMapWriter();
        mw.seek(this.header.getOffset() + 16);
        
        mw.write(patch.getData());
    }
    
    public int getEntryLength() {
        return patch.length(); 
    }

    public int getNumEntries() {
        //ShPa chunks *always* have one entry.
        return 1;
    }
    
    public ShPaEntry getPatch() {
        return patch;
    }
    
    /**
     * Requires an existing patch. The header grows or shrinks by the size change, e.g. old 100
     * bytes, new 40 gives autoAdjust(-60).
     */
    public void setPatch(ShPaEntry p) {
        //adjust chunk
        int oldLength = patch.length();
        int newLength = p.length();
        
        int diff = newLength - oldLength;
        
        patch = p;
        this.header.autoAdjust(diff);
    }
    
    /**
     * Replaces the patch with a zero-length one, shrinking the header by the old length.
     */
    public void blankPatch() {
        byte[] data = {};
        
        setPatch(new ShPaEntry(this, data));
    }
}
