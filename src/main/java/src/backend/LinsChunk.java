package src.backend;

import java.util.ArrayList;

/*
 *@Title: LinsChunk
 *@Description: This Chunk describes the lines of the level, one 32-byte LinsEntry each.
 *
 *@Extends Chunk
 */
public class LinsChunk extends Chunk {

	private ArrayList entries;

	public LinsChunk(Level level, ChunkHeader header) {
		super(level, header);
		this.entries = new ArrayList(0);
	}

	/**
	 * If request is for entry that doesn't exist, gives highest entry.
	 */
	public LinsEntry getEntry(int entry){
		if(entry < entries.size())
			return (LinsEntry) entries.get(entry);
		System.out.println("LinsChunk does not contain that many entries. Returning highest entry.");
		return (LinsEntry) entries.get(entries.size()-1);
	}

	public void read(){
		super.read();
		MapWriter mw = level.getMapData().getMapWriter();
		int numEntries = header.getLength() / LinsEntry.ENTRY_LENGTH;
		mw.seek(header.getOffset() + 16); //Points to start of Data for this chunk
		for(int i = 0; i < numEntries; i++)
			entries.add(new LinsEntry(this).read());
	}

	public void write(){
		super.write();
		MapWriter mw = level.getMapData().getMapWriter();
		mw.seek(header.getOffset() + 16);
		for(int i = 0; i < entries.size(); i++)
			((LinsEntry) entries.get(i)).write();
	}

	public int getNumEntries(){
		return entries.size();
	}

	public int getEntryLength(){
		return LinsEntry.ENTRY_LENGTH;
	}
}
