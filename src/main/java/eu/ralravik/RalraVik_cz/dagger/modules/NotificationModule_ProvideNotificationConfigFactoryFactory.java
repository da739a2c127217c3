/*
 * A Dagger Factory that supplies a NotificationConfigFactory on demand. The constructor and create
 * only store the module and a Provider of NotificationJsonHelper. Each get pulls a helper from
 * that provider and passes it to NotificationModule.provideNotificationConfigFactory through the
 * static proxy. The proxy rejects a null result.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.push.NotificationConfigFactory;
import eu.ralravik.RalraVik_cz.push.NotificationJsonHelper;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationConfigFactoryFactory
        implements Factory<NotificationConfigFactory> {

    private final NotificationModule module;
    private final Provider<NotificationJsonHelper> notificationJsonHelperProvider;

    public NotificationModule_ProvideNotificationConfigFactoryFactory(NotificationModule module,
            Provider<NotificationJsonHelper> notificationJsonHelperProvider) {
        this.module = module;
        this.notificationJsonHelperProvider = notificationJsonHelperProvider;
    }

    @Override
    public NotificationConfigFactory get() {
        // No result is cached. Every get fetches a helper and calls the module again, which here
        // yields a new NotificationConfigFactoryImpl each time.
        return proxyProvideNotificationConfigFactory(module,
                notificationJsonHelperProvider.get());
    }

    public static NotificationModule_ProvideNotificationConfigFactoryFactory
    create(NotificationModule module,
            Provider<NotificationJsonHelper> notificationJsonHelperProvider) {
        return new NotificationModule_ProvideNotificationConfigFactoryFactory(module,
                notificationJsonHelperProvider);
    }

    public static NotificationConfigFactory proxyProvideNotificationConfigFactory(
            NotificationModule instance, NotificationJsonHelper notificationJsonHelper) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // method returns null, so callers never receive null.
        return Preconditions.checkNotNull(
                instance.provideNotificationConfigFactory(notificationJsonHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
