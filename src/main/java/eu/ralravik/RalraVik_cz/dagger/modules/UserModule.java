/*
 * Provides the push user, the token manager, a User of the lsid package, and the DataStorage they
 * rely on. provideLsNpUser and provideUserTokenManager both take the @PushStorage storage,
 * wrapping it in UserDataStorage and UserTokenDataStorage respectively. provideLsIdUser wraps the
 * main-looper Push from PushModule.providePushWrapper.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.FcmRegistrar;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.LsIdUser;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.LsNpUser;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.PushStorage;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.PushWrapperQualifier;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.SubscriberInterceptorQualiferier;
import eu.ralravik.RalraVik_cz.push.UserDataStorage;
import eu.ralravik.RalraVik_cz.push.UserTokenDataStorage;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserImpl;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.UserTokenManagerImpl;

public final class UserModule {
    @LsNpUser
    public final User provideLsNpUser(@PushStorage DataStorage dataStorage) {
        return new UserImpl(new UserDataStorage(dataStorage));
    }

    public final UserTokenManager provideUserTokenManager(@PushStorage DataStorage dataStorage,
                                                          @FcmRegistrar UserTokenManager.TokenLoader tokenLoader,
                                                          @SubscriberInterceptorQualiferier Subscriber subscriber)
    {
        // Besides storage, the manager receives the OS build's incremental version string and the
        // app git version from Config, together with the FCM token loader and the logging
        // subscriber.
        return new UserTokenManagerImpl(
                new UserTokenDataStorage(dataStorage),
                android.os.Build.VERSION.INCREMENTAL,
                Config.get(Keys.APP_GIT_VERSION),
                tokenLoader,
                subscriber
        );
    }

    @LsIdUser
    public final eu.ralravik.javalib.lsid.User provideLsIdUser(@PushWrapperQualifier Push push) {
        // Fully qualified names are needed because the returned type and the created class are
        // both named User, in different packages.
        return new eu.ralravik.RalraVik_cz.lsid.User(push);
    }

    @PushStorage
    public final DataStorage providePushDataStorage(@AppContext Context context) {
        // The storage name is passed to DataStorage exactly as spelled. Keep it unchanged so both
        // push stores keep addressing the same storage.
        return new DataStorage("pushUserStorrage", context);
    }
}
