/*
 * Token management contracts: the manager loads and stores the push token and reports each outcome
 * to a LoadTokenListener. DataStorage keeps the token with the app version and system build it was
 * stored under, and TokenLoader fetches a new token.
 */
package eu.ralravik.javalib.push;

public interface UserTokenManager {

    interface LoadTokenListener {
        void onFinished(String token);

        void onTokenChanged(String token);

        void serviceNotAvailable();

        void onFailed();
    }

    void invalidateToken();

    void loadFcmToken(LoadTokenListener listener);

    String getFcmToken();

    void setFcmToken(String token);

    interface DataStorage {

        void setFcmToken(String userToken);

        String getFcmToken();

        void invalidateFcmToken();

        void setAppVersion(String version);

        String getAppVersion();

        void setSystemBuild(String build);

        String getSystemBuild();
    }

    interface TokenLoader {

        void loadToken(LoadTokenListener listener);

        void setOnServiceBecomeAvailableListener(Runnable onServiceBecomeAvailable);
    }
}
