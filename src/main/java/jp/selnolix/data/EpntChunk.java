/*
 * Holds a level's endpoint records as EpntEntry objects, loaded from and saved to the map data at
 * this chunk's offset. read and write seek past the 16-byte chunk header, then let each entry read
 * or write its 16 bytes in turn, so entries keep their list order on disk. addEntry and
 * removeEntry change the list and pass the matching size change to the chunk header.
 */
package jp.selnolix.data;

import java.util.ArrayList;

import src.backend.Chunk;
import src.backend.ChunkHeader;
import src.backend.Level;
import src.backend.MapWriter;

public class EpntChunk extends Chunk implements IChunk{

    private ArrayList entries;
    private int numEntries;

    public EpntChunk(Level level, ChunkHeader header)
    {
        super(level, header);
        entries = new ArrayList(0);
    }

    public EpntChunk()
    {
        entries = new ArrayList(0);
    }

    public void read()
    {
        super.read();
        MapWriter mw = level.getMapData().getMapWriter();
        // A header length of 48 gives 3 entries, and leftover bytes short of a full entry are
        // ignored.
        numEntries = header.getLength() / EpntEntry.ENTRY_LENGTH;
        // entries start right after the 16-byte chunk header
        mw.seek(header.getOffset() + 16);
        for(int i = 0; i < numEntries; i++)
        {
            EpntEntry entry = new EpntEntry(this);
            entry.read();
            entries.add(entry);
        }
    }

    public void write()
    {
        super.write();
        MapWriter mw = level.getMapData().getMapWriter();
        mw.seek(header.getOffset() + 16);
        for(int i = 0; i < entries.size(); i++)
            ((EpntEntry)entries.get(i)).write();
    }

    public EpntEntry getEntry(int entry)
    {
        // An index past the end returns the last entry and prints a message.
        if(entry < entries.size())
            return (EpntEntry)entries.get(entry);
        else
        {
            System.out.println("ObjsChunk does not contain that many entries. Returning highest entry.");
            return (EpntEntry)entries.get(entries.size() - 1);
        }
    }

    public int getEntryLength()
    {
        return EpntEntry.ENTRY_LENGTH;
    }

    public int getNumEntries()
    {
        return entries.size();
    }

    public EpntEntry addEntry()
    {
        EpntEntry e = new EpntEntry(this);
        int len = getEntryLength();
        entries.add(e);
        // autoAdjust gets plus one entry length here and minus one entry length in removeEntry,
        // the same size and sign as the change to the list.
        header.autoAdjust(len);
        numEntries++;
        return e;
    }

    public void addEntry(EpntEntry e)
    {
        int len = getEntryLength();
        entries.add(e);
        header.autoAdjust(len);
        numEntries++;
    }

    public EpntEntry removeEntry(EpntEntry e)
    {
        // If e is not in the list, only a message is printed and the header and count stay as they
        // were, and e is returned either way.
        if(entries.contains(e))
        {
            entries.remove(e);
            header.autoAdjust(-1 * getEntryLength());
            numEntries--;
            return e;
        } else
        {
            System.out.println("That EpntEntry does not exist in the EpntChunk and can't be removed.");
            return e;
        }
    }
}
