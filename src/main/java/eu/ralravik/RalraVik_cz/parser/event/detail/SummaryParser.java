package eu.ralravik.RalraVik_cz.parser.event.detail;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.parser.event.list.bookmaker.BookmakerParser;

/**
 * The summary feed (df_su): the event's odds, with the odds keys of the event list (XB, XA, XC,
 * XD, XL, XS); the main bookmaker's make the summary's odds box at the feed's end.
 */
public class SummaryParser extends EventDetailParser.Parser {
    private final EventModel eventModel;
    /**
     * This parser keeps cursor state between pairs, so each feed's pairs must reach it in order
     * through this one instance.
     */
    private final BookmakerParser bookmakerParser = new BookmakerParser();

    public SummaryParser(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public void startFeed(Object detailFeed) {
        // Rereads the configured main bookmaker before this feed's pairs.
        bookmakerParser.startParse();
    }

    @Override
    public void simpleParse(String key, String value, Object detailFeed) {
        // Every pair is passed on; keys outside the odds set are ignored there.
        bookmakerParser.parse(key, value, eventModel);
    }

    @Override
    public void endFeed(Object detailFeed) {
        bookmakerParser.endFeed(eventModel);
    }
}
