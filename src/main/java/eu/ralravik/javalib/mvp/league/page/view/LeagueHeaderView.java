package eu.ralravik.javalib.mvp.league.page.view;

/**
 * The header of a league page: country flag and name, league title, league image, and the season
 * and stage selectors that open the archive.
 */
public interface LeagueHeaderView {
    void setCountryId(int countryId);

    void setCountryName(String countryName);

    void setLeagueName(String leagueName);

    void setLeagueImage(String image);

    void setLeagueArchiveVisible(boolean visible);

    void setLeagueArchiveOnClickCallback(LeagueArchiveOnClickCallback callback);

    /**
     * The stage selector takes its own text, visibility and callback, separate from the league
     * archive selector's.
     */
    void setLeagueStageText(String text);

    void setLeagueStageVisibility(boolean visible);

    void setLeagueStageArchiveOnClickCallback(LeagueArchiveOnClickCallback callback);

    /**
     * Told when a selector is tapped.
     */
    interface LeagueArchiveOnClickCallback {
        void onClick();
    }
}
