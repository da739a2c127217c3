package eu.ralravik.RalraVik_cz.view.eventStage;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.Formatter;

/**
 * What the stage column of a row shows: nothing before the start, the playing minute (or the
 * stage) while live, the final stage after the end.
 */
public class PeriodicEventStageModel {
    private String text;
    private boolean live;

    /**
     * Without stage time a live event shows its stage instead of the minute.
     */
    public void setData(EventModel event, Formatter formatter, boolean withStageTime) {
        live = event.isLive();
        // Reset first so a reused model keeps nothing from the previous event.
        text = "";
        if (event.isScheduled()) {
            return;
        }
        // A null from the formatter also falls back to the stage name.
        String stageTime = live && withStageTime ? formatter.format(event) : null;
        if (stageTime != null) {
            text = stageTime;
        } else {
            EventStage stage = EventStage.getById(event.stage);
            // An unknown stage id leaves the text empty.
            if (stage != null) {
                text = stage.getName();
            }
        }
    }

    public String getText() {
        return text;
    }

    public boolean isLive() {
        return live;
    }
}
