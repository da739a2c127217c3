package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.ReSubscribeScheduler;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserTokenManager;

import javax.a.a_2;

/**
 * Dagger factory for the raw Push; the subscriber provider must yield the intercepting subscriber
 * the module asks for.
 */
public final class PushModule_ProvidePushFactory implements c_2<Push> {

    private final PushModule module;
    private final a_2<User> userProvider;
    private final a_2<Subscriber> subscriberInterceptorProvider;
    private final a_2<UserTokenManager> userTokenManagerProvider;
    private final a_2<ReSubscribeScheduler> reSubscribeSchedulerProvider;

    public PushModule_ProvidePushFactory(PushModule module,
            a_2<User> userProvider,
            a_2<Subscriber> subscriberInterceptorProvider,
            a_2<UserTokenManager> userTokenManagerProvider,
            a_2<ReSubscribeScheduler> reSubscribeSchedulerProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.subscriberInterceptorProvider = subscriberInterceptorProvider;
        this.userTokenManagerProvider = userTokenManagerProvider;
        this.reSubscribeSchedulerProvider = reSubscribeSchedulerProvider;
    }

    /**
     * All four dependencies are fetched in full on each call, so unscoped ones are rebuilt along
     * with the Push.
     */
    @Override
    public Push get() {
        return proxyProvidePush(module,
                userProvider.get(),
                subscriberInterceptorProvider.get(),
                userTokenManagerProvider.get(),
                reSubscribeSchedulerProvider.get());
    }

    /**
     * Static entry point for generated component code; it only stores the providers and resolves
     * nothing.
     */
    public static PushModule_ProvidePushFactory create(PushModule module,
            a_2<User> userProvider,
            a_2<Subscriber> subscriberInterceptorProvider,
            a_2<UserTokenManager> userTokenManagerProvider,
            a_2<ReSubscribeScheduler> reSubscribeSchedulerProvider) {
        return new PushModule_ProvidePushFactory(module, userProvider,
                subscriberInterceptorProvider, userTokenManagerProvider,
                reSubscribeSchedulerProvider);
    }

    /**
     * Argument order matches providePush; a swapped user or subscriber still compiles only if the
     * types allow it, so keep it aligned.
     */
    public static Push proxyProvidePush(PushModule instance,
            User user, Subscriber subscriberInterceptor,
            UserTokenManager userTokenManager,
            ReSubscribeScheduler reSubscribeScheduler) {
        return g.a(
                instance.providePush(user, subscriberInterceptor, userTokenManager,
                        reSubscribeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
