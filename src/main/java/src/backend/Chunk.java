/*
 * Base for a level's chunks, tying a ChunkHeader to its Level. Tag, offsets and length are read
 * through the header. Change marks flow upward from header to chunk to level, so any edit marks
 * the level as changed. Subclasses supply entry size and count and extend write.
 */
package src.backend;

public abstract class Chunk {
	protected Level level;
	protected ChunkHeader header;
	protected boolean hasChanged = false;


	public Chunk(Level level, ChunkHeader header) {
		this.level = level;
		this.header = header;
		// This back-link also calls change, so a newly built chunk and its level start out marked
		// changed; header must be non-null.
		this.header.setChunk(this);
	}

	public Chunk() {

	}

	public boolean hasChanged() {
		return hasChanged;
	}

	/**
	 * Marks this chunk as changed and passes the change on to its level.
	 */
	public void change() {
		this.hasChanged = true;
		if (this.level != null) this.level.change();
	}

	public void resetChange() {
		this.hasChanged = false;
	}

	public void setLevel(Level level) {
		change();
		this.level = level;
	}

	public void setHeader(ChunkHeader header) {
		change();
		this.header = header;
	}

	public Level getLevel() {
		return this.level;
	}

	public ChunkHeader getHeader() {
		return this.header;
	}

	public int getTag() {
		return header.getTag();
	}

	public int getNextOffset() {
		return header.getNextOffset();
	}

	public int getLength() {
		return header.getLength();
	}

	public int getOffset() {
		return header.getOffset();
	}

	public abstract int getEntryLength();

	public abstract int getNumEntries();

	public void write() {
		System.out.print(".");
		header.write();
	}

	public void read() {
		// Nothing here
	}
}
