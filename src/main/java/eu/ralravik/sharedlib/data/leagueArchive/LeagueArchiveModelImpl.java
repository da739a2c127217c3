/*
 * Holds a built league archive: whether stages are offered, the stage items and the selected
 * position, all fixed at construction and returned as given.
 */
package eu.ralravik.sharedlib.data.leagueArchive;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

import java.util.List;

public class LeagueArchiveModelImpl implements LeagueArchiveModel {

    private final boolean hasStages;
    private final List<DialogItem<HistoryStage>> listOfStages;
    private final PositionHolder selectedStagePosition;

    public LeagueArchiveModelImpl(boolean hasStages, List<DialogItem<HistoryStage>> listOfStages, PositionHolder selectedStagePosition) {
        this.hasStages = hasStages;
        this.listOfStages = listOfStages;
        this.selectedStagePosition = selectedStagePosition;
    }

    /**
     * Returns the same list reference passed to the constructor, so later changes to that list
     * show here.
     */
    @Override
    public List<DialogItem<HistoryStage>> getStages() {
        return listOfStages;
    }

    @Override
    public PositionHolder getSelectedStagePosition() {
        return selectedStagePosition;
    }

    @Override
    public boolean hasStages() {
        return hasStages;
    }
}
