package eu.ralravik.RalraVik_cz.data;

/**
 * The match history tab of an event detail.
 */
public class EventMatchHistoryModel {
    /**
     * The event this tab belongs to, set once at construction.
     */
    private final EventModel eventModel;

    public EventMatchHistoryModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }
}
