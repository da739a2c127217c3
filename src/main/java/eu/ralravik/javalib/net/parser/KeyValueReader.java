package eu.ralravik.javalib.net.parser;

import eu.ralravik.javalib.parser.Parser;

/**
 * Reads a key/value feed: one "ident:value" pair per line, split at the first ':' (a line with no
 * ':' is an ident with an empty value). Blank lines end a row; the pairs between them form one
 * row. Lines may end in "\n" or "\r\n".
 */
public final class KeyValueReader {

    private KeyValueReader() {
    }

    public static void read(String feed, SimpleParsable parsable, Object context) {
        parsable.startFeed(context);
        boolean inRow = false;
        // split drops trailing empty strings, so newlines at the end add no lines. An empty feed
        // gives only startFeed and endFeed.
        for (String line : feed.split("\r?\n")) {
            // Whitespace-only lines count as blank, and several blank lines in a row end only one
            // row.
            if (line.trim().isEmpty()) {
                if (inRow) {
                    parsable.endRow(context);
                    inRow = false;
                }
                continue;
            }
            if (!inRow) {
                parsable.startRow(context);
                inRow = true;
            }
            // Only the first ':' splits: "t:1:2" gives ident "t" and value "1:2". Neither part is
            // trimmed.
            int colon = line.indexOf(':');
            String ident = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : line.substring(colon + 1);
            Object switched = parsable.switchContext(ident, value, context);
            // A switched context stays for later rows too, while a null answer keeps the current
            // one.
            if (switched != null) {
                context = switched;
            }
            parsable.simpleParse(ident, value, context);
        }
        // The last row is ended even without a trailing blank line.
        if (inRow) {
            parsable.endRow(context);
        }
        parsable.endFeed(context);
    }

    /**
     * Reads the feed into the parser, handing it the given model at every call, and returns the
     * parser's model.
     */
    public static <M> M read(String feed, final Parser<M> parser, final M model) {
        read(feed, new SimpleParsable() {
            @Override
            public void startFeed(Object context) {
                parser.startFeed(model);
            }

            @Override
            public void endFeed(Object context) {
                parser.endFeed(model);
            }

            @Override
            public void startRow(Object context) {
                parser.startRow(model);
            }

            @Override
            public void endRow(Object context) {
                parser.endRow(model);
            }

            @Override
            public void simpleParse(String key, String value, Object context) {
                parser.parse(model, key, value);
            }

            @Override
            public Object switchContext(String key, String value, Object currentContext) {
                return null;
            }
        }, null);
        // Asked after endFeed, so the parser can finish its model there.
        return parser.getParsedModel();
    }
}
