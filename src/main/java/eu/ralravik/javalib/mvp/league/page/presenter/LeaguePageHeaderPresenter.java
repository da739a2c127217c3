/*
 * Copies a league page header model into the header view on load. onLoad pushes the country,
 * title, image, and the season and stage archive entries. Each archive entry is shown only when
 * the model both has a click callback for it and marks it visible. Neither method reads the state
 * argument.
 */
package eu.ralravik.javalib.mvp.league.page.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageHeaderModel;
import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

public class LeaguePageHeaderPresenter<S> implements Presenter<S> {
    private final LeaguePageHeaderModel model;
    private final LeagueHeaderView headerView;

    public LeaguePageHeaderPresenter(LeaguePageHeaderModel model, LeagueHeaderView headerView) {
        this.model = model;
        this.headerView = headerView;
    }

    @Override
    public void onLoad(State<S> state) {
        boolean isArchiveActive = getVisibility(model.seasonOnClickCallback(), model.seasonVisibility());
        boolean isStageArchiveActive = getVisibility(model.stageOnClickCallback(), model.stageVisibility());

        headerView.setCountryId(model.countryId());
        headerView.setCountryName(model.countryName());
        headerView.setLeagueName(model.getLeagueTitle());
        headerView.setLeagueImage(model.tournamentImage());
        headerView.setLeagueArchiveVisible(isArchiveActive);
        headerView.setLeagueArchiveOnClickCallback(model.seasonOnClickCallback());
        headerView.setLeagueStageText(model.stageName());
        headerView.setLeagueStageVisibility(isStageArchiveActive);
        headerView.setLeagueStageArchiveOnClickCallback(model.stageOnClickCallback());
    }

    @Override
    public void onSave(State<S> state) {

    }

    /**
     * Returns false for a null callback, so no archive control is shown without a click target.
     * Otherwise it returns the model's flag; for example, a non-null callback with false stays
     * hidden.
     */
    private boolean getVisibility(LeagueHeaderView.LeagueArchiveOnClickCallback leagueArchiveOnClickCallback, boolean visibility) {
        if (leagueArchiveOnClickCallback == null) {
            return false;
        }

        return visibility;
    }
}
