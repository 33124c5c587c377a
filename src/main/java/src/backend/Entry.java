package src.backend;

/**
 * An entry is a series of data that is stored between headers in a chunk. It
 * may be any length, and it may have other subentries within it.
 */
public class Entry {
	protected Chunk chunk;

	protected boolean hasChanged = false;

	/**
	 * Creates an entry belonging to the given chunk.
	 *
	 * @param chunk The chunk to which it belongs.
	 */
	public Entry(Chunk chunk) {
		this.chunk = chunk;
	}

	/**
	 * Returns the chunk to which this section belongs.
	 *
	 * @return The chunk.
	 */
	public Chunk getChunk() {
		return chunk;
	}

	/**
	 * Returns whether or not this entry has been changed.
	 */
	public boolean hasChanged() {
		return hasChanged;
	}

	/**
	 * Also marks the owning chunk, and through it the level, as changed.
	 */
	public void change() {
		this.hasChanged = true;
		if (this.chunk != null) this.chunk.change();
	}

	public void resetChange() {
		this.hasChanged = false;
	}

	/**
	 * Subclasses write at the writer's current position, so callers seek first.
	 */
	public void write() {

	}

}
