package src.backend;

import java.util.ArrayList;

/*
 *@Title: ObjsChunk
 *@Description: This Chunk describes all of the item and monster placement in the level.
 *				Each entry describes the object.
 *
 *@Extends Chunk
 */
public class ObjsChunk extends Chunk {

	/**
	 * @typ ObjsEntry
	 * @directed true
	 */
	private ArrayList entries;
	private int numEntries;

	/**
	 * The list starts empty. read fills it from the map data, and addEntry adds to it one entry at
	 * a time.
	 */
	public ObjsChunk(Level level, ChunkHeader header) {
		//Take constructor from Chunk
		super(level, header);

		//Create new ArrayList of entries
		this.entries = new ArrayList(0);
	}

	/**
	 * Empty constructor
	 */
	public ObjsChunk() {
		this.entries = new ArrayList(0);
	}

	/**
	 * Returns the ObjsEntry requested from the ArrayList of entries
	 * If request is for entry that doesn't exist, gives highest entry.
	 */
	public ObjsEntry getEntry(int entry){
		// An index at or past the end falls back to the last entry. With no entries, or with a
		// negative index, the list access throws.
		if(entry < entries.size()){
			return (ObjsEntry) entries.get(entry);
		} else {
			System.out.println("ObjsChunk does not contain that many entries. Returning highest entry.");
			return (ObjsEntry) entries.get(entries.size()-1);
		}
	}

	/**
	 * The read function: Populate 'entries' (ArrayList) with ObjsEntries
	 */
	public void read()
	{
		super.read(); // Needed!

		MapWriter mw = level.getMapData().getMapWriter(); //MapWriter

		// Integer division drops a trailing partial entry, so a length of 170 gives 10 entries.
		numEntries = (header.getLength() / ObjsEntry.ENTRY_LENGTH); //Entries are 16 bytes each

		// The first 16 bytes at the chunk offset are the chunk header. Each entry read advances
		// the writer 16 bytes, so the entries sit back to back.
		mw.seek(header.getOffset() + 16); //Points to start of Data for this chunk
		for(int i = 0; i < numEntries; i++){
			ObjsEntry objsEntry = new ObjsEntry(this);
			objsEntry.read(); //Processes it's own data.
			entries.add(objsEntry);
		}
	}

	public void write(){
		super.write();
		MapWriter mw = level.getMapData().getMapWriter(); //MapWriter
		// Entries are written back to back in list order from just past the header. add and remove
		// keep the header length at 16 bytes per entry.
		mw.seek(header.getOffset() + 16); //Points to start of object data
		for(int i = 0; i < entries.size(); i++){
			((ObjsEntry)entries.get(i)).write();
		}
	}

	public int getNumEntries(){
		return entries.size();
	}

	public boolean contains(ObjsEntry o){
		return entries.contains(o);
	}

	public int getEntryLength(){
		return ObjsEntry.ENTRY_LENGTH;
	}

	public ObjsEntry addEntry(){
		ObjsEntry o = new ObjsEntry(this);
		o.setType((short) 1);
		o.setSubtype((short) 0);
		o.setFacing((short) 0);
		o.setPolygon((short) 0);
		// A new object sits at the centre of polygon 0 at height 0. Both classes use the 1/1024
		// scale, so the stored coordinates equal the polygon's centre.
		PolyEntry p = level.getPolyChunk().getEntry(0);
		double x = p.getX();
		double y = p.getY();
		double z = 0;
		o.setX(x);
		o.setY(y);
		o.setZ(z);
		o.setFlags((short)0);
		entries.add(o);
		header.autoAdjust(ObjsEntry.ENTRY_LENGTH);
		numEntries++;
		o.changePlacData(1);
		return o;
	}

	public void addEntry(ObjsEntry oe){
		entries.add(oe);
		header.autoAdjust(ObjsEntry.ENTRY_LENGTH);
		oe.changePlacData(1);
		numEntries++;
	}

	public ObjsEntry removeEntry(ObjsEntry o) {
		for(int i = 0; i < entries.size(); i++){
			// Only the first equal entry is removed. The header shrinks by one entry, and the
			// placement count for the entry's type is lowered.
			if(o.equals(getEntry(i))) {
				entries.remove(i);
				header.autoAdjust(-ObjsEntry.ENTRY_LENGTH);
				numEntries--;
				o.changePlacData(-1);
				return o;
			}
		}
		System.out.println("That ObjsEntry does not exist in the ObjsChunk and can't be removed.");
		return o;
	}

}
