/*
 * Declares the ways into the app's screens, each reached by string ids and a sport id.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

/**
 * Opens the app's screens.
 */
public interface Navigator {
    void showDetailPage(String eventId, int sportId);

    /**
     * A no-duel event is opened with its event participant id as well as its event id.
     */
    void showDetailNoDuelPage(String eventParticipantId, String eventId, int sportId);

    void showParticipantPage(String participantId, int sportId);

    void showPlayerPage(String playerId, int sportId);

    /**
     * A league page takes stage, tournament and template ids; the stages page leaves out the stage
     * id.
     */
    void showLeaguePage(int sportId, String tournamentStageId, String tournamentId, String tournamentTemplateId);

    void showLeagueStagesPage(int sportId, String tournamentId, String tournamentTemplateId);

    void showRaceStagePage(int sportId, String tournamentStageId);
}
