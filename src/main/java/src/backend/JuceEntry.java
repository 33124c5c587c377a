package src.backend;

/**
 * The methods and variables that describe a small portion of the JUCE chunk.
 */
public class JuceEntry extends Entry {
    // The raw comment bytes of this entry.
    private byte[] comment;
    public static final int ENTRY_LENGTH = 512;

    /**
     * The construction of a new entry.
     *
     * @param chunk Parent chunk of this new entry.
     */
    public JuceEntry(Chunk chunk) {
        super(chunk);
        comment = new byte[ENTRY_LENGTH];
    }

    /**
     * Creates an entry from comment bytes that were already read.
     *
     * @param chunk      Parent chunk of this new entry.
     * @param newComment The initial comment bytes.
     */
    public JuceEntry(Chunk chunk, byte[] newComment) {
        super(chunk);
        // The array is kept as given, and its length sets how many bytes write() emits.
        comment = newComment;
    }

    /**
     * Gets the hidden private comment variable in this entry.
     *
     * @return The comment text, with zero bytes left out.
     */
    public String getComment() {
        // Zero bytes are dropped wherever they occur; each other byte becomes the char of its
        // unsigned value, 0x80 to 0xFF for bytes with the high bit set.
        String result = "";
        for (int i = 0; i < comment.length; i++) {
            if (comment[i] != 0) {
                result += (char) (comment[i] & 0xFF);
            }
        }
        return result;
    }

    /**
     * Sets the hidden private comment variable in this entry.
     *
     * @param text The text to stuff into the entry.
     */
    public void setComment(String text) {
        // Keeps only the low 8 bits of each char, and at most 512 of them.
        for (int i = 0; i < text.length() && i < ENTRY_LENGTH; i++) {
            comment[i] = (byte) text.charAt(i);
        }
        // Pads the rest with zeros; this is skipped when the text fills the entry.
        for (int i = text.length(); i < ENTRY_LENGTH; i++) {
            comment[i] = 0;
        }
    }

    /**
     * Does the job of writing the array data into the file.
     */
    public void write() {
        // Writes at the writer's current position; the caller seeks first.
        super.write();
        MapWriter mw = chunk.getLevel().getMapData().getMapWriter();
        for (int i = 0; i < comment.length; i++) {
            mw.writeByte(comment[i]);
        }
    }
}
