package eu.ralravik.javalib.utils.time;

/**
 * The server's clock: the device clock moved by the offset that the last time sync found between
 * them (none before a sync).
 */
public final class ServerTime implements CurrentTime {
    private static final ServerTime INSTANCE = new ServerTime();

    /**
     * Volatile, so a sync on one thread is seen by readers on other threads; 0 until the first
     * sync.
     */
    private volatile long offsetMillis;

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the server's current time, as just received, and keeps its difference from the
     * device clock.
     */
    public void setServerTimeUTCMillis(long serverTimeUTCMillis) {
        // A server time of 10000 with the device at 9000 gives an offset of 1000, which later
        // reads add.
        offsetMillis = serverTimeUTCMillis - System.currentTimeMillis();
    }

    @Override
    public long getCurrentTimeUTCMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    @Override
    public TimeZoneProvider getCurrentTimeZoneProvider() {
        return TimeZoneProviderImpl.getInstance();
    }
}
