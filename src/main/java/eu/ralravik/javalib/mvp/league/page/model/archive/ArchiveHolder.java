package eu.ralravik.javalib.mvp.league.page.model.archive;

import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

/**
 * One archive selector of the league header: the selected entry's name, whether there is a choice
 * to offer, and what a tap does (null: nothing).
 */
public interface ArchiveHolder {
    /**
     * The callback from getLeagueArchiveOnClickCallback may be null, so callers check it before
     * calling onClick.
     */
    String getName();

    boolean isVisible();

    LeagueHeaderView.LeagueArchiveOnClickCallback getLeagueArchiveOnClickCallback();
}
