/*
 * A chunk type with entry length 0 that adds no reading or writing of its own; numEntries keeps
 * its default 0 because nothing here assigns it.
 */
package jp.selnolix.data;

import java.util.ArrayList;

import src.backend.Chunk;
import src.backend.ChunkHeader;
import src.backend.Level;

public class TermChunk extends Chunk {

	private ArrayList entries;
	private int numEntries;

	public TermChunk(Level level, ChunkHeader header)
	{
		super(level, header);
		entries = new ArrayList(0);
	}

	public TermChunk(){
		entries = new ArrayList(0);
	}

	public int getEntryLength()
	{
		return 0;
	}

	public int getNumEntries()
	{
		return numEntries;
	}
}
