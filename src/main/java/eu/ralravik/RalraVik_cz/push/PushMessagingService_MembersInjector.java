package eu.ralravik.RalraVik_cz.push;

import a.a_2;

import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.notificationHandler.Manager;

/**
 * Sets the service's three fields from providers, asking each provider for a value on every
 * injection.
 */
public final class PushMessagingService_MembersInjector implements a_2<PushMessagingService> {
    private final javax.a.a_2<NotificationConfigFactory> notificationConfigFactoryProvider;
    private final javax.a.a_2<Manager> notificationManagerProvider;
    private final javax.a.a_2<UserTokenManager> userTokenManagerProvider;

    public PushMessagingService_MembersInjector(javax.a.a_2<Manager> notificationManagerProvider, javax.a.a_2<NotificationConfigFactory> notificationConfigFactoryProvider, javax.a.a_2<UserTokenManager> userTokenManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationConfigFactoryProvider = notificationConfigFactoryProvider;
        this.userTokenManagerProvider = userTokenManagerProvider;
    }

    public static a_2<PushMessagingService> create(javax.a.a_2<Manager> notificationManagerProvider, javax.a.a_2<NotificationConfigFactory> notificationConfigFactoryProvider, javax.a.a_2<UserTokenManager> userTokenManagerProvider) {
        return new PushMessagingService_MembersInjector(notificationManagerProvider, notificationConfigFactoryProvider, userTokenManagerProvider);
    }

    /**
     * Fields are assigned directly, so PushMessagingService keeps them non-private.
     */
    public void injectMembers(PushMessagingService pushMessagingService) {
        injectNotificationManager(pushMessagingService, this.notificationManagerProvider.get());
        injectNotificationConfigFactory(pushMessagingService, this.notificationConfigFactoryProvider.get());
        injectUserTokenManager(pushMessagingService, this.userTokenManagerProvider.get());
    }

    public static void injectNotificationManager(PushMessagingService pushMessagingService, Manager manager) {
        pushMessagingService.notificationManager = manager;
    }

    public static void injectNotificationConfigFactory(PushMessagingService pushMessagingService, NotificationConfigFactory notificationConfigFactory) {
        pushMessagingService.notificationConfigFactory = notificationConfigFactory;
    }

    public static void injectUserTokenManager(PushMessagingService pushMessagingService, UserTokenManager userTokenManager) {
        pushMessagingService.userTokenManager = userTokenManager;
    }
}
