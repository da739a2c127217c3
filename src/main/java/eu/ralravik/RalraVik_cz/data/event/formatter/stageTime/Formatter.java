package eu.ralravik.RalraVik_cz.data.event.formatter.stageTime;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeUtils;

/**
 * The playing minute of a running half or extra time, counted from the start of the stage by the
 * server's clock: "23'", or "45+" past the stage's end.
 */
public class Formatter {

    /**
     * Null when the event is in no timed stage.
     */
    public String format(EventModel event) {
        int base;
        int length;
        EventStage stage = EventStage.getById(event.stage);
        if (stage == EventStage.firstHalf) {
            base = 0;
            length = 45;
        } else if (stage == EventStage.secondHalf) {
            base = 45;
            length = 45;
        } else if (stage == EventStage.extraTime) {
            base = 90;
            length = 30;
        } else {
            return null;
        }
        int now = TimeUtils.getSecondsFromMillis(ServerTime.getInstance().getCurrentTimeUTCMillis());
        // Max keeps a start later than the server clock at minute 1. In a second half started 600
        // seconds ago: 600 / 60 + 1 = 11, shown as "56'"; from the 46th minute on it shows "90+".
        int minute = Math.max(0, now - event.stageStartTime) / 60 + 1;
        return minute > length ? (base + length) + "+" : (base + minute) + "'";
    }
}
