package eu.ralravik.RalraVik_cz.data.League.page;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;

/**
 * The events of a league page section as far as its pages are loaded, and whether a further page
 * exists.
 */
public class EventList {
    private final EventListEntity events;
    private final boolean nextPage;

    public EventList(EventListEntity events, boolean nextPage) {
        this.events = events;
        this.nextPage = nextPage;
    }

    public EventListEntity getEvents() {
        return events;
    }

    /**
     * True when a further page exists beyond those already loaded into events.
     */
    public boolean hasNextPage() {
        return nextPage;
    }
}
