/*
 * Builds the push-notification object graph by hand and exposes it through getPushFactory, start
 * and inject. The constructor only creates providers. Each binding is wrapped in DoubleCheck, so
 * nothing is built until its first get, and after that the one instance is shared by everything
 * that depends on it; for example, the subscriber interceptor feeds both the token manager and
 * Push. getPushFactory and start pull the PushFactory chain, while inject pulls the notification
 * side plus the shared token manager into a PushMessagingService. The JobPlanner's job calls back
 * into getPushFactory, a cycle that works only because that call is deferred until the job runs.
 */
package eu.ralravik.RalraVik_cz.dagger;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationModule;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationModule_ProvideNotificationConfigFactoryFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationModule_ProvideNotificationManagerFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationModule_ProvideRequestIdGeneratorFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationsServiceModule;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationsServiceModule_ProvideLsNpFcmUrlFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvideFcmTokenLoaderFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidePushFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidePushLoggerFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidePushSettingProviderFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidePushWrapperFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvideResubscribeSchedulerFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidesSubscriberInterceptorFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule_ProvideLsNpUserFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule_ProvidePushDataStorageFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule_ProvideUserTokenManagerFactory;
import eu.ralravik.RalraVik_cz.dependency.JSONParserFactoryImpl;
import eu.ralravik.RalraVik_cz.push.NotificationConfigFactory;
import eu.ralravik.RalraVik_cz.push.NotificationJsonHelper;
import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.push.PushFactory_Factory;
import eu.ralravik.RalraVik_cz.push.PushMessagingService;
import eu.ralravik.RalraVik_cz.push.PushMessagingService_MembersInjector;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.OnJobFinishedCallback;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.ReSubscribeScheduler;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

import javax.inject.Provider;

/**
 * The push part of the object graph, wired by hand the way Dagger's generated component would be:
 * each binding comes from its module's factory, made once on first use (DoubleCheck). It injects
 * PushMessagingService for dagger-android.
 */
public final class PushComponent implements AndroidInjector<Service> {
    /**
     * Kept as a field because both getPushFactory and the JobPlanner's job read it. The job
     * reaches it through this component.
     */
    private final Provider<PushFactory> pushFactoryProvider;
    /**
     * Built once in the constructor. It holds providers, not instances, so nothing on the
     * notification side is created until the first inject.
     */
    private final MembersInjector<PushMessagingService> pushMessagingServiceMembersInjector;

    /**
     * Every binding that needs a Context gets this same one. The lambdas keep it for the
     * component's whole life.
     */
    public PushComponent(final Context context) {
        PushModule pushModule = new PushModule();
        UserModule userModule = new UserModule();
        NotificationModule notificationModule = new NotificationModule();
        NotificationsServiceModule notificationsServiceModule = new NotificationsServiceModule();
        // Returns the same object on each call, so it needs no DoubleCheck.
        Provider<Context> contextProvider = () -> context;

        // One storage instance feeds both the token manager and the User, so both work on the same
        // data.
        Provider<DataStorage> pushStorageProvider = DoubleCheck.provider(
                UserModule_ProvidePushDataStorageFactory.create(userModule, contextProvider));
        Provider<PushLogger> pushLoggerProvider = DoubleCheck.provider(
                PushModule_ProvidePushLoggerFactory.create(pushModule));
        Provider<PlayServicesHelper> playServicesHelperProvider = DoubleCheck.provider(
                () -> new PlayServicesHelper(context));
        // The token loader is built from the logger and the Play Services helper. The same
        // instance is later handed to PushFactory.
        Provider<UserTokenManager.TokenLoader> tokenLoaderProvider = DoubleCheck.provider(
                PushModule_ProvideFcmTokenLoaderFactory.create(pushModule, pushLoggerProvider, playServicesHelperProvider));
        Provider<PushSettingsProvider> pushSettingsProvider = DoubleCheck.provider(
                PushModule_ProvidePushSettingProviderFactory.create(pushModule));
        // The URL provider is not wrapped in DoubleCheck, but because the subscriber is, the URL
        // is asked for only when the subscriber is first built.
        Provider<Subscriber> fcmSubscriberProvider = DoubleCheck.provider(
                NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory.create(notificationsServiceModule, contextProvider,
                        NotificationsServiceModule_ProvideLsNpFcmUrlFactory.create(notificationsServiceModule), pushSettingsProvider));
        // The interceptor is built from the FCM subscriber and the logger. The token manager and
        // Push get the interceptor, not the FCM subscriber directly.
        Provider<Subscriber> subscriberInterceptorProvider = DoubleCheck.provider(
                PushModule_ProvidesSubscriberInterceptorFactory.create(pushModule, fcmSubscriberProvider, pushLoggerProvider));
        Provider<UserTokenManager> userTokenManagerProvider = DoubleCheck.provider(
                UserModule_ProvideUserTokenManagerFactory.create(userModule, pushStorageProvider, tokenLoaderProvider,
                        subscriberInterceptorProvider));
        // The User is built from the same storage instance as the token manager.
        Provider<User> userProvider = DoubleCheck.provider(
                UserModule_ProvideLsNpUserFactory.create(userModule, pushStorageProvider));
        // The resubscribe job re-applies the subscription that the push setting asks for.
        Provider<JobPlanner> jobPlannerProvider = DoubleCheck.provider(
                () -> new JobPlanner(new Handler(Looper.getMainLooper()),
                        () -> getPushFactory().enableChanged(OnJobFinishedCallback.Dummy)));
        // The scheduler gets the same JobPlanner that PushFactory gets. The planner has a Handler
        // on the main looper. Its job calls getPushFactory only when it runs, because calling it
        // at build time would need PushFactory while PushFactory itself waits for this planner.
        Provider<ReSubscribeScheduler> reSubscribeSchedulerProvider = DoubleCheck.provider(
                PushModule_ProvideResubscribeSchedulerFactory.create(pushModule, jobPlannerProvider));
        // Push is assembled from the shared User, interceptor, token manager and scheduler.
        Provider<Push> pushProvider = DoubleCheck.provider(
                PushModule_ProvidePushFactory.create(pushModule, userProvider, subscriberInterceptorProvider,
                        userTokenManagerProvider, reSubscribeSchedulerProvider));
        // Only the wrapped Push reaches PushFactory. The raw pushProvider has no other consumer
        // here.
        Provider<Push> pushWrapperProvider = DoubleCheck.provider(
                PushModule_ProvidePushWrapperFactory.create(pushModule, pushProvider));
        // PushFactory gets the same planner, token loader and helper instances as the rest of the
        // graph, so there is one of each per component.
        pushFactoryProvider = DoubleCheck.provider(
                PushFactory_Factory.create(jobPlannerProvider, pushWrapperProvider, tokenLoaderProvider, playServicesHelperProvider));

        // The notification branch shares only the context and the logger with the push branch.
        Provider<RequestIdGenerator> requestIdGeneratorProvider = DoubleCheck.provider(
                NotificationModule_ProvideRequestIdGeneratorFactory.create(notificationModule));
        Provider<Manager> managerProvider = DoubleCheck.provider(
                NotificationModule_ProvideNotificationManagerFactory.create(notificationModule, requestIdGeneratorProvider,
                        contextProvider, pushLoggerProvider));
        // The NotificationJsonHelper lambda is not scoped and makes a new helper with a new
        // JSONParserFactoryImpl on each call. Because the config factory is scoped, that happens
        // once.
        Provider<NotificationConfigFactory> notificationConfigFactoryProvider = DoubleCheck.provider(
                NotificationModule_ProvideNotificationConfigFactoryFactory.create(notificationModule,
                        () -> new NotificationJsonHelper(new JSONParserFactoryImpl())));
        // The service receives the same UserTokenManager instance that Push is built with.
        pushMessagingServiceMembersInjector = PushMessagingService_MembersInjector.create(
                managerProvider, notificationConfigFactoryProvider, userTokenManagerProvider);
    }

    public PushFactory getPushFactory() {
        // The first call builds the whole push chain. Later calls return the same PushFactory.
        return pushFactoryProvider.get();
    }

    /**
     * The app's start: the token is checked (a new one subscribes everything and sends the
     * settings); the web config may also ask for the whole subscription to be sent at every start.
     */
    public void start() {
        // If nothing has used the graph yet, this builds it.
        PushFactory pushFactory = getPushFactory();
        pushFactory.checkToken();
        // The flag is read again at each start. A missing or null value counts as off, so only the
        // token check runs.
        if (Config.getBool(Keys.FORCE_LSNP_SUBSCRIBE_ON_START)) {
            pushFactory.subscribeOnAppStart();
        }
    }

    /**
     * PushMessagingService is the one service injected.
     */
    @Override
    public void inject(Service service) {
        // The cast throws ClassCastException for any other Service subclass.
        pushMessagingServiceMembersInjector.injectMembers((PushMessagingService) service);
    }
}
