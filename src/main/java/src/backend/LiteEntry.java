/*
 * An Entry subclass adding nothing; it only passes its Chunk to Entry.
 */
package src.backend;

public class LiteEntry extends Entry {
	public LiteEntry(Chunk chunk) {
		super(chunk);
	}
}
