package eu.ralravik.sharedlib.data.leagueArchive;

import eu.ralravik.sharedlib.data.dialog.DialogItem;

import java.util.List;

/**
 * Makes the archive's dialog items: seasons, stages, and groups of stages.
 */
public interface HistoryStageFactory {
    DialogItem<HistoryStage> make(String name, String tournamentId, String tournamentStageId, int statsType);

    /**
     * A group row: it has no model, only the given children.
     */
    DialogItem<HistoryStage> make(String title, List<DialogItem<HistoryStage>> children);

    DialogItem<HistoryStage> make(String title, String tournamentStageId);
}
