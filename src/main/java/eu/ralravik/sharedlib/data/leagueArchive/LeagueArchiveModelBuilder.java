/*
 * Accumulates the stage flag, stage list and selected position through chained setters and turns
 * them into a LeagueArchiveModelImpl on build.
 */
package eu.ralravik.sharedlib.data.leagueArchive;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl;

import java.util.List;

public class LeagueArchiveModelBuilder {

    private boolean hasStages;
    private List<DialogItem<HistoryStage>> listOfStages;
    /**
     * A group-only position of -1 is used when setSelectedStagePosition is never called; the list
     * stays null and the flag false until set.
     */
    private PositionHolder selectedStagePosition = new PositionHolderGroupOnlyImpl(-1);

    public LeagueArchiveModelBuilder hasStages(boolean hasStages) {
        this.hasStages = hasStages;
        return this;
    }

    public LeagueArchiveModelBuilder setStageList(List<DialogItem<HistoryStage>> listOfStages) {
        this.listOfStages = listOfStages;
        return this;
    }

    public LeagueArchiveModelBuilder setSelectedStagePosition(PositionHolder selectedStagePosition) {
        this.selectedStagePosition = selectedStagePosition;
        return this;
    }

    /**
     * Uses the current field values, so a builder reused across builds carries over anything not
     * set again.
     */
    public LeagueArchiveModel build() {
        return new LeagueArchiveModelImpl(hasStages, listOfStages, selectedStagePosition);
    }

}
