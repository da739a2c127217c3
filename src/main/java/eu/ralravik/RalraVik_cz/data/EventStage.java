package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.Translate;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * The stage an event is in, by feed id, with the text a row shows for it (translation
 * TRANS_EVENT_STAGE_ + name).
 */
public enum EventStage {
    /**
     * Ids do not follow declaration order: extraTime 6 and penalties 7 come last, and Interupted
     * 36 comes before Abandoned 37. Look stages up by id, never by ordinal.
     */
    scheduled(1),
    live(2),
    finished(3),
    postponed(4),
    cancelled(5),
    retired(8),
    walkover(9),
    afterET(10),
    afterPen(11),
    firstHalf(12),
    secondHalf(13),
    Abandoned(37),
    Interupted(36),
    halfTime(38),
    extraTime(6),
    penalties(7);

    /**
     * Stages of events that were moved off their day.
     */
    public static final Collection<Integer> STAGES_AFTER_DAY =
            Collections.unmodifiableList(Arrays.asList(postponed.id, cancelled.id));

    private final int id;

    EventStage(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The key is the constant's name in upper case: afterET gives TRANS_EVENT_STAGE_AFTERET.
     * Renaming a constant changes its key.
     */
    public String getName() {
        return Translate.get("TRANS_EVENT_STAGE_" + name().toUpperCase());
    }

    /**
     * Null for an unknown id.
     */
    public static EventStage getById(int id) {
        for (EventStage stage : values()) {
            if (stage.id == id) {
                return stage;
            }
        }
        return null;
    }
}
