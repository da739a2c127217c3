package eu.ralravik.javalib.utils.time;

public final class TimeResolver {
    private TimeResolver() {
    }

    /**
     * Shifts a UTC time in seconds by the zone's offset at that instant, so that whole days of the
     * result start at local midnight.
     */
    public static int convertSecondsFromUTCtoCurrentTZ(TimeZoneProvider timeZoneProvider, int utcSeconds) {
        // An offset of 3600000 ms at that instant adds 3600 seconds; 1000L avoids int overflow.
        return utcSeconds + timeZoneProvider.getTimeZone().getOffset(utcSeconds * 1000L) / 1000;
    }
}
