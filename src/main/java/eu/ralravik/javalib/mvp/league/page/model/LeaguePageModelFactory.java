/*
 * Creates a LeaguePageModel from its nine values. With a single abstract method it can be supplied
 * as a lambda or a constructor reference, as LeaguePageModelImpl::new is.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

public interface LeaguePageModelFactory {
    LeaguePageModel make(String leagueName, int countryId, String countryName,
                         String templateId, int standingsType, int seasonId,
                         String tournamentId, String tournamentImage, LeagueArchiveModel seasons);
}
