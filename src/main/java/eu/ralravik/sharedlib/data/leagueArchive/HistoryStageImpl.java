/*
 * Holds a league id, league stage id and stats type fixed at construction and exposes them through
 * HistoryStage, the league id serving as the tournament id and the league stage id as the stage
 * id.
 */
package eu.ralravik.sharedlib.data.leagueArchive;

public final class HistoryStageImpl implements HistoryStage {

    /**
     * Assigned only in the constructor.
     */
    private String leagueId;
    private String leagueStageId;
    private int statsType;

    public HistoryStageImpl(String leagueId, String leagueStageId, int statsType) {
        this.leagueId = leagueId;
        this.leagueStageId = leagueStageId;
        this.statsType = statsType;
    }

    @Override
    public String getTournamentId() {
        return leagueId;
    }

    @Override
    public String getTournamentStageId() {
        return leagueStageId;
    }

    @Override
    public int getStatsType() {
        return statsType;
    }

}
