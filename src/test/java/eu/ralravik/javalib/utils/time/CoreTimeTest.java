/*
 * Checks the time helpers: ServerTime's synced clock, formatting epoch seconds in a given zone,
 * counting days across local midnights, and truncating milliseconds to seconds.
 */
package eu.ralravik.javalib.utils.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;

public class CoreTimeTest {
    // 2024-03-09 22:30:00 UTC
    private static final int LATE_EVENING_UTC = 1710023400;
    /**
     * Prague is on UTC+1 on this date, before the March switch to summer time, so the evening
     * instant reads 23:30 there.
     */
    private static final TimeZoneProvider PRAGUE = () -> TimeZone.getTimeZone("Europe/Prague");
    private static final TimeZoneProvider UTC = () -> TimeZone.getTimeZone("UTC");

    @Test
    public void serverTimeRunsAtTheSyncedOffset() {
        // A shared singleton, so the test sets it back to the current time at the end.
        ServerTime serverTime = ServerTime.getInstance();
        long hourAhead = System.currentTimeMillis() + 3_600_000L;
        serverTime.setServerTimeUTCMillis(hourAhead);
        long difference = serverTime.getCurrentTimeUTCMillis() - hourAhead;
        // The clock keeps running from the synced value, so the reading is the hour-ahead time
        // plus less than a second elapsed.
        assertTrue(difference >= 0 && difference < 1000);

        serverTime.setServerTimeUTCMillis(System.currentTimeMillis());
        assertTrue(Math.abs(serverTime.getCurrentTimeUTCMillis() - System.currentTimeMillis()) < 1000);
    }

    @Test
    public void formatsSecondsInTheGivenZone() {
        assertEquals("22:30", TimeDateFormatter.TIME.getInTZFromSeconds(UTC, LATE_EVENING_UTC));
        assertEquals("23:30", TimeDateFormatter.TIME.getInTZFromSeconds(PRAGUE, LATE_EVENING_UTC));
        assertEquals("09.03.2024", TimeDateFormatter.DATE.getInTZFromSeconds(UTC, LATE_EVENING_UTC));
        assertEquals("09.03.", TimeDateFormatter.DATE_SHORT.getInTZFromSeconds(PRAGUE, LATE_EVENING_UTC));
    }

    @Test
    public void daysBetweenCountLocalMidnights() {
        // 23:30 in Prague; one hour later is already the next local day, though the same UTC day.
        int now = TimeResolver.convertSecondsFromUTCtoCurrentTZ(PRAGUE, LATE_EVENING_UTC);
        int hourLater = TimeResolver.convertSecondsFromUTCtoCurrentTZ(PRAGUE, LATE_EVENING_UTC + 3600);
        int dayBefore = TimeResolver.convertSecondsFromUTCtoCurrentTZ(PRAGUE, LATE_EVENING_UTC - 86400);
        assertEquals(1, TimeUtils.getDaysBetween(now, hourLater));
        assertEquals(-1, TimeUtils.getDaysBetween(now, dayBefore));
        // Left unconverted, 22:30 and 23:30 fall on the same UTC day, which gives 0.
        assertEquals(0, TimeUtils.getDaysBetween(LATE_EVENING_UTC, LATE_EVENING_UTC + 3600));
        // The L makes the product a long, since 1710023400000 overflows an int; the extra 999 ms
        // are truncated away.
        assertEquals(LATE_EVENING_UTC, TimeUtils.getSecondsFromMillis(LATE_EVENING_UTC * 1000L + 999));
    }
}
