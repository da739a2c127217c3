/*
 * A Dagger Factory for the logging Subscriber. On each get it resolves the FCM subscriber and the
 * push logger and passes them to PushModule.providesSubscriberInterceptor through the static
 * proxy. A null result is turned into an exception. Each get yields a new anonymous interceptor
 * around whatever subscriber the provider returns.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.logger.PushLogger;

import javax.inject.Provider;

public final class PushModule_ProvidesSubscriberInterceptorFactory
        implements Factory<Subscriber> {

    private final PushModule module;
    /**
     * Supplies the inner FCM subscriber that the interceptor wraps.
     */
    private final Provider<Subscriber> fcmSubscriberProvider;
    private final Provider<PushLogger> pushLoggerProvider;

    public PushModule_ProvidesSubscriberInterceptorFactory(PushModule module,
            Provider<Subscriber> fcmSubscriberProvider,
            Provider<PushLogger> pushLoggerProvider) {
        this.module = module;
        this.fcmSubscriberProvider = fcmSubscriberProvider;
        this.pushLoggerProvider = pushLoggerProvider;
    }

    @Override
    public Subscriber get() {
        // The subscriber is resolved before the logger, matching the module method's parameter
        // order.
        return proxyProvidesSubscriberInterceptor(module,
                fcmSubscriberProvider.get(),
                pushLoggerProvider.get());
    }

    public static PushModule_ProvidesSubscriberInterceptorFactory create(
            PushModule module, Provider<Subscriber> fcmSubscriberProvider,
            Provider<PushLogger> pushLoggerProvider) {
        return new PushModule_ProvidesSubscriberInterceptorFactory(module,
                fcmSubscriberProvider, pushLoggerProvider);
    }

    public static Subscriber proxyProvidesSubscriberInterceptor(
            PushModule instance, Subscriber fcmSubscriber, PushLogger pushLogger) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                instance.providesSubscriberInterceptor(fcmSubscriber, pushLogger),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
