package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;

/**
 * The summary tab of an event detail: whether it opens first after the next parse, and its odds
 * box.
 */
public class EventSummaryModel {
    private final EventModel eventModel;
    /**
     * Public fields set by callers; bookmakerInfo stays null until an odds box is set.
     */
    public boolean setDefaultTabAfterFirstParse;
    public BookmakerRow bookmakerInfo;

    public EventSummaryModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }
}
