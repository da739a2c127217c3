/*
 * Stores one header archive entry: its label, whether it should show, and its click callback, all
 * fixed at construction. LeaguePageHeaderModelImpl reads one such holder for the season and one
 * for the stage.
 */
package eu.ralravik.javalib.mvp.league.page.model.archive;

import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

public final class ArchiveHolderImpl implements ArchiveHolder {
    private final String name;
    private final boolean visible;
    private final LeagueHeaderView.LeagueArchiveOnClickCallback leagueArchiveOnClickCallback;

    public ArchiveHolderImpl(String name,
                             boolean visible,
                             LeagueHeaderView.LeagueArchiveOnClickCallback leagueArchiveOnClickCallback) {
        this.name = name;
        this.visible = visible;
        // The callback may be null; the header presenter then hides the entry whatever visible
        // says.
        this.leagueArchiveOnClickCallback = leagueArchiveOnClickCallback;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public LeagueHeaderView.LeagueArchiveOnClickCallback getLeagueArchiveOnClickCallback() {
        return leagueArchiveOnClickCallback;
    }
}
