/*
 * Holds one polygon's index, type and permutation, passed to the constructor, plus floor height,
 * ceiling height and media. Every field has a plain getter and setter, with no checks on the
 * values.
 */
package src.gui;

/**
 * Simple class to hold information about a polygon.
 * 
 */
public class PolyTableEntry {
	private int index;
	private short type;
	private short permutation;
	private short floorHeight;
	private short ceilingHeight;
	private short media;
	/**
	 * Floor height, ceiling height and media are not arguments here, so a new entry reports zero
	 * for them until their setters are called.
	 */
	public PolyTableEntry(int index, short type, short permutation) {
		this.index = index;
		this.type = type;
		this.permutation = permutation;
	}
	public int getIndex() {
		return index;
	}
	public short getType() {
		return type;
	}
	public short getPermutation() {
		return permutation;
	}
	public short getFloorHeight() {
		return floorHeight;
	}
	public short getCeilingHeight() {
		return ceilingHeight;
	}
	public short getMedia() {
		return media;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setType(short type) {
		this.type = type;
	}
	public void setPermutation(short perm) {
		permutation = perm;
	}
	public void setFloorHeight(short fh) {
		floorHeight = fh;
	}
	public void setCeilingHeight(short ch) {
		ceilingHeight = ch;
	}
	public void setMedia(short media) {
		this.media = media;
	}
}
