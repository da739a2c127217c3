package eu.ralravik.javalib.push.logger;

/**
 * When one token was last used and when it came from the service (first and last time).
 */
public interface TokenLog {
    void setLastUsedTime(long time);

    void setLoadFromServiceTime(long time);

    /**
     * PushLoggerStorageImpl keeps one log per token, keyed by this value.
     */
    String token();

    long getLastUsedTime();

    long getLoadFromServiceTime();

    void setUpdateFromServiceTime(long updateFromServiceTime);

    long getUpdateFromServiceTime();
}
