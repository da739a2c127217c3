package eu.ralravik.javalib.net.parser;

/**
 * Receives a key/value feed from KeyValueReader: startFeed and endFeed bracket the feed,
 * startRow and endRow each row, and every pair is first offered to switchContext, then handed to
 * simpleParse with the current context.
 */
public interface SimpleParsable {
    void startFeed(Object context);

    void endFeed(Object context);

    /**
     * A row starts only at a non-blank line, so every endRow follows a startRow.
     */
    void startRow(Object context);

    void endRow(Object context);

    void simpleParse(String key, String value, Object context);

    /**
     * A non-null answer becomes the context for this pair and every call after it.
     */
    Object switchContext(String key, String value, Object currentContext);
}
