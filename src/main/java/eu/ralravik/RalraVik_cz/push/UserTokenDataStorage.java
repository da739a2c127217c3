/*
 * Persists the FCM token, the app version and the OS build string for UserTokenManager as three
 * string entries in a DataStorage supplied by the caller. Each getter and setter maps one-to-one
 * onto a fixed key, and invalidation removes all three entries together.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.UserTokenManager;

public class UserTokenDataStorage implements UserTokenManager.DataStorage {

    private static final String VERSION_KEY = "VERSION_KEY_STR";
    private static final String FCM_TOKEN_KEY = "FCM_TOKEN_KEY";
    private static final String OS_BUILD_VERSION_KEY = "OS_BUILD_VERSION_KEY";

    private final DataStorage dataStorage;

    public UserTokenDataStorage(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    @Override
    public void invalidateFcmToken() {
        // Always-commit is on only for these three removals, and afterwards it is set to false
        // whatever it was before the call.
        dataStorage.setAlwaysCommit(true);
        dataStorage.remove(FCM_TOKEN_KEY);
        dataStorage.remove(VERSION_KEY);
        dataStorage.remove(OS_BUILD_VERSION_KEY);
        dataStorage.setAlwaysCommit(false);
    }

    @Override
    public void setFcmToken(String fcmToken) {
        dataStorage.putString(FCM_TOKEN_KEY, fcmToken);
    }

    @Override
    public String getFcmToken() {
        return dataStorage.getString(FCM_TOKEN_KEY);
    }

    @Override
    public void setAppVersion(String version) {
        dataStorage.putString(VERSION_KEY, version);
    }

    @Override
    public String getAppVersion() {
        return dataStorage.getString(VERSION_KEY);
    }

    @Override
    public String getSystemBuild() {
        return dataStorage.getString(OS_BUILD_VERSION_KEY);
    }

    @Override
    public void setSystemBuild(String sysBuild) {
        dataStorage.putString(OS_BUILD_VERSION_KEY, sysBuild);
    }

}
