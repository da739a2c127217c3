/*
 * Builds TimeFormatter lambdas; the constants are minute, hour and day lengths in milliseconds.
 */
package eu.ralravik.sharedlib.utils.time.formatter;

import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

import java.util.Locale;

public class TimeFormatterFactory {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * How long before now, within a day ("25 min ago", "3 h ago"); an older time is its day
     * ("31.12.2019").
     */
    public TimeFormatter textBeforeOrDay() {
        return (time, now) -> {
            // A time later than now clamps to 0 and reads "0 min ago"; division truncates, so 119
            // minutes before gives "1 h ago".
            long before = Math.max(now - time, 0);
            if (before < HOUR) {
                return String.format(Locale.US, "%d min ago", before / MINUTE);
            }
            if (before < DAY) {
                return String.format(Locale.US, "%d h ago", before / HOUR);
            }
            // From a day on, the date of time in seconds, formatted in the time zone
            // TimeZoneProviderImpl supplies.
            return TimeDateFormatter.DATE.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), (int) (time / 1000));
        };
    }
}
