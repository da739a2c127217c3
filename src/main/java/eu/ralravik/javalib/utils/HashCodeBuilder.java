package eu.ralravik.javalib.utils;

/**
 * Combines values into one hash code, in the order they are added.
 */
public final class HashCodeBuilder {
    /**
     * Starts at 17 and multiplies by 31 for each value, so the same values in another order
     * usually give another code.
     */
    private int hashCode = 17;

    private HashCodeBuilder() {
    }

    public static HashCodeBuilder getBuilder() {
        return new HashCodeBuilder();
    }

    /**
     * A null value counts as 0.
     */
    public HashCodeBuilder addValue(Object value) {
        // Int overflow just wraps, which is harmless for a hash.
        hashCode = 31 * hashCode + (value != null ? value.hashCode() : 0);
        return this;
    }

    public int toHashCode() {
        return hashCode;
    }
}
