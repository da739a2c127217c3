package eu.ralravik.RalraVik_cz.push;

import a.a.a_2;

import android.app.Service;

import c.f.b.g;
import c.f.b.i;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

/**
 * Receives FCM messages and token refreshes; its three dependencies are filled in by
 * PushMessagingService_MembersInjector.
 */
public final class PushMessagingService extends FirebaseMessagingService {

    private static final String TAG = "PushMessagingService";
    public static final Companion Companion = new Companion(null);
    public Manager notificationManager;
    public NotificationConfigFactory notificationConfigFactory;
    public UserTokenManager userTokenManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(g constructorMarker) {
            this();
        }
    }

    /**
     * The getters report the missing field through i.b when it was never injected, and then hand
     * back whatever the field holds.
     */
    public final Manager getNotificationManager() {
        Manager manager = this.notificationManager;
        if (manager == null) {
            i.b("notificationManager");
        }
        return manager;
    }

    public final void setNotificationManager(Manager manager) {
        i.b(manager, "<set-?>");
        this.notificationManager = manager;
    }

    public final NotificationConfigFactory getNotificationConfigFactory() {
        NotificationConfigFactory notificationConfigFactory = this.notificationConfigFactory;
        if (notificationConfigFactory == null) {
            i.b("notificationConfigFactory");
        }
        return notificationConfigFactory;
    }

    public final void setNotificationConfigFactory(NotificationConfigFactory configFactory) {
        i.b(configFactory, "<set-?>");
        this.notificationConfigFactory = configFactory;
    }

    public final UserTokenManager getUserTokenManager() {
        UserTokenManager tokenManager = this.userTokenManager;
        if (tokenManager == null) {
            i.b("userTokenManager");
        }
        return tokenManager;
    }

    public final void setUserTokenManager(UserTokenManager tokenManager) {
        i.b(tokenManager, "<set-?>");
        this.userTokenManager = tokenManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here, after super.onCreate(), so the fields are set before any message
        // or token callback runs.
        a_2.a((Service) this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The timestamp is taken before anything else so the config gets the time the message
        // arrived, not the time processing finished.
        long currentTimeMillis = System.currentTimeMillis();
        super.onMessageReceived(remoteMessage);
        if (remoteMessage != null) {
            if (remoteMessage.a() != null) {
                NotificationConfigFactory configFactory = this.notificationConfigFactory;
                if (configFactory == null) {
                    i.b("notificationConfigFactory");
                }
                NotificationConfig config = configFactory.make(remoteMessage.a(), currentTimeMillis);
                // Configs typed "UNKNOWN", and a null config, are dropped silently; anything else
                // goes to the manager, which picks a handler.
                if (!i.a((Object) "UNKNOWN", (Object) config != null ? config.getType() : null)) {
                    Manager manager = this.notificationManager;
                    if (manager == null) {
                        i.b("notificationManager");
                    }
                    manager.processNotification(config);
                }
            }
        }
        // Logged for every call, including null messages and ones without data.
        Kocka.log(Level.DEBUG, (LogCallback) new PushMessagingService$onMessageReceived$2(remoteMessage));
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Kocka.log(Level.DEBUG, (LogCallback) new PushMessagingService$onNewToken$1(token));
        UserTokenManager tokenManager = this.userTokenManager;
        if (tokenManager == null) {
            i.b("userTokenManager");
        }
        // Each new token is saved straight away; token state lives with UserTokenManager.
        tokenManager.setFcmToken(token);
    }
}
