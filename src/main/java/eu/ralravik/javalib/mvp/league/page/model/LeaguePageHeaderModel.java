package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

/**
 * What the league page header shows: the league, its country, and the season and stage
 * selectors of the archive.
 */
public interface LeaguePageHeaderModel {
    String leagueName();

    int countryId();

    String countryName();

    String tournamentImage();

    String seasonName();

    /**
     * Season and stage each have a visibility and their own click callback.
     */
    boolean seasonVisibility();

    LeagueHeaderView.LeagueArchiveOnClickCallback seasonOnClickCallback();

    String stageName();

    boolean stageVisibility();

    LeagueHeaderView.LeagueArchiveOnClickCallback stageOnClickCallback();

    String getLeagueTitle();
}
