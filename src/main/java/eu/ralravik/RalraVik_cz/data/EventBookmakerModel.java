package eu.ralravik.RalraVik_cz.data;

/**
 * The main bookmaker's odds of an event in four display slots: value, change (0 none, 1 up, 2
 * down) and availability.
 */
public class EventBookmakerModel {
    private static final int SLOTS = 4;

    public int bookmakerId;
    /**
     * Slots that were never set read as 0.0, change 0 (none) and unavailable.
     */
    private final double[] values = new double[SLOTS];
    private final int[] changes = new int[SLOTS];
    private final boolean[] available = new boolean[SLOTS];

    /**
     * A slot outside 0..3 is ignored.
     */
    public void setOutcome(int slot, double value, int change, boolean isAvailable) {
        if (slot < 0 || slot >= SLOTS) {
            return;
        }
        values[slot] = value;
        changes[slot] = change;
        available[slot] = isAvailable;
    }

    /**
     * Unlike setOutcome, the getters do not check the range: a slot outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public double getValue(int slot) {
        return values[slot];
    }

    public int getChange(int slot) {
        return changes[slot];
    }

    public boolean isAvailable(int slot) {
        return available[slot];
    }
}
