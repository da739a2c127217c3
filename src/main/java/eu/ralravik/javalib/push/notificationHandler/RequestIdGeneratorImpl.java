package eu.ralravik.javalib.push.notificationHandler;

/**
 * Ids follow the clock and never repeat: each is the current time in milliseconds, or one more
 * than the last id when the clock has not moved on, so a later notification has a higher id.
 */
public class RequestIdGeneratorImpl implements RequestIdGenerator {
    private long lastId;

    /**
     * Synchronized so that two threads never get the same id.
     */
    @Override
    public synchronized long nextId() {
        // If the clock reads 1000 ms on two calls, the ids are 1000 and then 1001.
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return lastId;
    }
}
