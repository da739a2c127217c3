package eu.ralravik.javalib.push.logger;

/**
 * Makes log items and turns them into one line of text and back.
 */
public interface LogItemFactory<T> {
    /**
     * Returns a new, empty item.
     */
    T makeNew();

    String serializeMessageLog(T log);

    /**
     * Throws for text that is not one serialized item; CountLimitedStorage skips such text.
     */
    T makeFromString(String rawString) throws MessageFormatException;
}
