package eu.ralravik.sharedlib.data.leagueArchive;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

import java.util.List;

/**
 * A league's archive: its items for the list dialog, the position of the selected one, and
 * whether there is anything to choose.
 */
public interface LeagueArchiveModel {
    /**
     * The list the selected position indexes: the group position into it, the child position into
     * a group's children.
     */
    List<DialogItem<HistoryStage>> getStages();

    PositionHolder getSelectedStagePosition();

    boolean hasStages();
}
