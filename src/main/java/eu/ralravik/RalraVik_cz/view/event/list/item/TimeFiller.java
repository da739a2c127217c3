/*
 * Chooses how to show an event's start time by the server clock. The current time comes from the
 * server's UTC millis, converted to seconds. The day distance to the start then picks TIME or
 * DATE_SHORT, and either one is rendered in the server's current time zone.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeUtils;

/**
 * The start time of an event on the server's today, its short date on other days.
 */
public class TimeFiller {
    private final ServerTime serverTime;

    public TimeFiller(ServerTime serverTime) {
        this.serverTime = serverTime;
    }

    public void fill(TextView textView, EventModel model) {
        int now = TimeUtils.getSecondsFromMillis(serverTime.getCurrentTimeUTCMillis());
        // Any count other than 0 shows the short date instead of the time.
        boolean today = TimeUtils.getDaysBetween(now, model.startTime) == 0;
        TimeDateFormatter formatter = today ? TimeDateFormatter.TIME : TimeDateFormatter.DATE_SHORT;
        textView.setText(formatter.getInTZFromSeconds(serverTime.getCurrentTimeZoneProvider(), model.startTime));
    }
}
