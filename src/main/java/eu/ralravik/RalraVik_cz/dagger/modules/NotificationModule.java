/*
 * Assembles the push-notification objects: a Manager loaded with notification handlers, a
 * request-id generator, and a factory that turns notification JSON into configs. Every handler
 * except UserDataUpdateHandler shares the same context, the same request-id generator, the same
 * push logger and one executor built per call.
 * NotificationModule_ProvideNotificationConfigFactoryFactory calls
 * provideNotificationConfigFactory with a helper from its provider. Each provide method creates
 * new objects on every call; nothing is cached inside this class.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;
import eu.ralravik.RalraVik_cz.dependency.JSONParserFactoryImpl;
import eu.ralravik.RalraVik_cz.push.NotificationConfigFactory;
import eu.ralravik.RalraVik_cz.push.NotificationConfigFactoryImpl;
import eu.ralravik.RalraVik_cz.push.NotificationJsonHelper;
import eu.ralravik.RalraVik_cz.push.notificationHandler.AppOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.EventChangeHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImageDecorator;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImpl;
import eu.ralravik.RalraVik_cz.push.notificationHandler.RaceStageOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.SportOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.TournamentPageOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.UrlOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.UserDataUpdateHandler;
import eu.ralravik.RalraVik_cz.utils.DeviceHelper;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.ManagerBuilder;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGeneratorImpl;

public final class NotificationModule {
    public final Manager provideNotificationManager(
            RequestIdGenerator requestIdGenerator,
            @AppContext Context context,
            PushLogger pushLogger
    ) {
        ManagerBuilder notificationManagerBuilder = new ManagerBuilder();
        // One executor is created per manager and passed to all six handlers below that take one.
        // The decorator wraps the plain NotificationExecutorImpl rather than replacing it, so both
        // layers take part in showing a notification.
        NotificationExecutorImageDecorator notificationExecutor = new NotificationExecutorImageDecorator(
                new NotificationExecutorImpl(context, new DeviceHelper())
        );
        // Handlers are handed to the builder in this order. UserDataUpdateHandler is first and is
        // the only one built without context, executor, generator or logger.
        notificationManagerBuilder.addHandler(new UserDataUpdateHandler());
        notificationManagerBuilder.addHandler(new UrlOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        notificationManagerBuilder.addHandler(new EventChangeHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        notificationManagerBuilder.addHandler(new SportOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        notificationManagerBuilder.addHandler(new TournamentPageOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        notificationManagerBuilder.addHandler(new RaceStageOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));
        // AppOpenerHandler is registered last, after all the more specific opener handlers.
        notificationManagerBuilder.addHandler(new AppOpenerHandler(context, notificationExecutor, requestIdGenerator, pushLogger));

        return notificationManagerBuilder.build();
    }

    /**
     * Returns a new RequestIdGeneratorImpl on every call. Sharing one instance across handlers
     * depends on calling this once and passing the result along, as provideNotificationManager's
     * parameter expects.
     */
    public final RequestIdGenerator provideRequestIdGenerator() {
        return new RequestIdGeneratorImpl();
    }

    /**
     * Pairs a newly created JSON parser factory with the injected NotificationJsonHelper.
     */
    public final NotificationConfigFactory provideNotificationConfigFactory(NotificationJsonHelper notificationJsonHelper) {
        return new NotificationConfigFactoryImpl(
                new JSONParserFactoryImpl(),
                notificationJsonHelper
        );
    }
}
