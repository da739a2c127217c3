package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import eu.ralravik.RalraVik_cz.push.NotificationConfigFactory;
import eu.ralravik.RalraVik_cz.push.NotificationJsonHelper;

import javax.a.a_2;

/**
 * Dagger factory: it pulls the JSON helper from its provider on each get and delegates to the
 * module.
 */
public final class NotificationModule_ProvideNotificationConfigFactoryFactory
        implements c_2<NotificationConfigFactory> {

    private final NotificationModule module;
    private final a_2<NotificationJsonHelper> notificationJsonHelperProvider;

    public NotificationModule_ProvideNotificationConfigFactoryFactory(NotificationModule module,
            a_2<NotificationJsonHelper> notificationJsonHelperProvider) {
        this.module = module;
        this.notificationJsonHelperProvider = notificationJsonHelperProvider;
    }

    /**
     * Not cached: every get builds a new config factory.
     */
    @Override
    public NotificationConfigFactory get() {
        return proxyProvideNotificationConfigFactory(module,
                notificationJsonHelperProvider.get());
    }

    public static NotificationModule_ProvideNotificationConfigFactoryFactory
    create(NotificationModule module,
            a_2<NotificationJsonHelper> notificationJsonHelperProvider) {
        return new NotificationModule_ProvideNotificationConfigFactoryFactory(module,
                notificationJsonHelperProvider);
    }

    /**
     * Guards the provides contract: a null from the module fails here with the given message and
     * never reaches the injection site.
     */
    public static NotificationConfigFactory proxyProvideNotificationConfigFactory(
            NotificationModule instance, NotificationJsonHelper notificationJsonHelper) {
        return g.a(
                instance.provideNotificationConfigFactory(notificationJsonHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
