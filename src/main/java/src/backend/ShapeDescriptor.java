/*
 * Packs and unpacks a texture's shape descriptor: the low 8 bits are the bitmap, the next 5 bits
 * the collection, and the 2 bits above those the clut. Every setter rebuilds desc from the fields,
 * and setDesc re-derives the fields, so both views stay in step.
 */
package src.backend;

public class ShapeDescriptor {
    
    private int desc;
    private short bitmap;
    private short collection;
    private short clut;
    
    public ShapeDescriptor(int d) {
        desc = d;
        interpretDesc();
    }
    
    public ShapeDescriptor(short d) {
        desc = d;
        interpretDesc();
    }
    
    public int getDesc() {
        return desc;
    }
	
    public short getBmp() {
        return bitmap;
    }
    public short getColl() {
        return collection;
    }
    public short getClut() {
        return clut;
    }
        
    public void setDesc(int d) {
        desc = d;
        interpretDesc();
    }
    //the sets write the full IDs
    public void setBmp(short b) {
        bitmap = b;
        updateDesc();
    }
    public void setColl(short c) {
        collection = c;
        updateDesc();
    }
    public void setClut(short c) {
        clut = c;
        updateDesc();
    }
        
    public void setBmp(int b) {
        bitmap = (short) b;
        updateDesc();
    }
    public void setColl(int c) {
        collection = (short) c;
        updateDesc();
    }
    public void setClut(int c) {
        clut = (short) c;
        updateDesc();
    }
        
    public void interpretDesc() {
		// For example, desc 0x2A05 gives bitmap 5, collection 10 and clut 1; shift binds tighter
		// than &, so clut is (desc >> 13) & 3.
		bitmap = (short) (desc & 0x000000FF);
		collection = (short) ((desc >> 8) & 0x0000001F);
		clut = (short) (desc >> 13 & 0x0000003);
    }
    
    public void updateDesc() {
        // Nothing is masked here, so a bitmap above 255 or a collection above 31 overlaps the next
        // field; clut 1, collection 10 and bitmap 5 rebuild 0x2A05.
        desc = (clut << 13) | (collection << 8) | bitmap; 
    }
}
