/*
 * Supplies a Subscriber by passing a Context, a server URL string and a PushSettingsProvider to
 * NotificationsServiceModule.provideLsNpFcmSubscriber. The three inputs are held as Providers and
 * resolved only when get is called. Each get asks every provider afresh, then calls the module
 * method through the static proxy.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.Subscriber;

import javax.inject.Provider;

public final class NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory implements Factory<Subscriber> {
    private final NotificationsServiceModule module;
    /**
     * The inputs are kept unresolved, and none is read at construction, so building the factory
     * does not create the context, URL or settings.
     */
    private final Provider<Context> contextProvider;
    private final Provider<String> serverUrlProvider;
    private final Provider<PushSettingsProvider> pushSettingsProviderProvider;

    public NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory(NotificationsServiceModule module,
            Provider<Context> contextProvider,
            Provider<String> serverUrlProvider,
            Provider<PushSettingsProvider> pushSettingsProviderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serverUrlProvider = serverUrlProvider;
        this.pushSettingsProviderProvider = pushSettingsProviderProvider;
    }

    @Override
    public Subscriber get() {
        // Java evaluates these arguments left to right, so the context provider is asked first and
        // the settings provider last; an exception from one stops the later ones.
        return proxyProvideLsNpFcmSubscriber(module,
                contextProvider.get(),
                serverUrlProvider.get(),
                pushSettingsProviderProvider.get());
    }

    public static NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory create(NotificationsServiceModule module,
            Provider<Context> contextProvider,
            Provider<String> serverUrlProvider,
            Provider<PushSettingsProvider> pushSettingsProviderProvider) {
        return new NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory(module,
                contextProvider,
                serverUrlProvider,
                pushSettingsProviderProvider);
    }

    /**
     * A null Subscriber from the module fails here with NullPointerException carrying the message
     * below.
     */
    public static Subscriber proxyProvideLsNpFcmSubscriber(NotificationsServiceModule instance,
            Context context,
            String serverUrl,
            PushSettingsProvider pushSettingsProvider) {
        return Preconditions.checkNotNull(instance.provideLsNpFcmSubscriber(context,
                serverUrl,
                pushSettingsProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
