package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.event.list.bookmaker.BookmakerParser;

/**
 * Completes an event's summary once its feed is parsed.
 */
public final class EventSummaryParser {
    private EventSummaryParser() {
    }

    /**
     * Builds the summary's odds box from the odds parsed into the event.
     */
    public static void endFeed(EventModel eventModel) {
        // A new instance is enough here: endFeed uses only what the event model already holds, not
        // any parse state.
        new BookmakerParser().endFeed(eventModel);
    }
}
