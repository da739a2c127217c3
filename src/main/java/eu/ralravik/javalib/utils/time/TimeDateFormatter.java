/*
 * Fixed day and time patterns, each formatting a UTC time given in seconds into a zone taken from
 * a TimeZoneProvider.
 */
package eu.ralravik.javalib.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public enum TimeDateFormatter {
    TIME("HH:mm"),
    DATE("dd.MM.yyyy"),
    DATE_SHORT("dd.MM.");

    private final String pattern;

    TimeDateFormatter(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Formats a UTC time in seconds in the provider's zone.
     */
    public String getInTZFromSeconds(TimeZoneProvider timeZoneProvider, int seconds) {
        // A new formatter on each call, since a SimpleDateFormat holds mutable state and is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZoneProvider.getTimeZone());
        // The 1000L makes the product a long: 1,700,000,000 seconds times an int 1000 would
        // overflow.
        return format.format(new Date(seconds * 1000L));
    }
}
