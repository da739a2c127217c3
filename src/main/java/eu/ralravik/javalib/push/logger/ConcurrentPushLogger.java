/*
 * Wraps another PushLogger so that every logging and dump call runs while holding a Lock supplied
 * by the caller. This serializes access to the wrapped logger from many threads. Each method takes
 * the lock, forwards its arguments unchanged to the delegate, returns the delegate's result and
 * releases the lock.
 */
package eu.ralravik.javalib.push.logger;

import java.util.List;
import java.util.concurrent.locks.Lock;

public class ConcurrentPushLogger implements PushLogger{

    private final PushLogger pushLogger;
    /**
     * Passed in from outside, so any other code that uses the same Lock instance is serialized
     * against this logger as well.
     */
    private final Lock lock;

    public ConcurrentPushLogger(PushLogger pushLogger, Lock lock) {
        this.pushLogger = pushLogger;
        this.lock = lock;
    }

    @Override
    public void logTokenFromService(String token) {
        // lock() is called before the try, so the finally block only unlocks a lock that was
        // actually acquired. The finally also releases it when the delegate throws.
        lock.lock();
        try {
            pushLogger.logTokenFromService(token);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void logUsedToken(String token) {
        lock.lock();
        try {
            pushLogger.logUsedToken(token);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void logPushReceived(String rawMsg, boolean isValid) {
        lock.lock();
        try {
            pushLogger.logPushReceived(rawMsg, isValid);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void logError(String msg, Exception e) {
        lock.lock();
        try {
            pushLogger.logError(msg, e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<ErrorLog> dumpErrors() {
        lock.lock();
        // The list is read under the lock and returned after unlocking, so callers use it without
        // holding the lock.
        try {
            return pushLogger.dumpErrors();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<TokenLog> dumpTokens() {
        lock.lock();
        try {
            return pushLogger.dumpTokens();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<PushMessageLog> dumpMessages() {
        lock.lock();
        try {
            return pushLogger.dumpMessages();
        } finally {
            lock.unlock();
        }
    }
}
