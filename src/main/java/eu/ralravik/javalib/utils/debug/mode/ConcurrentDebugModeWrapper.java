package eu.ralravik.javalib.utils.debug.mode;

import eu.ralravik.javalib.net.UrlOverride;

import java.util.concurrent.locks.Lock;

/**
 * ConcurrentDebugModeWrapper is a {@link DebugMode} 's implementation, which is thread safe - it ensures, that all calls to the debug mode are executed in a thread-safe manner
 */
public final class ConcurrentDebugModeWrapper implements DebugMode {

    /**
     * The lock may be shared with other objects, so callers passing the same Lock get mutual
     * exclusion across all of them.
     */
    private final Lock lock;
    private final DebugMode wrappedDebugMode;

    /**
     * Neither argument is checked; a null lock or wrapped mode fails on the first method call.
     */
    public ConcurrentDebugModeWrapper(Lock lock, DebugMode wrappedDebugMode) {
        this.lock = lock;
        this.wrappedDebugMode = wrappedDebugMode;
    }

    @Override
    public boolean isEnabled() {
        // Every method follows the same pattern: lock, delegate once, unlock, then return the
        // copied value outside the lock.
        lock.lock();
        boolean wrappedValue = wrappedDebugMode.isEnabled();
        // Unlock is not in a finally block, so an exception from the wrapped call leaves the lock
        // held.
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        lock.lock();
        wrappedDebugMode.setEnabled(isEnabled);
        lock.unlock();
    }

    @Override
    public UrlOverrideType getUrlOverrideType() {
        lock.lock();
        UrlOverrideType wrappedValue = wrappedDebugMode.getUrlOverrideType();
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public void setUrlOverrideType(UrlOverrideType overrideType) {
        lock.lock();
        wrappedDebugMode.setUrlOverrideType(overrideType);
        lock.unlock();
    }

    /**
     * Only the reference is read under the lock; calls made later on the returned UrlOverride are
     * not guarded by this lock.
     */
    @Override
    public UrlOverride getUrlOverride() {
        lock.lock();
        UrlOverride wrappedValue = wrappedDebugMode.getUrlOverride();
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public boolean isGeoIpOverrideEnabled() {
        lock.lock();
        boolean wrappedValue = wrappedDebugMode.isGeoIpOverrideEnabled();
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public void setGeoIpOverrideEnabled(boolean geoIpOverrideEnabled) {
        lock.lock();
        wrappedDebugMode.setGeoIpOverrideEnabled(geoIpOverrideEnabled);
        lock.unlock();
    }

    @Override
    public String getGeoIpOverride() {
        lock.lock();
        String wrappedValue = wrappedDebugMode.getGeoIpOverride();
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public void setGeoIpOverride(String geoIpOverride) {
        lock.lock();
        wrappedDebugMode.setGeoIpOverride(geoIpOverride);
        lock.unlock();
    }

    @Override
    public boolean isForceSingleContext() {
        lock.lock();
        boolean wrappedValue = wrappedDebugMode.isForceSingleContext();
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public void setForceSingleContext(boolean isForceSingleContext) {
        lock.lock();
        wrappedDebugMode.setForceSingleContext(isForceSingleContext);
        lock.unlock();
    }

    @Override
    public boolean isFirebaseAnalyticsDebug() {
        lock.lock();
        boolean wrappedValue = wrappedDebugMode.isFirebaseAnalyticsDebug();
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public void setFirebaseAnalyticsDebug(boolean isFirebaseAnalyticsDebug) {
        lock.lock();
        wrappedDebugMode.setFirebaseAnalyticsDebug(isFirebaseAnalyticsDebug);
        lock.unlock();
    }

    @Override
    public boolean isBypassCaVerificationEnabled() {
        lock.lock();
        boolean wrappedValue = wrappedDebugMode.isBypassCaVerificationEnabled();
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public void setBypassCaVerificationEnabled(boolean bypassCaVerificationEnabled) {
        lock.lock();
        wrappedDebugMode.setBypassCaVerificationEnabled(bypassCaVerificationEnabled);
        lock.unlock();

    }

    @Override
    public boolean isTestAdsEnabled() {
        lock.lock();
        boolean wrappedValue = wrappedDebugMode.isTestAdsEnabled();
        lock.unlock();

        return wrappedValue;
    }

    @Override
    public void setTestAdsEnabled(boolean testAdsEnabled) {
        lock.lock();
        wrappedDebugMode.setTestAdsEnabled(testAdsEnabled);
        lock.unlock();
    }

}
