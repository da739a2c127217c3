/*
 * Tracks the opening of app screens, one method per kind of screen, each given the sport id and
 * the ids of what was opened; for events, tournaments and races it also records whether the user
 * came from the app or a shortcut.
 */
package eu.ralravik.sharedlib.analytics;

public interface AnalyticsWrapper {
    void trackOpenScreenEvent(int sportId, String eventId, AnalyticsEvent.ValueFrom from);

    void trackOpenScreenRaceParticipant(int sportId, String eventParticipantId);

    void trackOpenScreenParticipant(int sportId, String participantId);

    void trackOpenScreenPlayer(int sportId, String playerId);

    void trackOpenScreenTournament(int sportId, String tournamentId, String tournamentTemplateId,
                                   String tournamentStageId, AnalyticsEvent.ValueFrom from);

    void trackOpenScreenStandingsTournamentStageList(int sportId, String tournamentTemplateId, String tournamentId);

    void trackOpenScreenRace(int sportId, String tournamentId, String tournamentStageId, AnalyticsEvent.ValueFrom from);
}
