package eu.ralravik.javalib.utils.time;

public final class TimeUtils {
    private static final int SECONDS_IN_DAY = 24 * 60 * 60;

    private TimeUtils() {
    }

    public static int getSecondsFromMillis(long millis) {
        // Truncates toward zero, then narrows to int.
        return (int) (millis / 1000);
    }

    /**
     * Calendar days from the day of fromSeconds to the day of toSeconds (negative when toSeconds
     * is earlier); both times are seconds already shifted into one zone.
     */
    public static int getDaysBetween(int fromSeconds, int toSeconds) {
        // floorDiv keeps days right before 1970: second -1 is day -1, not day 0. So 23:59 to 00:01
        // counts as one day.
        return Math.floorDiv(toSeconds, SECONDS_IN_DAY) - Math.floorDiv(fromSeconds, SECONDS_IN_DAY);
    }
}
