/*
 * Read-only data for one league header row: ids used for navigation, names and round, and flags
 * and stage-time settings that steer the header text and background.
 */
package eu.ralravik.RalraVik_cz.view.league;

import eu.ralravik.javalib.utils.time.TimeDateFormatter;

public interface LeagueViewModel {
    int countryId();

    String countryName();

    TimeDateFormatter getStageTimeFormatter();

    boolean ignorePopular();

    boolean isDuel();

    boolean isTopLeague();

    boolean isUseShortName();

    boolean isUseStageTime();

    String leagueName();

    String leagueShortName();

    String roundName();

    int sportId();

    long stageTime();

    String tournamentId();

    String tournamentStageId();

    String tournamentTemplateId();
}
