/*
 * Caches the push token in DataStorage alongside the app version and system build. loadFcmToken
 * returns the stored token at once when it is still current. Otherwise it queues the caller and
 * starts the loader, with this object as the loader's listener. Loader results fan out to every
 * queued listener, and the queue is then cleared except on onTokenChanged. setFcmToken
 * unsubscribes a different previous token before storing the new one.
 */
package eu.ralravik.javalib.push;

import java.util.HashSet;
import java.util.Set;

public class UserTokenManagerImpl implements UserTokenManager, UserTokenManager.LoadTokenListener {

    /**
     * Listeners waiting for a load; the set means one listener instance queued twice is notified
     * once.
     */
    private Set<LoadTokenListener> listenersFCM = new HashSet<LoadTokenListener>();

    private final DataStorage dataStorage;
    private final String currentAppVersion;
    private final Subscriber subscriber;
    private final String systemBuild;
    private final TokenLoader fcmTokenLoader;

    public UserTokenManagerImpl(DataStorage dataStorage, String systemBuild, String currentAppVersion,
                                TokenLoader fcmTokenLoader, Subscriber subscriber) {
        this.dataStorage = dataStorage;
        this.currentAppVersion = currentAppVersion;
        this.fcmTokenLoader = fcmTokenLoader;
        this.systemBuild = systemBuild;
        this.subscriber = subscriber;
    }

    @Override
    public void invalidateToken() {
        dataStorage.invalidateFcmToken();
    }

    @Override
    public void loadFcmToken(LoadTokenListener listener) {
        String fcmToken = dataStorage.getFcmToken();
        String appVersion = dataStorage.getAppVersion();
        String sysBuild = dataStorage.getSystemBuild();

        // Reloads when the token is missing or empty, or when the stored version or build differs
        // from the current one. For example, a token stored under an older app version counts as
        // stale.
        if (fcmToken == null || fcmToken.equals("")
                || !currentAppVersion.equals(appVersion) || !systemBuild.equals(sysBuild)) {
            listenersFCM.add(listener);
            // The loader is started for each stale request, even while a load is already pending.
            fcmTokenLoader.loadToken(this);
        } else {
            listener.onFinished(fcmToken);
        }
    }

    @Override
    public String getFcmToken() {
        return dataStorage.getFcmToken();
    }

    @Override
    public void setFcmToken(String token) {
        // Skipped when there was no old token or it equals the new one; the unsubscribe result is
        // ignored.
        unregisterIfNeeded(token, subscriber, getFcmToken());
        dataStorage.setFcmToken(token);
        dataStorage.setAppVersion(currentAppVersion);
        dataStorage.setSystemBuild(systemBuild);
        // Queued listeners receive onTokenChanged rather than onFinished, even for a first load.
        for (LoadTokenListener listener : listenersFCM) {
            listener.onTokenChanged(token);
        }
        listenersFCM.clear();
    }

    private void unregisterIfNeeded(String newToken, Subscriber subscriber, String oldToken) {
        if (oldToken == null || oldToken.isEmpty() || oldToken.equals(newToken)) return;
        Subscriber.Listener callback = new Subscriber.Listener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess() {
            }
        };
        subscriber.unSubscribeToken(oldToken, callback);
    }

    @Override
    public void onFinished(String token) {
        setFcmToken(token);
    }

    @Override
    public void onFailed() {
        for (LoadTokenListener listener : listenersFCM) {
            listener.onFailed();
        }
        listenersFCM.clear();
    }

    @Override
    public void serviceNotAvailable() {
        for (LoadTokenListener listener : listenersFCM) {
            listener.serviceNotAvailable();
        }
        listenersFCM.clear();
    }

    @Override
    public void onTokenChanged(String token) {
        // Unlike the other outcomes, this forwards without clearing the queue.
        for (LoadTokenListener listener : listenersFCM) {
            listener.onTokenChanged(token);
        }
    }
}
