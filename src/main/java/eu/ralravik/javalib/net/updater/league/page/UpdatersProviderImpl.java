/*
 * Decides which updater runs next on a league page, and stops or pauses all of them together.
 * nextBulk checks the start updater, then the league archive updater, then the page updater. It
 * returns a one-element list holding the first one that is not up to date, so start data loads
 * before the archive, and the archive before the page. When all three are up to date it returns
 * null. stop and pause act on all three.
 */
package eu.ralravik.javalib.net.updater.league.page;

import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updatable;
import eu.ralravik.javalib.net.updater.UpdatableWrapper;
import eu.ralravik.javalib.net.updater.UpdatersProvider;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

import java.util.ArrayList;
import java.util.Collection;

public class UpdatersProviderImpl implements UpdatersProvider {

    private final UpdatableWrapper<LeaguePageModel> startUpdatable;
    private final Callbacks<LeaguePageModel> mainUpdaterCallbacks;
    private final Updatable<?> leaguePageUpdatable;
    private final UpdatableWrapper<LeagueArchiveModel> leagueArchiveModelUpdater;
    private final Callbacks<LeagueArchiveModel> stageArchiveModelCallbacks;

    public UpdatersProviderImpl(UpdatableWrapper<LeaguePageModel> startUpdatable,
                                Callbacks<LeaguePageModel> mainUpdaterCallbacks,
                                Updatable<?> leaguePageUpdatable,
                                UpdatableWrapper<LeagueArchiveModel> leagueArchiveModelUpdater,
                                Callbacks<LeagueArchiveModel> stageArchiveModelCallbacks) {
        this.startUpdatable = startUpdatable;
        this.mainUpdaterCallbacks = mainUpdaterCallbacks;
        this.leaguePageUpdatable = leaguePageUpdatable;
        this.leagueArchiveModelUpdater = leagueArchiveModelUpdater;
        this.stageArchiveModelCallbacks = stageArchiveModelCallbacks;
    }

    @Override
    public Collection<Updatable> nextBulk() {
        // Stays null when every updater is up to date, and callers receive null in that case.
        ArrayList<Updatable> nextBulk = null;

        if (!startUpdatable.isUpToDate()) {
            // The listener is attached before the updater is handed out, so results from its run
            // reach mainUpdaterCallbacks.
            startUpdatable.setOnChangeListener(mainUpdaterCallbacks);
            nextBulk = new ArrayList<Updatable>() {{
                add(startUpdatable);
            }};
        } else if (!leagueArchiveModelUpdater.isUpToDate()) {
            // Only reached once the start updater is up to date; archive results go to
            // stageArchiveModelCallbacks.
            leagueArchiveModelUpdater.setOnChangeListener(stageArchiveModelCallbacks);
            nextBulk = new ArrayList<Updatable>() {{
                add(leagueArchiveModelUpdater);
            }};
        } else if (!leaguePageUpdatable.isUpToDate()) {
            startUpdatable.setOnChangeListener(mainUpdaterCallbacks);
            nextBulk = new ArrayList<Updatable>() {{
                add(leaguePageUpdatable);
            }};
        }

        return nextBulk;
    }

    @Override
    public void stop() {
        startUpdatable.stop();
        leaguePageUpdatable.stop();
        leagueArchiveModelUpdater.stop();
    }

    @Override
    public void pause() {
        startUpdatable.pause();
        leaguePageUpdatable.pause();
        leagueArchiveModelUpdater.pause();
    }
}
