/*
 * Common read, write and entry-size operations of a map chunk.
 */
package jp.selnolix.data;

public interface IChunk {
	
	abstract void read();
	abstract void write();
	abstract int getNumEntries();
	abstract int getEntryLength();
	
}
