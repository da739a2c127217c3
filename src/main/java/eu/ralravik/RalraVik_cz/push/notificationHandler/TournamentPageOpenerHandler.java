/*
 * Turns OPEN_TOURNAMENT_PAGE pushes into notifications whose tap carries the sport, tournament
 * stage, tournament and template ids to the splash screen.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

/**
 * OPEN_TOURNAMENT_PAGE pushes: the tap opens the league page of the data's "sport_id",
 * "tournament_stage_id", "tournament_id" and "tournament_template_id"
 * (ACTIVITY_SETTINGS_BUNDLE_SPORT_ID, _TOURNAMENT_STAGE_ID, _TOURNAMENT_ID, _TOURNAMENT_TEMPLATE_ID).
 */
public class TournamentPageOpenerHandler extends ScreenOpenerHandler {
    public static final String NOTIFICATION_TYPE = "OPEN_TOURNAMENT_PAGE";

    public TournamentPageOpenerHandler(Context context, NotificationExecutor notificationExecutor,
                                       RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        super(NOTIFICATION_TYPE, context, notificationExecutor, requestIdGenerator, pushLogger);
    }

    @Override
    boolean hasTarget(NotificationConfig notificationConfig) {
        // Only the sport id and tournament_stage_id are required; tournament_id and
        // tournament_template_id may be absent without the push being refused.
        return sportId(notificationConfig) > 0 && !isEmpty(notificationConfig.getData().get("tournament_stage_id"));
    }

    @Override
    void putTarget(NotificationConfig notificationConfig, Bundle bundle) {
        bundle.putInt("ACTIVITY_SETTINGS_BUNDLE_SPORT_ID", sportId(notificationConfig));
        // Stored as the raw string from the data, while the sport id is parsed to an int.
        bundle.putString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_STAGE_ID", notificationConfig.getData().get("tournament_stage_id"));
        // These two may be null when the data lacks them, and the bundle then holds null under
        // their keys.
        bundle.putString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_ID", notificationConfig.getData().get("tournament_id"));
        bundle.putString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_TEMPLATE_ID", notificationConfig.getData().get("tournament_template_id"));
    }
}
