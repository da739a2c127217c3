/*
 * Fills the three public dependency fields of PushMessagingService from javax.inject Providers, as
 * Dagger's MembersInjector contract requires. injectMembers asks each provider once per call, in
 * the order manager, config factory, token manager. It stores each result through a static helper
 * that assigns the field directly. The static helpers can also be called on their own to set a
 * single field.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.MembersInjector;

import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.notificationHandler.Manager;

public final class PushMessagingService_MembersInjector implements MembersInjector<PushMessagingService> {
    private final javax.inject.Provider<NotificationConfigFactory> notificationConfigFactoryProvider;
    private final javax.inject.Provider<Manager> notificationManagerProvider;
    private final javax.inject.Provider<UserTokenManager> userTokenManagerProvider;

    /**
     * Parameters come in manager, config factory, token manager order, as in create; this differs
     * from the field declaration order above.
     */
    public PushMessagingService_MembersInjector(javax.inject.Provider<Manager> notificationManagerProvider, javax.inject.Provider<NotificationConfigFactory> notificationConfigFactoryProvider, javax.inject.Provider<UserTokenManager> userTokenManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationConfigFactoryProvider = notificationConfigFactoryProvider;
        this.userTokenManagerProvider = userTokenManagerProvider;
    }

    public static MembersInjector<PushMessagingService> create(javax.inject.Provider<Manager> notificationManagerProvider, javax.inject.Provider<NotificationConfigFactory> notificationConfigFactoryProvider, javax.inject.Provider<UserTokenManager> userTokenManagerProvider) {
        return new PushMessagingService_MembersInjector(notificationManagerProvider, notificationConfigFactoryProvider, userTokenManagerProvider);
    }

    /**
     * Values are stored exactly as the providers return them, with no null check, unlike the
     * service's own setters.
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
