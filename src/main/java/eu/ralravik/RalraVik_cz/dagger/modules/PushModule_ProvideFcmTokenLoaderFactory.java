package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

import javax.a.a_2;

/**
 * Dagger factory for the FCM token loader; the logger and Play Services helper come from their
 * providers on each get.
 */
public final class PushModule_ProvideFcmTokenLoaderFactory
        implements c_2<UserTokenManager.TokenLoader> {

    private final PushModule module;
    private final a_2<PushLogger>
            pushLoggerProvider;
    private final a_2<PlayServicesHelper>
            playServicesHelperProvider;

    public PushModule_ProvideFcmTokenLoaderFactory(PushModule module,
            a_2<PushLogger> pushLoggerProvider,
            a_2<PlayServicesHelper> playServicesHelperProvider) {
        this.module = module;
        this.pushLoggerProvider = pushLoggerProvider;
        this.playServicesHelperProvider = playServicesHelperProvider;
    }

    /**
     * No memoization here: any caching comes from the component's scoping, not from this class.
     */
    @Override
    public UserTokenManager.TokenLoader get() {
        return proxyProvideFcmTokenLoader(module,
                pushLoggerProvider.get(),
                playServicesHelperProvider.get());
    }

    public static PushModule_ProvideFcmTokenLoaderFactory create(PushModule module,
            a_2<PushLogger> pushLoggerProvider,
            a_2<PlayServicesHelper> playServicesHelperProvider) {
        return new PushModule_ProvideFcmTokenLoaderFactory(module, pushLoggerProvider,
                playServicesHelperProvider);
    }

    /**
     * The null guard turns a null module result into an immediate failure carrying the given
     * message.
     */
    public static UserTokenManager.TokenLoader proxyProvideFcmTokenLoader(PushModule instance,
            PushLogger pushLogger,
            PlayServicesHelper playServicesHelper) {
        return g.a(
                instance.provideFcmTokenLoader(pushLogger, playServicesHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
