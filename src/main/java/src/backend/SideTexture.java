package src.backend;

/**
 * One of a side's three textures: its x and y offsets and its shape descriptor.
 */
public class SideTexture {
	private short x;
	private short y;
	private ShapeDescriptor texture;

	public SideTexture(short x, short y, ShapeDescriptor texture) {
		this.x = x;
		this.y = y;
		this.texture = texture;
	}

	public short getX() { return x; }
	public short getY() { return y; }
	public ShapeDescriptor getTexture() { return texture; }
}
