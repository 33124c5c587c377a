package src.backend;

/**
 * The raw bytes of a shapes patch, the single entry of a ShPa chunk.
 */
public class ShPaEntry extends Entry {
	private byte[] data;

	public ShPaEntry(Chunk chunk, byte[] data) {
		super(chunk);
		this.data = data;
	}

	public byte[] getData() { return data; }

	public int length() { return data.length; }
}
