/*
 * Holds a level's list of side records, each a fixed-size SidsEntry, and rewrites their textures
 * in bulk. read slices the chunk's data into entries in file order, and write emits them back in
 * list order at the same offset. Adding or removing an entry moves the header length by one entry
 * length. The convertTextures overloads walk every side's primary, secondary and transparent
 * textures and remap matching collection/bitmap pairs, optionally filtered by transfer mode and
 * control panel type.
 */
package src.backend;

import java.util.ArrayList;

public class SidsChunk extends Chunk {
	
    /**
     * List order is file order; numEntries is kept alongside, but getNumEntries reports the list
     * size.
     */
    private ArrayList entries = new ArrayList(0);
    private int numEntries;
    
    public SidsChunk(Level level, ChunkHeader header) {
        super(level, header);
    }
    
    //blank constructor for convert
    public SidsChunk() {}
	
    /**
     * An index at or past the end returns the last entry instead; an empty list or a negative
     * index makes the list's get throw IndexOutOfBoundsException.
     */
    public SidsEntry getEntry(int entry) {
        if (entry < entries.size())
            return (SidsEntry) entries.get(entry);

        System.out.println("ObjsChunk does not contain that many entries. Returning highest entry.");
        return (SidsEntry) entries.get(entries.size() - 1);
    }
	
    public void read() {
        super.read();

        MapWriter mw = level.getMapData().getMapWriter();

        //we know it's a sidsentry, so:
        this.numEntries = this.header.getLength() / SidsEntry.ENTRY_LENGTH;
        // Entry data begins 16 bytes past the chunk's offset; the count comes from integer
        // division, so a length of 640 gives 10 entries and any remainder under 64 bytes is
        // ignored.
        mw.seek(this.header.getOffset() + 16);

        for (int i = 0; i < numEntries; i++) {
            // SidsEntry.read takes the next 64 bytes from the writer's current position without
            // seeking, so entries are read back to back in this loop; it returns the same object.
            SidsEntry sidsEntry = new SidsEntry(this);
            sidsEntry = sidsEntry.read();
            entries.add(sidsEntry);
        }

        return;
    }
    public void write() {
        super.write();

        MapWriter mw = level.getMapData().getMapWriter();

        mw.seek(this.header.getOffset() + 16);
        // Each entry's write goes to the current position, so list order decides file order.
        for (int i = 0; i < this.entries.size(); i++) {
            SidsEntry sidsEntry = (SidsEntry) entries.get(i);
            sidsEntry.write();
        }

        return;
    }

    public int getNumEntries() {
        return entries.size();
    }

    public int getEntryLength() {
        return SidsEntry.ENTRY_LENGTH;
    }
    
    /**
     * A new entry keeps its zeroed textures and default zero fields; it is appended last and the
     * header grows by one entry length.
     */
    public SidsEntry addEntry() {
        //generate default .sid
         SidsEntry entry = new SidsEntry(this);
         entries.add(entry);

         //adjust header length
         header.autoAdjust(getEntryLength());

         numEntries++;

         return entry;
    }
    
    public void addEntry(SidsEntry entry) {
        //adjust header length
        int len = getEntryLength();
        
        entries.add(entry);
        header.autoAdjust(len);
        
        numEntries++;
    }
    
    public SidsEntry removeEntry(SidsEntry entry) {
        for(int i = 0; i < entries.size(); i++) {
            // Matching uses equals against each stored entry and removes only the first match; the
            // argument is returned whether or not it was found, so the return value does not show
            // which happened.
            if(entry.equals(getEntry(i))) {
                //delete it
                entries.remove(i);
                
                //adjust chunk
                header.autoAdjust(-1 * getEntryLength());
                numEntries--;
               
                return entry; //success
            }
        }
        
       //entry not found
       System.out.println("That SidsEntry does not exist in the SidsChunk and can't be removed.");
       return entry; 
    }
    
    //used to auto-convert textures of collection 17
    //split up by TEXTURE_CUTOFFS
    public void convertTextures() {
        //for each entry
        for (int i = 0; i < entries.size(); i++) {
            SidsEntry se = (SidsEntry) entries.get(i);
            
            SideTexture[] texs = se.getSideTextures();
            //for each side texture
            for (int j = 0; j < texs.length; j++) {
                ShapeDescriptor shape = texs[j].getTexture();
                
                //for each texture's collections
                for (int k = 1; k < StaticFunctions.TEXTURE_CUTOFFS.length; k++) {
                    // A water texture whose bitmap lies in [TEXTURE_CUTOFFS[k-1],
                    // TEXTURE_CUTOFFS[k]) moves to collection WATER_COLLECTION + k with the lower
                    // cutoff subtracted; were the cutoffs 0, 30 and 60, bitmap 45 would become
                    // bitmap 15 in WATER_COLLECTION + 2. Once moved, its collection no longer
                    // equals WATER_COLLECTION, so later k leave it alone; bitmaps at or past the
                    // last cutoff are never changed.
                    if (shape.getColl() == StaticFunctions.WATER_COLLECTION && 
                            shape.getBmp() >= StaticFunctions.TEXTURE_CUTOFFS[k - 1] &&
                            shape.getBmp() < StaticFunctions.TEXTURE_CUTOFFS[k]) {

                        //subtract the cutoff of one below to get new id
                        shape.setColl(StaticFunctions.WATER_COLLECTION + k);
                        shape.setBmp((short)
                                (shape.getBmp() - StaticFunctions.TEXTURE_CUTOFFS[k - 1]));
                    }
                }
            }
        }
    }
    
    //for use with texture exchange
    public void convertTextures(short coll1, short bmp1, 
            short coll2, short bmp2) {
            
            //for each entry
            for(int i = 0; i < entries.size(); i++) {
                    SidsEntry se = (SidsEntry) entries.get(i);
                    SideTexture[] texs = se.getSideTextures();

                    //for each texture
                    for(int j = 0; j < texs.length; j++) {
                        // Index j follows getSideTextures order: 0 primary, 1 secondary, 2
                        // transparent. The descriptor returned is edited directly, with no setter
                        // call back on the side.
                        ShapeDescriptor shape = texs[j].getTexture();

                        if(shape.getColl() == coll1 && shape.getBmp() == bmp1) {
                            //match - readjust
                            shape.setColl(coll2);
                            shape.setBmp(bmp2);
                            // Only when the target collection is from 27 to 30 inclusive is the
                            // matching slot's transfer mode also forced to 9; other targets keep
                            // their transfer.
                            if(coll2 >= 27 && coll2 <= 30) {
                                //set transfer mode 9
                                if(j == 0)
                                    //primary
                                    se.setPrimaryTransfer((short) 9);
                                else if(j == 1)
                                    //secondary
                                    se.setSecondaryTransfer((short) 9);
                                else
                                    //transparent
                                    se.setTransparentTransfer((short) 9);
                            }
                    }
                }
            }
    }
    
    //for use with texture exchange with linked xfers
    public void convertTextures(short coll1, short bmp1, short xfer1,
                    short coll2, short bmp2, short xfer2) {
                    
            //for each entry
            for(int i = 0; i < entries.size(); i++) {
                    SidsEntry se = (SidsEntry) entries.get(i);
                    SideTexture[] texs = se.getSideTextures();

                    //for each texture
                    for(int j = 0; j < texs.length; j++) {
                        ShapeDescriptor shape = texs[j].getTexture();

                        // A slot changes only when its own transfer equals xfer1, so the same
                        // collection and bitmap under another transfer stays as is; texture and
                        // transfer change together.
                        if(shape.getColl() == coll1 && shape.getBmp() == bmp1) {
                            //transfer match - set to the new
                            if (j == 0 && se.getPrimaryTransfer() == xfer1) {
                                shape.setColl(coll2);
                                shape.setBmp(bmp2);

                                se.setPrimaryTransfer(xfer2);
                            }
                            if (j == 1 && se.getSecondaryTransfer() == xfer1) {
                                se.setSecondaryTransfer(xfer2);

                                shape.setColl(coll2);
                                shape.setBmp(bmp2);
                            }
                            if (j == 2 && se.getTransparentTransfer() == xfer1) {
                                se.setTransparentTransfer(xfer2);

                                shape.setColl(coll2);
                                shape.setBmp(bmp2);
                            }
                    }
                }
            }
    }
    
    //for remaps that also require switching the control panel type
    public void convertTextures(short coll1, short bmp1, short xfer1, short cp1, 
                    short coll2, short bmp2, short xfer2, short cp2) {
            
            //for each entry
            for(int i = 0; i < entries.size(); i++) {
                    SidsEntry se = (SidsEntry) entries.get(i);
                    
                    // Only sides with the flag bit of value 2 set and panel type cp1 are touched.
                    // This is checked once per side before its slots, so after the panel type
                    // switches to cp2, that side's later slots are still converted.
                    boolean control = (se.getFlags() & 2) != 0;
                    boolean match = se.getPanelType() == cp1;
                    
                    boolean ok = control && match;
                    
                    if(!ok)
                        //not a matching control panel, skip
                        continue;
                    
                    SideTexture[] texs = se.getSideTextures();

                    //for each texture
                    for(int j = 0; j < texs.length; j++) {
                        ShapeDescriptor shape = texs[j].getTexture();

                        if(shape.getColl() == coll1 && shape.getBmp() == bmp1) {
                            //check if the transfer matches
                            boolean shouldSet = false;
                            
                            if (j == 0 && se.getPrimaryTransfer() == xfer1) {
                                shape.setColl(coll2);
                                shape.setBmp(bmp2);

                                se.setPrimaryTransfer(xfer2);
                                
                                shouldSet = true;
                            }
                            if (j == 1 && se.getSecondaryTransfer() == xfer1) {
                                se.setSecondaryTransfer(xfer2);

                                shape.setColl(coll2);
                                shape.setBmp(bmp2);
                                
                                shouldSet = true;
                            }
                            if (j == 2 && se.getTransparentTransfer() == xfer1) {
                                se.setTransparentTransfer(xfer2);

                                shape.setColl(coll2);
                                shape.setBmp(bmp2);
                                
                                shouldSet = true;
                            }
                            
                            // shouldSet starts fresh for each slot, so cp2 is set once per
                            // converted slot; repeat sets write the same value.
                            if(shouldSet)
                                //switch control panel
                                se.setPanelType(cp2);
                    }
                }
            }
    }
}
