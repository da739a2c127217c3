/*
 * Serializes each DebugMode call through a caller-supplied Lock and then delegates it to a wrapped
 * DebugMode, which holds all the real state. No method does more than one delegated call per lock
 * hold. As a result, a read followed by a write, such as toggling a flag, is not atomic: another
 * thread can change the value between the two calls. Whether a thread that already holds the lock
 * can call in again depends on the Lock implementation passed in.
 */
package eu.ralravik.javalib.utils.debug.mode;

import eu.ralravik.javalib.net.UrlOverride;

import java.util.concurrent.locks.Lock;

/**
 * ConcurrentDebugModeWrapper is a {@link DebugMode} 's implementation, which is thread safe - it ensures, that all calls to the debug mode are executed in a thread-safe manner
 */
public final class ConcurrentDebugModeWrapper implements DebugMode {

    /**
     * Supplied by the caller, so it can be shared with other code that must not interleave with
     * these calls; it is held only for the duration of one delegated call.
     */
    private final Lock lock;
    /**
     * Calls made on this object directly, rather than through the wrapper, do not take the lock.
     */
    private final DebugMode wrappedDebugMode;

    /**
     * Neither argument is checked, so a null lock or delegate only fails with a
     * NullPointerException on the first method call.
     */
    public ConcurrentDebugModeWrapper(Lock lock, DebugMode wrappedDebugMode) {
        this.lock = lock;
        this.wrappedDebugMode = wrappedDebugMode;
    }

    @Override
    public boolean isEnabled() {
        // Every method follows the same pattern: lock, delegate once, unlock in a finally block,
        // so an exception from the wrapped call does not leave the lock held.
        lock.lock();
        try {
            return wrappedDebugMode.isEnabled();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        lock.lock();
        try {
            // With DebugModeImpl as the delegate, the storage write inside the setter also happens
            // while the lock is held.
            wrappedDebugMode.setEnabled(isEnabled);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public UrlOverrideType getUrlOverrideType() {
        lock.lock();
        try {
            // The returned value is used by the caller after the lock is released.
            return wrappedDebugMode.getUrlOverrideType();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setUrlOverrideType(UrlOverrideType overrideType) {
        lock.lock();
        try {
            wrappedDebugMode.setUrlOverrideType(overrideType);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public UrlOverride getUrlOverride() {
        lock.lock();
        try {
            // The UrlOverride object escapes the lock, so any later use of it is not guarded by
            // this wrapper.
            return wrappedDebugMode.getUrlOverride();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isGeoIpOverrideEnabled() {
        lock.lock();
        try {
            return wrappedDebugMode.isGeoIpOverrideEnabled();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setGeoIpOverrideEnabled(boolean geoIpOverrideEnabled) {
        lock.lock();
        try {
            wrappedDebugMode.setGeoIpOverrideEnabled(geoIpOverrideEnabled);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getGeoIpOverride() {
        lock.lock();
        try {
            return wrappedDebugMode.getGeoIpOverride();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setGeoIpOverride(String geoIpOverride) {
        lock.lock();
        try {
            wrappedDebugMode.setGeoIpOverride(geoIpOverride);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isForceSingleContext() {
        lock.lock();
        try {
            return wrappedDebugMode.isForceSingleContext();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setForceSingleContext(boolean isForceSingleContext) {
        lock.lock();
        try {
            wrappedDebugMode.setForceSingleContext(isForceSingleContext);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isFirebaseAnalyticsDebug() {
        lock.lock();
        try {
            return wrappedDebugMode.isFirebaseAnalyticsDebug();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setFirebaseAnalyticsDebug(boolean isFirebaseAnalyticsDebug) {
        lock.lock();
        try {
            wrappedDebugMode.setFirebaseAnalyticsDebug(isFirebaseAnalyticsDebug);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isBypassCaVerificationEnabled() {
        lock.lock();
        try {
            return wrappedDebugMode.isBypassCaVerificationEnabled();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setBypassCaVerificationEnabled(boolean bypassCaVerificationEnabled) {
        lock.lock();
        try {
            wrappedDebugMode.setBypassCaVerificationEnabled(bypassCaVerificationEnabled);
        } finally {
            lock.unlock();
        }

    }

    @Override
    public boolean isTestAdsEnabled() {
        lock.lock();
        try {
            return wrappedDebugMode.isTestAdsEnabled();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setTestAdsEnabled(boolean testAdsEnabled) {
        lock.lock();
        try {
            wrappedDebugMode.setTestAdsEnabled(testAdsEnabled);
        } finally {
            lock.unlock();
        }
    }

}
