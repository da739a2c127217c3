/*
 * A clock in UTC milliseconds, plus the zone to show it in; ServerTime implements it.
 */
package eu.ralravik.javalib.utils.time;

public interface CurrentTime {
    long getCurrentTimeUTCMillis();

    TimeZoneProvider getCurrentTimeZoneProvider();
}
