/*
 * Holds fifteen private short fields with no accessors or read and write methods, so only its
 * constructor, passing the Chunk to Entry, does anything.
 */
package src.backend;

public class MediEntry extends Entry{

	private short type;
	private short flags;
	private short light_index;
	private short current_direction;
	private short current_magnitude;
	private short low_tide;
	private short high_tide;
	private short origin_x;
	private short origin_y;
	private short height;
	private short minimum_light_intensity;
	private short texture;
	private short transfer_mode;
	private short unused1;
	private short unused2;

	public MediEntry(Chunk chunk) {
		super(chunk);
	}
}
