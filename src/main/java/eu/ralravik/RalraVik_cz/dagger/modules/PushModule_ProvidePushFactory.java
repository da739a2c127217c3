/*
 * A Dagger Factory that yields the core Push object. It holds the module and four providers. On
 * each get it resolves user, subscriber, token manager and resubscribe scheduler, then calls
 * PushModule.providePush through the static proxy, which rejects null. Nothing is cached, so every
 * get builds a new PushImpl from whatever the providers return at that moment. The qualifiers on
 * providePush's parameters are not checked here; the wiring that calls create decides which User
 * and Subscriber these providers supply.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.ReSubscribeScheduler;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserTokenManager;

import javax.inject.Provider;

public final class PushModule_ProvidePushFactory implements Factory<Push> {

    private final PushModule module;
    private final Provider<User> userProvider;
    /**
     * Should supply the interceptor-qualified Subscriber, so that token use is logged; this class
     * accepts any Subscriber provider.
     */
    private final Provider<Subscriber> subscriberInterceptorProvider;
    private final Provider<UserTokenManager> userTokenManagerProvider;
    private final Provider<ReSubscribeScheduler> reSubscribeSchedulerProvider;

    public PushModule_ProvidePushFactory(PushModule module,
            Provider<User> userProvider,
            Provider<Subscriber> subscriberInterceptorProvider,
            Provider<UserTokenManager> userTokenManagerProvider,
            Provider<ReSubscribeScheduler> reSubscribeSchedulerProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.subscriberInterceptorProvider = subscriberInterceptorProvider;
        this.userTokenManagerProvider = userTokenManagerProvider;
        this.reSubscribeSchedulerProvider = reSubscribeSchedulerProvider;
    }

    @Override
    public Push get() {
        // Dependencies are requested in the same order as providePush's parameters, one provider
        // call each per get.
        return proxyProvidePush(module,
                userProvider.get(),
                subscriberInterceptorProvider.get(),
                userTokenManagerProvider.get(),
                reSubscribeSchedulerProvider.get());
    }

    public static PushModule_ProvidePushFactory create(PushModule module,
            Provider<User> userProvider,
            Provider<Subscriber> subscriberInterceptorProvider,
            Provider<UserTokenManager> userTokenManagerProvider,
            Provider<ReSubscribeScheduler> reSubscribeSchedulerProvider) {
        return new PushModule_ProvidePushFactory(module, userProvider,
                subscriberInterceptorProvider, userTokenManagerProvider,
                reSubscribeSchedulerProvider);
    }

    public static Push proxyProvidePush(PushModule instance,
            User user, Subscriber subscriberInterceptor,
            UserTokenManager userTokenManager,
            ReSubscribeScheduler reSubscribeScheduler) {
        // A null from providePush becomes a NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(
                instance.providePush(user, subscriberInterceptor, userTokenManager,
                        reSubscribeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
