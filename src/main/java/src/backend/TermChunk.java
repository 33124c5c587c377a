/*
 * Holds a chunk's text as a char array with one char per byte, and moves it between strings, files
 * and the level's map data. The read method loads header.getLength() bytes after super.read(), and
 * write stores each char as one byte after super.write(), both at the same position in the map
 * data.
 */
package src.backend;

import java.io.File;
import java.io.RandomAccessFile;

import jp.selnolix.data.IChunk;

public class TermChunk extends Chunk implements IChunk
{
	private char[]	text;


	// CONSTRUCTORS
	public TermChunk(Level l, ChunkHeader ch)
	{
		super(l, ch);
	}
	public TermChunk()
	{
		super();
	}
	
	public void setText(String txt)
	{	
		this.text = txt.toCharArray();
	}
	public void setText(char[] txt)
	{
		this.text = txt;
	}
	public void setText(byte[] txt)
	{
		// Each byte becomes the char of its unsigned value, so bytes 0x80–0xFF become chars
		// U+0080–U+00FF; write and saveTerminal keep the low eight bits, the original bytes.
		char[] converted = new char[txt.length];		

		for(int i = 0; i < txt.length; i++) converted[i] = (char)(txt[i] & 0xFF);		
		this.text = converted;
	}
	public void setText(File textFile)
	{
	    try
	    {
	        RandomAccessFile r = new RandomAccessFile(textFile, "r");
	        byte[] b = new byte[(int)r.length()];
	        r.read(b);
	        r.close();
	        setText(b);
	    }
	    catch(Exception e)
	    {
	        // On any failure the stack trace is printed and text keeps its previous value.
	        e.printStackTrace();
	    }
	}
	public String getText()
	{
		return new String(this.text);
	}

	// INHERITED METHODS
	public void read()
	{
		super.read();
		MapWriter mw = this.level.getMapData().getMapWriter();
		// Text starts 16 bytes past the header offset; write seeks to the same place, so the two
		// stay symmetric.
		mw.seek(this.header.getOffset() + 16);
		byte[] data = new byte[this.header.getLength()];		
		mw.read(data);
		setText(data);
	}
	
	public void write()
	{
		super.write();
		MapWriter mw = this.level.getMapData().getMapWriter();
		mw.seek(this.header.getOffset() + 16);
		byte[] data = new byte[this.text.length];
		// The cast keeps only the low eight bits, so U+0141 is written as 0x41.
		for(int i = 0; i < this.text.length; i++) data[i] = (byte)this.text[i];
		mw.write(data);
	}
	
    public void saveTerminal(String filename)
    {
        try
        {
            RandomAccessFile r = new RandomAccessFile(filename, "rw");  
            // drop any old, longer content of the file
            r.setLength(0);
            // writeBytes likewise writes only each char's low byte, matching write.
            r.writeBytes(this.getText());
            r.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public int getEntryLength()
    {
        // Needs setText or read to have run first, or text is null and this throws
        // NullPointerException.
        return this.text.length;
    }
	public int getNumEntries()
	{
		return 1;
	}
}
