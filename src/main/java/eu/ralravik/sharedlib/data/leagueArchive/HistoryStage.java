package eu.ralravik.sharedlib.data.leagueArchive;

import java.io.Serializable;

/**
 * A season or stage of a league's archive; picking it opens its tournament stage.
 */
public interface HistoryStage extends Serializable {
    String getTournamentId();

    String getTournamentStageId();

    /**
     * Zero for stages made from the archive tree, which carry no stats type.
     */
    int getStatsType();
}
