package eu.ralravik.sharedlib.data.leagueArchive;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Seasons and stages are items without children holding a HistoryStageImpl; a group is an item
 * without a model holding its stages.
 */
public class HistoryStageFactoryImpl implements HistoryStageFactory {

    @Override
    public DialogItem<HistoryStage> make(String name, String tournamentId, String tournamentStageId, int statsType) {
        // A new mutable empty list for each season or stage, so items never share a child list.
        return new DialogItemImpl<>(name, new ArrayList<DialogItem<HistoryStage>>(),
                new HistoryStageImpl(tournamentId, tournamentStageId, statsType));
    }

    @Override
    public DialogItem<HistoryStage> make(String title, List<DialogItem<HistoryStage>> children) {
        // The children are passed on as given; a group holds no HistoryStageImpl, so its model is
        // null.
        return new DialogItemImpl<>(title, children, null);
    }

    /**
     * A stage of the archive tree knows no tournament id or stats type.
     */
    @Override
    public DialogItem<HistoryStage> make(String title, String tournamentStageId) {
        return make(title, null, tournamentStageId, 0);
    }
}
