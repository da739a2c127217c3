/*
 * Wires the push subscription objects. providePush builds the core PushImpl from the stored user,
 * the logging subscriber interceptor, the token manager, the resubscribe scheduler and the
 * NotificationsDisabledWrapper singleton. providePushWrapper takes that Push and wraps it first in
 * HandlerPushWrapper and then in PushWrapper. Qualifier annotations keep the raw Push apart from
 * the wrapped one, and the FCM subscriber apart from the intercepting one that wraps it. PushImpl
 * and the settings provider both read notification state from the same
 * NotificationsDisabledWrapper instance.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import eu.ralravik.RalraVik_cz.dagger.qualifiers.FcmRegistrar;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.FcmSubscriber;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.LsNpUser;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.PushQualifier;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.PushWrapperQualifier;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.SubscriberInterceptorQualiferier;
import eu.ralravik.RalraVik_cz.push.FCMTokenLoader;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.push.PushWrapper;
import eu.ralravik.RalraVik_cz.push.ReSubscribeSchedulerImpl;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.HandlerPushWrapper;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.PushImpl;
import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.ReSubscribeScheduler;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.SubscriberInterceptor;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

public final class PushModule {

    @PushQualifier
    public final Push providePush(
            @LsNpUser User user,
            @SubscriberInterceptorQualiferier Subscriber subscriberInterceptor,
            UserTokenManager userTokenManager,
            ReSubscribeScheduler reSubscribeScheduler
    ) {
        return new PushImpl(
                user,
                subscriberInterceptor,
                userTokenManager,
                reSubscribeScheduler,
                NotificationsDisabledWrapper.getInstance()
        );
    }

    @PushWrapperQualifier
    public final Push providePushWrapper(
            @PushQualifier Push push
    ) {
        // The HandlerWrapper is built on the main thread's Looper, so work it posts runs on the
        // main thread. That Handler layer then sits inside PushWrapper.
        return new PushWrapper(
                new HandlerPushWrapper(new eu.ralravik.RalraVik_cz.dependency.HandlerWrapper(android.os.Looper.getMainLooper()), push)
        );
    }


    @FcmRegistrar
    public final UserTokenManager.TokenLoader provideFcmTokenLoader(PushLogger pushLogger, PlayServicesHelper playServicesHelper) {
        return new FCMTokenLoader(pushLogger, playServicesHelper);
    }

    public final PushLogger providePushLogger() {
        // Delegates creation to PushLoggerFactory on each call.
        return PushLoggerFactory.make();
    }

    public final PushSettingsProvider providePushSettingProvider() {
        // isPushEnabled asks the wrapper on every call instead of capturing a value once, so it
        // reflects the current notification setting.
        return new PushSettingsProvider() {
            @Override
            public boolean isPushEnabled() {
                return NotificationsDisabledWrapper.getInstance().areNotificationsEnabled();
            }
        };
    }

    public final ReSubscribeScheduler provideResubscribeScheduler(JobPlanner jobPlanner) {
        return new ReSubscribeSchedulerImpl(jobPlanner);
    }

    @SubscriberInterceptorQualiferier
    public final Subscriber providesSubscriberInterceptor(
            @FcmSubscriber Subscriber fcmSubscriber,
            PushLogger pushLogger) {
        // The anonymous SubscriberInterceptor wraps the FCM subscriber and adds only one
        // behaviour: each token passed to onTokenUsed is recorded through the push logger.
        return new SubscriberInterceptor(fcmSubscriber) {
            @Override
            public void onTokenUsed(String token) {
                pushLogger.logUsedToken(token);
            }
        };
    }
}
