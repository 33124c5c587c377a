package src.backend;

/**
 * Holds the polygons as a fixed array of 128-byte entries. entries is set only by read, so the
 * other methods need read to have run first.
 */
public class PolyChunk extends Chunk{

	private PolyEntry[] entries;
	private int numEntries;
	
	
	/*
	 * Constructor
	 */
	public PolyChunk(Level level, ChunkHeader header){
		//Don't forget to first call the constructor in the parent class, as we must initialize Chunk.
		super(level, header);
	}//End Constructor
	
	public PolyChunk() {
		
	}
	
	/*
	 * Get a specific PolyEntry from the list of entries: (PolyEntry[] entries).
	 * @arg0 PolyEntry entry; index
	 */
	public PolyEntry getEntry(int entry){
		// An index at or past the end falls back to the last polygon. An empty array or a negative
		// index throws.
		if(entry < entries.length)
			return entries[entry];
		System.out.println("PolyChunk does not contain that many entries. Returning highest entry.");
		return entries[entries.length-1];
	}
	
	/**
	 * Read the entries for this specific chunk
	 */
	public void read()
	{
		super.read(); // Needed!

		MapWriter mw = level.getMapData().getMapWriter(); //MapWriter

		//Number of entries in this Chunk
		numEntries = (header.getLength() / PolyEntry.ENTRY_LENGTH);
		// Now we know how many entries there are: 
		entries = new PolyEntry[numEntries];

		//Now read the data for these entries
		mw.seek(header.getOffset() + 16); //Points to start of Data for this chunk
		// After the seek, each polygon read advances the writer 128 bytes, so the polygons are
		// read in file order.
		for(int i = 0; i < entries.length; i++){
			PolyEntry polyEntry = new PolyEntry(this);
			entries[i] = polyEntry.read(); //Processes it's own data.
		}

	}


	/**
	 * Write the entries back to the data.
	 */
	public void write(){
		
		super.write();
		
		MapWriter mw = level.getMapData().getMapWriter(); //MapWriter

		mw.seek(header.getOffset() + 16); //Points to start of data for polychunk
		for(int i = 0; i < entries.length; i++) {
			entries[i].write();
		}
				
	}

	/**
	 * How many entries are in this chunk?
	 * @return the number of entries
	 */
	public int getNumEntries() {
		return entries.length;
	}

	/**
	 * How long is an entry in Bytes?
	 */
	public int getEntryLength() {
		return PolyEntry.ENTRY_LENGTH;
	}

	/**
     * Convert the weird shape indexes and translate them into:
     *  collection code + offset for the array of bmps
	 */
	public void convertTextures() {
		// Each collection 17 texture whose bitmap lies in band k of TEXTURE_CUTOFFS, from cutoff
		// k-1 up to but not including cutoff k, is rebased to its offset within that band and
		// moved to collection 17 + k. The descriptors are the polygon's own objects, so changing
		// them changes the polygon.
		for (int i = 0; i < entries.length; i++) {
			PolyEntry pe = entries[i];
			ShapeDescriptor[] sd = {pe.getFloorTexture(), pe.getCeilingTexture()};
			for (int j = 0; j < sd.length; j++) {
				for (int k = 1; k < StaticFunctions.TEXTURE_CUTOFFS.length; k++) {
					if (sd[j].getColl() == StaticFunctions.WATER_COLLECTION && sd[j].getBmp() >= StaticFunctions.TEXTURE_CUTOFFS[k - 1] && sd[j].getBmp() < StaticFunctions.TEXTURE_CUTOFFS[k]) {
						sd[j].setColl(StaticFunctions.WATER_COLLECTION + k);
						sd[j].setBmp((short) (sd[j].getBmp() - StaticFunctions.TEXTURE_CUTOFFS[k - 1]));
					}
				}
			}
		}
	}

	public void convertTextures(short coll1, short bmp1, short coll2, short bmp2) {
		for (int i = 0; i < entries.length; i++) {
			PolyEntry pe = entries[i];
			ShapeDescriptor[] sd = { pe.getFloorTexture(), pe.getCeilingTexture()};
			for (int j = 0; j < sd.length; j++) {
				// Only exact matches on both collection and bitmap are replaced. Targets in
				// collections 27 to 30 also set that surface's transfer mode to 9.
				if (sd[j].getColl() == coll1 && sd[j].getBmp() == bmp1) {
					sd[j].setColl(coll2);
					sd[j].setBmp(bmp2);
					if (coll2 >= 27 && coll2 <= 30) {
						if (j == 0) {
							pe.setFloorTransferMode((short) 9);
						}
						else {
							pe.setCeilingTransferMode((short) 9);
						}
					}
				}
			}
		}			
	}

	public void convertTextures(short coll1, short bmp1, short xfer1, short coll2, short bmp2, short xfer2) {
		for (int i = 0; i < entries.length; i++) {
			PolyEntry pe = entries[i];
			ShapeDescriptor[] sd = {pe.getFloorTexture(), pe.getCeilingTexture()};
			for (int j = 0; j < sd.length; j++) {
				// Index 0 is the floor and index 1 the ceiling. A match is converted only when
				// that surface's transfer mode also equals xfer1, and it then gets mode xfer2.
				if (sd[j].getColl() == coll1 && sd[j].getBmp() == bmp1) {
					//poly is floor
					if (j == 0 && pe.getFloorTransferMode() == xfer1) {
						pe.setFloorTransferMode(xfer2);
						sd[j].setColl(coll2);
						sd[j].setBmp(bmp2);
					}
					//poly is ceiling
					if (j == 1 && pe.getCeilingTransferMode() == xfer1) {
						pe.setCeilingTransferMode(xfer2);
						sd[j].setColl(coll2);
						sd[j].setBmp(bmp2);							
					}
				}
			}
		}					
	}

}
