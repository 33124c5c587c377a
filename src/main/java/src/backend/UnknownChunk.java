package src.backend;

/**
 * A chunk of unrecognised type whose contents are kept as raw bytes.
 */
public class UnknownChunk extends Chunk{
	// Raw chunk data, written back unchanged.
	private byte[] data;
	/**
	 * The body is read once, here, from the map writer at the chunk's offset. write() puts the
	 * same bytes back at that offset.
	 */
	public UnknownChunk(Level level, ChunkHeader header) {
		super(level, header);
		
		data=new byte[header.getLength()];
		MapWriter mw=this.level.getMapData().getMapWriter();
		// The data follows the 16-byte chunk header.
		mw.seek(this.header.getOffset()+16);
		mw.read(data);
	}

	public void write() {
		super.write();
		MapWriter mw=level.getMapData().getMapWriter();
		mw.seek(header.getOffset()+16);
		mw.write(data);
	}
	
	public int getNumEntries(){
		return 1;
	}
	
	public int getEntryLength(){
		return 1;
	}
}
