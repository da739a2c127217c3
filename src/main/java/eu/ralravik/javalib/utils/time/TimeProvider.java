package eu.ralravik.javalib.utils.time;

/**
 * A clock behind an interface, so callers need not read the system time themselves.
 */
public interface TimeProvider {
    /**
     * The current time in milliseconds since the epoch.
     */
    long now();
}
