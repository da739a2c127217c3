/*
 * Read-only view of a league page's identity, standings settings, tournament details and season
 * archive, as produced by LeaguePageModelFactory.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

public interface LeaguePageModel {
    String leagueName();
    int countryId();
    String countryName();
    String templateId();
    int standingsType();
    int seasonId();
    String tournamentId();
    String tournamentImage();

    LeagueArchiveModel seasons();
}
