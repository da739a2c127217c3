package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * Server time feed: one row with the ident "time", the server's current time in UTC seconds. The
 * model is null when the feed holds no valid time.
 */
public class ServerTimeParser implements Parser<Long> {
    private Long serverTimeSeconds;

    @Override
    public void startFeed(Long model) {
        // Clearing the time here means a feed without a valid time row gives null, not the time of
        // an earlier read.
        serverTimeSeconds = null;
    }

    @Override
    public void endFeed(Long model) {
    }

    @Override
    public void startRow(Long model) {
    }

    @Override
    public void endRow(Long model) {
    }

    @Override
    public void parse(Long model, String ident, String value) {
        if (ident.equals("time")) {
            // A value that does not parse reads as -1 and gives null. The last time row wins, and
            // a later invalid row clears an earlier valid one.
            long seconds = NumberUtils.parseLongSafe(value, -1);
            serverTimeSeconds = seconds < 0 ? null : seconds;
        }
    }

    @Override
    public Long getParsedModel() {
        return serverTimeSeconds;
    }
}
