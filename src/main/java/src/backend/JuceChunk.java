package src.backend;

import java.util.ArrayList;

/**
 * The JUCE chunk, which holds a free-text comment for the level.
 */
public class JuceChunk extends Chunk {
	// The comment entries of this chunk.
	private ArrayList entries = new ArrayList(0);

	public JuceChunk() {
	}

	/**
	 * Instantiates the JUCE chunk with a chunk header and more. Also opens the chunk
	 * for reading and reads it.
	 *
	 * @param level  The level to which the chunk belongs.
	 * @param header The header to which this chunk refers.
	 */
	public JuceChunk(Level level, ChunkHeader header) {
		super(level, header);

		MapWriter mw = this.level.getMapData().getMapWriter();
		// Data starts after the 16-byte header. A length of 1100 gives two 512-byte entries, and
		// the last 76 bytes are not read.
		mw.seek(this.header.getOffset() + 16);

		int numEntries = header.getLength() / JuceEntry.ENTRY_LENGTH;

		for (int i = 0; i < numEntries; i++) {
			mw.seek(this.header.getOffset() + 16 + i * JuceEntry.ENTRY_LENGTH);
			byte[] data = new byte[JuceEntry.ENTRY_LENGTH];
			mw.read(data);
			entries.add(new JuceEntry(this, data));
		}
	}

	/**
	 * Creates a chunk holding the given comment.
	 *
	 * @param comment The comment that should be crammed into the data stream.
	 */
	public JuceChunk(String comment) {
		// Has no level or header until Level.addChunk attaches them.
		entries.add(new JuceEntry(this));
		setComment(comment);

	}

	/**
	 * Gets the comment of the JUCE chunk, taken from its first entry.
	 *
	 * @return The comment text.
	 */
	public String getComment() {
		// Only the first entry is read; an empty list throws.
		return ((JuceEntry) entries.get(0)).getComment();
	}

	/**
	 * Sets the comment of the chunk.
	 *
	 * @param comment The comment that should be crammed into the data stream.
	 */
	public void setComment(String comment) {
		// An empty chunk gets a blank entry first, so that index 0 exists.
		if (entries.isEmpty() || entries.get(0) == null) {
			entries.add(new JuceEntry(this));
		}
		((JuceEntry) entries.get(0)).setComment(comment);
	}

	/**
	 * Writes the JUCE chunk to the file.
	 */
	public void write() {
		super.write();
		MapWriter mw = this.level.getMapData().getMapWriter();
		// super.write() has written the header; the entries follow back to back, 512 bytes each.
		mw.seek(header.getOffset() + 16);

		System.out.println("Writing JUCE @ " + (header.getOffset() + 16));
		for (int i = 0; i < entries.size(); i++) {
			System.out.println("Writing comment:\n" + ((JuceEntry) entries.get(i)).getComment());
			((JuceEntry) entries.get(i)).write();
		}

	}

	/**
	 * Gets the length of a JUCE entry.
	 *
	 * @return 512, so far.
	 */
	public int getEntryLength() {
		// Level.addChunk multiplies this by getNumEntries to size a new header.
		JuceEntry entry = (JuceEntry) entries.get(0);
		return entry.ENTRY_LENGTH;
	}

	/**
	 * Gets the number of JUCE entries.
	 *
	 * @return The number of sub-entries.
	 */
	public int getNumEntries() {
		return entries.size();
	}
}
