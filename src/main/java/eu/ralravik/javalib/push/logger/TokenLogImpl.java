/*
 * Mutable record of one token's times: when it was last used, when the service first delivered it
 * and when the service last delivered it again. The token is fixed at construction. When only the
 * token is given, all three times start at 0.
 */
package eu.ralravik.javalib.push.logger;

public class TokenLogImpl implements TokenLog {

    private final String token;
    private long lastUsedTime;
    /**
     * Zero means the service has not reported the token yet. PushLoggerImpl checks whether this
     * value is positive to choose between setting it and setting the update time.
     */
    private long loadFromServiceTime;
    private long updateFromServiceTime;

    public TokenLogImpl(String token) {
        this.token = token;
    }

    public TokenLogImpl(String token, long lastUsedTime, long loadFromServiceTime, long updateFromServiceTime) {
        this.token = token;
        this.lastUsedTime = lastUsedTime;
        this.loadFromServiceTime = loadFromServiceTime;
        this.updateFromServiceTime = updateFromServiceTime;
    }

    @Override
    public void setLastUsedTime(long time) {
        this.lastUsedTime = time;
    }

    @Override
    public void setLoadFromServiceTime(long time) {
        this.loadFromServiceTime = time;
    }

    @Override
    public String token() {
        return token;
    }

    @Override
    public long getLastUsedTime() {
        return lastUsedTime;
    }

    @Override
    public long getLoadFromServiceTime() {
        return loadFromServiceTime;
    }

    @Override
    public void setUpdateFromServiceTime(long updateFromServiceTime) {
        this.updateFromServiceTime = updateFromServiceTime;
    }

    @Override
    public long getUpdateFromServiceTime() {
        return updateFromServiceTime;
    }
}
