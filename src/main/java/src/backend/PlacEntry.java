/*
 * Holds one twelve-byte item or monster placement record, keeping random count and chance as ints
 * so unsigned 16-bit values fit. PlacChunk fills entries through the setters, each of which calls
 * change(). write() emits the six values at the MapWriter's current position, so the caller seeks
 * first.
 */
package src.backend;

public class PlacEntry extends Entry {

    /* Placement variables:
    * Description:
    * 	Monster / Item / Weapon placement
    * Format Example:
     * struct placement_data // For items & monsters
     [fixed]
     [prototype]
     {
     signed_2bytes;flags;short
     initial_count;word
     minimum_count_required;word
     maximum_count_allowed;word
     random_count;2bytes
     random_chance;2bytes
     };*/

    /**
     * Group: Placement for 12 bytes
     */
    private short flags;
    private short initial;
    private short minimum;
    private short maximum;
    private int random_count;
    private int random_chance;
    /**
     * Full scale for the percent conversions below, so a raw chance of 65500 reads as 100 percent.
     */
    private static final int MAX_CHANCE = 65500;

    //Construction
    public PlacEntry(PlacChunk chunk) {
        super(chunk);
    }

    //Mutator and accessors
    public void setFlags(short flags) { this.flags = flags; change(); }
    public void setInitial(short initial) { this.initial = initial; change(); }
    public void setMinimum(short minimum) { this.minimum = minimum; change(); }
    public void setMaximum(short maximum) { this.maximum = maximum; change(); }
    public void setRandomCount(int count){ this.random_count = count; change(); }
    public void setRandomChance(int chance){ this.random_chance = chance; change(); }
    public short getFlags() { return flags; }
    public short getInitial() { return initial; }
    public short getMinimum() { return minimum; }
    public short getMaximum() { return maximum; }
    public int getRandomCount(){ return random_count; }
    public int getRandomChance(){ return random_chance; }
    /**
     * Integer division truncates: a raw chance of 32750 gives 100*32750/65500 = 50, and 32000
     * gives 48.
     */
    public int getRandomChancePercent(){
        return (100*this.random_chance)/MAX_CHANCE;
    }

    public void setRandomChancePercent(int percent){
        // Multiplies before dividing so small percents keep precision; 50 gives 50*65500/100 =
        // 32750.
        this.random_chance = percent*MAX_CHANCE/100;
        change();
    }

    public void write(){
        super.write();
        MapWriter mw = this.getChunk().getLevel().getMapData().getMapWriter();
        mw.writeShort(this.flags);
        mw.writeShort(this.initial);
        mw.writeShort(this.minimum);
        mw.writeShort(this.maximum);
        // The casts keep the low 16 bits, so raw values up to 65535 read back unchanged through
        // readUnsignedShort.
        mw.writeShort((short) this.random_count);
        mw.writeShort((short) this.random_chance);
    }

}
