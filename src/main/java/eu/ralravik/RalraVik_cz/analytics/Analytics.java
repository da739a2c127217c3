/*
 * Builds analytics events and user properties and writes them to the log rather than sending them
 * anywhere. Each track method makes an AnalyticsEvent of one Type, chains put calls for its
 * parameters and hands the event to the private track, which logs its text at INFO through Kocka.
 * The property setters go the same way through setProperty. The class keeps no state between
 * calls, so they may come in any order and from any caller holding the one instance.
 */
package eu.ralravik.RalraVik_cz.analytics;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * Tracks events and user properties by writing them to the log.
 */
public final class Analytics implements AnalyticsWrapper {
    /**
     * Created when the class loads. Because the constructor is private, getInstance is the only
     * way to reach it.
     */
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void trackClickOdd(int sportId, String from, int bookmakerId, int projectId, String geoIp) {
        track(new AnalyticsEvent(AnalyticsEvent.Type.CLICK_ODD)
                .put("sport_id", sportId)
                .put("from", from)
                .put("bookmaker_id", bookmakerId)
                .put("project_id", projectId)
                .put("geo_ip", geoIp));
    }

    @Override
    public void trackOpenScreenEvent(int sportId, String eventId, AnalyticsEvent.ValueFrom from) {
        // The from value is put as the ValueFrom object itself. How it reads in the log depends on
        // how AnalyticsEvent prints it.
        track(new AnalyticsEvent(AnalyticsEvent.Type.SCN_EVENT)
                .put("sport_id", sportId)
                .put("event_id", eventId)
                .put("from", from));
    }

    @Override
    public void trackOpenScreenRaceParticipant(int sportId, String eventParticipantId) {
        track(new AnalyticsEvent(AnalyticsEvent.Type.SCN_RACE_PARTICIPANT)
                .put("sport_id", sportId)
                .put("event_participant_id", eventParticipantId));
    }

    @Override
    public void trackOpenScreenParticipant(int sportId, String participantId) {
        track(new AnalyticsEvent(AnalyticsEvent.Type.SCN_PARTICIPANT)
                .put("sport_id", sportId)
                .put("participant_id", participantId));
    }

    @Override
    public void trackOpenScreenPlayer(int sportId, String playerId) {
        track(new AnalyticsEvent(AnalyticsEvent.Type.SCN_PLAYER)
                .put("sport_id", sportId)
                .put("player_id", playerId));
    }

    @Override
    public void trackOpenScreenTournament(int sportId, String tournamentId, String tournamentTemplateId,
                                          String tournamentStageId, AnalyticsEvent.ValueFrom from) {
        // A tournament screen carries three ids plus the source. Each is put as passed, without
        // any check.
        track(new AnalyticsEvent(AnalyticsEvent.Type.SCN_TOURNAMENT)
                .put("sport_id", sportId)
                .put("tournament_id", tournamentId)
                .put("tournament_template_id", tournamentTemplateId)
                .put("tournament_stage_id", tournamentStageId)
                .put("from", from));
    }

    @Override
    public void trackOpenScreenStandingsTournamentStageList(int sportId, String tournamentTemplateId, String tournamentId) {
        track(new AnalyticsEvent(AnalyticsEvent.Type.SCN_STANDINGS_TOURNAMENT_STAGE_LIST)
                .put("sport_id", sportId)
                .put("tournament_template_id", tournamentTemplateId)
                .put("tournament_id", tournamentId));
    }

    @Override
    public void trackOpenScreenRace(int sportId, String tournamentId, String tournamentStageId, AnalyticsEvent.ValueFrom from) {
        track(new AnalyticsEvent(AnalyticsEvent.Type.SCN_RACE)
                .put("sport_id", sportId)
                .put("tournament_id", tournamentId)
                .put("tournament_stage_id", tournamentStageId)
                .put("from", from));
    }

    /**
     * The sport id is turned into text, so sport 5 is stored as the property value "5". Every
     * property value is a string.
     */
    public void setPropertySettingsSportDefault(int sportId) {
        setProperty("settings_sport_default", String.valueOf(sportId));
    }

    public void setPropertySettingsOrderBy(String orderBy) {
        setProperty("settings_order_by", orderBy);
    }

    /**
     * String concatenation prints the event through its toString, so the logged line is "Analytics
     * event: " followed by whatever AnalyticsEvent prints.
     */
    private void track(AnalyticsEvent event) {
        Kocka.log(Level.INFO, logManager -> logManager.log("Analytics event: " + event));
    }

    /**
     * The line reads "Analytics property: settings_order_by = <value>". A null value prints as
     * "null".
     */
    private void setProperty(String name, String value) {
        Kocka.log(Level.INFO, logManager -> logManager.log("Analytics property: " + name + " = " + value));
    }
}
