package eu.ralravik.javalib.parser;

/**
 * Builds a model from a key/value feed read by KeyValueReader: startFeed and endFeed bracket the
 * feed, startRow and endRow each row, parse gets every ident/value pair. The model given is the
 * one the previous read of the same feed produced, or null.
 */
public interface Parser<M> {
    void startFeed(M model);

    void endFeed(M model);

    void startRow(M model);

    void endRow(M model);

    void parse(M model, String ident, String value);

    /**
     * Asked after endFeed; its answer is what KeyValueReader.read returns.
     */
    M getParsedModel();
}
