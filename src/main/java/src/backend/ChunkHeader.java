package src.backend;

/**
 * All chunks have a header that contains basic information about the chunk,
 * such as it's four-letter name, what the next offset is, and the length.
 */
public class ChunkHeader {
	// 4 character long chunk name in String and tag form
	String tagString;

	int tag;

	// The offset, relative to the level, to where the next chunk starts
	int nextOffset;

	// Where the header is and the chunk offset.
	int offset;

	// The length of the chunk
	int length;

	// The chunk to which this header belongs
	Chunk chunk;

	private boolean hasChanged = false;

	/**
	 * Tells the header which chunk it belongs to. Very important.
	 *
	 * @param chunk The chunk to which it belongs, e.g. the JUCE chunk or ShPa chunk.
	 */
	public void setChunk(Chunk chunk) {
		this.chunk = chunk;
		change();
	}

	/**
	 * Sets the tag of this header.
	 *
	 * @param tag A four-character tag such as "JUCE" or "plac", packed into an int.
	 */
	public void setTag(int tag) {
		this.tag = tag;
		change();
	}

	/**
	 * Sets the tag string of this header.
	 *
	 * @param tag A tag such as "JUCE" or "plac".
	 */
	public void setTagString(String tag) {
		// Unlike the tag and offset setters, this does not mark the header changed.
		this.tagString = tag;
	}

	/**
	 * Sets the next offset of this header.
	 *
	 * @param nextOffset The offset to where the next chunk begins. Should be zero if
	 *                   this is the last chunk.
	 */
	public void setNextOffset(int nextOffset) {
		this.nextOffset = nextOffset;
		change();
	}

	/**
	 * Sets the length of this header.
	 *
	 * @param length The number of following bytes that compose this chunk.
	 */
	public void setLength(int length) {
		// Does not mark the header changed; call change() separately when that is needed.
		this.length = length;
	}

	/**
	 * Adjusts the length of the chunk and shifts the rest of the map data.
	 *
	 * @param diff The number of bytes length must be adjusted by.
	 */
	public void autoAdjust(int diff) {
		// Needs chunk and its level set. Grows this chunk by diff, then shifts the map data past
		// this header's offset.
		System.out.println("Old length: " + getLength());
		adjust(diff);
		chunk.getLevel().getMapData().autoAdjust(diff, this.getOffset());
	}

	/**
	 * The argument is a signed delta, not a new length; 512 adjusted by -12 gives 500.
	 */
	public void adjust(int diff) {
		setLength(getLength() + diff);
		System.out.println("New length: " + getLength());
	}

	/**
	 * Sets the offset of this header.
	 *
	 * @param offset The offset to where this chunk appears in the data.
	 */
	public void setOffset(int offset) {
		// An absolute position in the map data, unlike nextOffset, which is relative to the level.
		this.offset = offset;
		change();
	}

	/**
	 * Returns the chunk to which this header belongs.
	 *
	 * @return For example, the JUCE chunk or ShPa chunk.
	 */
	public Chunk getChunk() {
		return this.chunk;
	}

	/**
	 * Returns the tag of this header.
	 *
	 * @return A four-character tag such as "JUCE" or "plac", packed into an int.
	 */
	public int getTag() {
		return tag;
	}

	/**
	 * Returns the tag string of this header.
	 *
	 * @return A tag such as "JUCE" or "plac".
	 */
	public String getTagString() {
		return tagString;
	}

	/**
	 * Returns the next offset of this header.
	 *
	 * @return The offset to where the next chunk begins. Should be zero if this is
	 * the last chunk.
	 */
	public int getNextOffset() {
		return nextOffset;
	}

	/**
	 * Returns the length of this header.
	 *
	 * @return The number of following bytes that compose this chunk.
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Returns the offset of this header.
	 *
	 * @return The offset to where this chunk appears in the data.
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * Returns whether or not this header has been changed.
	 */
	public boolean hasChanged() {
		return hasChanged;
	}

	/**
	 * The flag propagates up to the chunk, which passes it on to its level.
	 */
	public void change() {
		this.hasChanged = true;
		if (this.chunk != null) this.chunk.change();
	}

	public void resetChange() {
		this.hasChanged = false;
	}

	/**
	 * Writes the 16-byte header the reader expects: tag, nextOffset, length and a zero int. Chunk
	 * data follows at offset + 16.
	 */
	public void write() {
		MapWriter mw = chunk.getLevel().getMapData().getMapWriter();
		mw.seek(offset);
		mw.writeInt(tag);
		mw.writeInt(nextOffset);
		mw.writeInt(length);
		mw.writeInt(0);

	}
}
