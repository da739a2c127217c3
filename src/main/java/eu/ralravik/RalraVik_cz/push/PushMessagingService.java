/*
 * Receives Firebase Cloud Messaging callbacks and hands them to injected collaborators. Incoming
 * data payloads become a NotificationConfig through the config factory and, unless typed
 * "UNKNOWN", go to the notification Manager. New registration tokens go to the UserTokenManager.
 * Dagger fills the three public fields in onCreate, before these callbacks read them, and reading
 * a field that was never set throws through Intrinsics. Every received message and every new token
 * is also logged at DEBUG through Kocka.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.android.AndroidInjection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

public final class PushMessagingService extends FirebaseMessagingService {

    private static final String TAG = "PushMessagingService";
    /**
     * Companion holds no state; this static field is its one instance, built through the
     * constructor that takes a DefaultConstructorMarker and just delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    public Manager notificationManager;
    public NotificationConfigFactory notificationConfigFactory;
    public UserTokenManager userTokenManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * The getters report the missing field through Intrinsics when it was never injected, and then
     * hand back whatever the field holds.
     */
    public final Manager getNotificationManager() {
        Manager manager = this.notificationManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
        }
        return manager;
    }

    /**
     * The setters reject null through checkParameterIsNotNull, whereas
     * PushMessagingService_MembersInjector assigns the fields directly without that check.
     */
    public final void setNotificationManager(Manager manager) {
        Intrinsics.checkParameterIsNotNull(manager, "<set-?>");
        this.notificationManager = manager;
    }

    public final NotificationConfigFactory getNotificationConfigFactory() {
        NotificationConfigFactory notificationConfigFactory = this.notificationConfigFactory;
        if (notificationConfigFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationConfigFactory");
        }
        return notificationConfigFactory;
    }

    public final void setNotificationConfigFactory(NotificationConfigFactory configFactory) {
        Intrinsics.checkParameterIsNotNull(configFactory, "<set-?>");
        this.notificationConfigFactory = configFactory;
    }

    public final UserTokenManager getUserTokenManager() {
        UserTokenManager tokenManager = this.userTokenManager;
        if (tokenManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTokenManager");
        }
        return tokenManager;
    }

    public final void setUserTokenManager(UserTokenManager tokenManager) {
        Intrinsics.checkParameterIsNotNull(tokenManager, "<set-?>");
        this.userTokenManager = tokenManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate() and before any message or token callback, which
        // all rely on the fields being set.
        AndroidInjection.inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The arrival time is read first, before the superclass call, and is passed to the config
        // factory together with the data map.
        long currentTimeMillis = System.currentTimeMillis();
        super.onMessageReceived(remoteMessage);
        // A null message or a null data map skips handling but still reaches the DEBUG log below.
        if (remoteMessage != null) {
            if (remoteMessage.getData() != null) {
                NotificationConfigFactory configFactory = this.notificationConfigFactory;
                if (configFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationConfigFactory");
                }
                NotificationConfig config = configFactory.make(remoteMessage.getData(), currentTimeMillis);
                // A config whose type is exactly "UNKNOWN" is dropped here; any other type is
                // handed to the Manager.
                if (!Intrinsics.areEqual("UNKNOWN", config != null ? config.getType() : null)) {
                    Manager manager = this.notificationManager;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                    }
                    manager.processNotification(config);
                }
            }
        }
        // The log callback receives the message as given, which may be null.
        Kocka.log(Level.DEBUG, new MessageReceivedLogCallback(remoteMessage));
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is logged before it is stored, so the log entry is written even if the token
        // manager is unset and the lines below throw.
        Kocka.log(Level.DEBUG, new NewTokenLogCallback(token));
        UserTokenManager tokenManager = this.userTokenManager;
        if (tokenManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userTokenManager");
        }
        tokenManager.setFcmToken(token);
    }
}
