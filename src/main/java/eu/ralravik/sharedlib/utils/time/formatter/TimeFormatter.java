package eu.ralravik.sharedlib.utils.time.formatter;

public interface TimeFormatter {
    /**
     * time and now in milliseconds.
     */
    String format(long time, long now);
}
