/*
 * Hands out the league page's factories; the season and position holder getters build a new
 * instance on each call.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageFactoryImpl;

public class LeaguePageFactoryProviderImpl implements LeaguePageFactoryProvider {
    @Override
    public HistoryStageFactory getSeasonFactory() {
        return new HistoryStageFactoryImpl();
    }

    @Override
    public LeaguePageModelFactory getLeaguePageModelFactory() {
        // The constructor reference matches make's parameter order, so each make call returns a
        // new LeaguePageModelImpl.
        return LeaguePageModelImpl::new;
    }

    @Override
    public PositionHolderFactory getPositionHolderFactory() {
        return new PositionHolderFactory();
    }
}
