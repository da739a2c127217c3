/*
 * Collects a stage's name, stats type, tournament id and tournament stage id through chained
 * setters, then hands them to the injected HistoryStageFactory, which produces the DialogItem
 * wrapping a HistoryStage.
 */
package eu.ralravik.sharedlib.data.leagueArchive;

import eu.ralravik.sharedlib.data.dialog.DialogItem;

public class HistoryStageBuilder {

    private String name;
    private int statsType;
    private String tournamentId;
    private String tournamentStageId;
    private final HistoryStageFactory historyStageFactory;

    public HistoryStageBuilder(HistoryStageFactory historyStageFactory) {
        this.historyStageFactory = historyStageFactory;
    }

    /**
     * Passes the fields in the order name, tournament id, stage id, stats type; a setter never
     * called leaves null, or 0 for the stats type, and repeated builds reuse whatever was last
     * set.
     */
    public DialogItem<HistoryStage> build() {
        return historyStageFactory.make(name, tournamentId, tournamentStageId, statsType);
    }

    public HistoryStageBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public HistoryStageBuilder setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
        return this;
    }

    public HistoryStageBuilder setTournamentStageId(String tournamentStageId) {
        this.tournamentStageId = tournamentStageId;
        return this;
    }

    public HistoryStageBuilder setStatsType(int statsType) {
        this.statsType = statsType;
        return this;
    }
}
