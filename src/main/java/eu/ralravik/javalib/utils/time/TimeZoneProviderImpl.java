package eu.ralravik.javalib.utils.time;

import java.util.TimeZone;

/**
 * The device's time zone, read on each call so a change of zone shows at once.
 */
public final class TimeZoneProviderImpl implements TimeZoneProvider {
    private static final TimeZoneProviderImpl INSTANCE = new TimeZoneProviderImpl();

    private TimeZoneProviderImpl() {
    }

    public static TimeZoneProviderImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public TimeZone getTimeZone() {
        // Not cached, so a default zone changed since the last call shows at once.
        return TimeZone.getDefault();
    }
}
