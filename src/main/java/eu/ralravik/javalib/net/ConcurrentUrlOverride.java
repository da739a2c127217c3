/*
 * Wraps another URL override so each add, remove and lookup runs while holding the given lock.
 */
package eu.ralravik.javalib.net;

import java.util.concurrent.locks.Lock;

/**
 * Makes sure that all calls to the url override are executed in a thread-safe manner
 */
public final class ConcurrentUrlOverride implements UrlOverride {
    private final UrlOverride wrappedUrlOverride;
    /**
     * Supplied by the caller; sharing one lock across wrappers also serializes them against each
     * other.
     */
    private final Lock lock;

    public ConcurrentUrlOverride(UrlOverride wrappedUrlOverride, Lock lock) {
        this.wrappedUrlOverride = wrappedUrlOverride;
        this.lock = lock;
    }

    @Override
    public void addOverride(String from, String to) {
        // The lock is taken before try and released in finally, so it is freed even when the
        // wrapped call throws.
        lock.lock();
        try {
            wrappedUrlOverride.addOverride(from, to);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void removeOverride(String from) {
        lock.lock();
        try {
            wrappedUrlOverride.removeOverride(from);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getUrl(String url) {
        lock.lock();
        try {
            return wrappedUrlOverride.getUrl(url);
        } finally {
            lock.unlock();
        }
    }
}
