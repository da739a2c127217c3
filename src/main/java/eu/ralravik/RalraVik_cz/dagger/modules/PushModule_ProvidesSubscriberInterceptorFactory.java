package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.logger.PushLogger;

import javax.a.a_2;

/**
 * Dagger factory for the subscriber interceptor that wraps the FCM subscriber with token logging.
 */
public final class PushModule_ProvidesSubscriberInterceptorFactory
        implements c_2<Subscriber> {

    private final PushModule module;
    private final a_2<Subscriber> fcmSubscriberProvider;
    private final a_2<PushLogger> pushLoggerProvider;

    public PushModule_ProvidesSubscriberInterceptorFactory(PushModule module,
            a_2<Subscriber> fcmSubscriberProvider,
            a_2<PushLogger> pushLoggerProvider) {
        this.module = module;
        this.fcmSubscriberProvider = fcmSubscriberProvider;
        this.pushLoggerProvider = pushLoggerProvider;
    }

    /**
     * Each call yields a new interceptor around whatever subscriber the provider gives.
     */
    @Override
    public Subscriber get() {
        return proxyProvidesSubscriberInterceptor(module,
                fcmSubscriberProvider.get(),
                pushLoggerProvider.get());
    }

    public static PushModule_ProvidesSubscriberInterceptorFactory create(
            PushModule module, a_2<Subscriber> fcmSubscriberProvider,
            a_2<PushLogger> pushLoggerProvider) {
        return new PushModule_ProvidesSubscriberInterceptorFactory(module,
                fcmSubscriberProvider, pushLoggerProvider);
    }

    /**
     * Rejects a null result right away with the given message.
     */
    public static Subscriber proxyProvidesSubscriberInterceptor(
            PushModule instance, Subscriber fcmSubscriber, PushLogger pushLogger) {
        return g.a(
                instance.providesSubscriberInterceptor(fcmSubscriber, pushLogger),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
