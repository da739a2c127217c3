/*
 * Turns OPEN_RACE_STAGE pushes into notifications whose tap carries a sport id and a race stage id
 * to the splash screen; ScreenOpenerHandler does the accepting and posting.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

/**
 * OPEN_RACE_STAGE pushes: the tap opens the race stage of the data's "sport_id" and
 * "tournament_stage_id" (ACTIVITY_SETTINGS_BUNDLE_SPORT_ID, _RACE_STAGE_ID).
 */
public class RaceStageOpenerHandler extends ScreenOpenerHandler {
    public static final String NOTIFICATION_TYPE = "OPEN_RACE_STAGE";

    public RaceStageOpenerHandler(Context context, NotificationExecutor notificationExecutor,
                                  RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        super(NOTIFICATION_TYPE, context, notificationExecutor, requestIdGenerator, pushLogger);
    }

    @Override
    boolean hasTarget(NotificationConfig notificationConfig) {
        // Both parts must be present: a sport id of 0 or below, as when sport_id is missing, or an
        // empty tournament_stage_id makes accept refuse the push.
        return sportId(notificationConfig) > 0 && !isEmpty(notificationConfig.getData().get("tournament_stage_id"));
    }

    @Override
    void putTarget(NotificationConfig notificationConfig, Bundle bundle) {
        bundle.putInt("ACTIVITY_SETTINGS_BUNDLE_SPORT_ID", sportId(notificationConfig));
        // The stage id goes under the race stage key, not the tournament stage key that
        // TournamentPageOpenerHandler uses.
        bundle.putString("ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID", notificationConfig.getData().get("tournament_stage_id"));
    }
}
