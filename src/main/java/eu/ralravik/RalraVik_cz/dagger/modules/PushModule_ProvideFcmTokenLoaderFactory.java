/*
 * A Dagger Factory for the FCM-qualified TokenLoader. Each get resolves a PushLogger and then a
 * PlayServicesHelper from the stored providers. It hands both to PushModule.provideFcmTokenLoader
 * through the static proxy, which throws instead of returning null. Nothing is cached, so each get
 * produces a fresh FCMTokenLoader.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

import javax.inject.Provider;

public final class PushModule_ProvideFcmTokenLoaderFactory
        implements Factory<UserTokenManager.TokenLoader> {

    private final PushModule module;
    /**
     * Supplies the logger passed as the first argument of provideFcmTokenLoader.
     */
    private final Provider<PushLogger>
            pushLoggerProvider;
    /**
     * Supplies the Play Services helper passed as the second argument.
     */
    private final Provider<PlayServicesHelper>
            playServicesHelperProvider;

    public PushModule_ProvideFcmTokenLoaderFactory(PushModule module,
            Provider<PushLogger> pushLoggerProvider,
            Provider<PlayServicesHelper> playServicesHelperProvider) {
        this.module = module;
        this.pushLoggerProvider = pushLoggerProvider;
        this.playServicesHelperProvider = playServicesHelperProvider;
    }

    @Override
    public UserTokenManager.TokenLoader get() {
        // Providers are resolved in the module method's parameter order: logger first, then
        // helper.
        return proxyProvideFcmTokenLoader(module,
                pushLoggerProvider.get(),
                playServicesHelperProvider.get());
    }

    public static PushModule_ProvideFcmTokenLoaderFactory create(PushModule module,
            Provider<PushLogger> pushLoggerProvider,
            Provider<PlayServicesHelper> playServicesHelperProvider) {
        return new PushModule_ProvideFcmTokenLoaderFactory(module, pushLoggerProvider,
                playServicesHelperProvider);
    }

    public static UserTokenManager.TokenLoader proxyProvideFcmTokenLoader(PushModule instance,
            PushLogger pushLogger,
            PlayServicesHelper playServicesHelper) {
        // Turns a null from the module method into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.provideFcmTokenLoader(pushLogger, playServicesHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
