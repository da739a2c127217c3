package eu.ralravik.javalib.push.logger;

import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Wraps another PushLogger so every call runs while holding the given lock. Wrappers that share
 * one lock are serialized against each other as well.
 */
public class ConcurrentPushLogger implements PushLogger{

    private final PushLogger pushLogger;
    private final Lock lock;

    public ConcurrentPushLogger(PushLogger pushLogger, Lock lock) {
        this.pushLogger = pushLogger;
        this.lock = lock;
    }

    @Override
    public void logTokenFromService(String token) {
        lock.lock();
        pushLogger.logTokenFromService(token);
        lock.unlock();
    }

    @Override
    public void logUsedToken(String token) {
        lock.lock();
        pushLogger.logUsedToken(token);
        lock.unlock();
    }

    @Override
    public void logPushReceived(String rawMsg, boolean isValid) {
        lock.lock();
        pushLogger.logPushReceived(rawMsg, isValid);
        lock.unlock();
    }

    @Override
    public void logError(String msg, Exception e) {
        lock.lock();
        pushLogger.logError(msg, e);
        lock.unlock();
    }

    @Override
    public List<ErrorLog> dumpErrors() {
        lock.lock();
        // The list is read under the lock but returned after unlocking, so callers use it without
        // holding the lock.
        List<ErrorLog> result = pushLogger.dumpErrors();
        lock.unlock();
        return result;
    }

    @Override
    public List<TokenLog> dumpTokens() {
        lock.lock();
        List<TokenLog> result = pushLogger.dumpTokens();
        lock.unlock();
        return result;
    }

    @Override
    public List<PushMessageLog> dumpMessages() {
        lock.lock();
        List<PushMessageLog> result = pushLogger.dumpMessages();
        lock.unlock();
        return result;
    }
}
