/*
 * Adapts one EventModel to the row contract of the head-to-head view by reading its fields
 * directly. It formats current and full-time scores and decides which side is marked the winner.
 * It also chooses a win, lose or draw icon relative to a main participant given through
 * setMainParticipantType. Both that participant and the last-in-group flag are set by the caller
 * after construction; until then they are null and false.
 */
package eu.ralravik.RalraVik_cz.data.event;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.view.EventH2HViewFiller;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

public class EventModelH2HDataRow implements EventH2HViewFiller.RowDataModel {
    private final EventModel model;
    private ParticipantType mainParticipantType;
    private boolean lastInGroup;

    public EventModelH2HDataRow(EventModel model) {
        this.model = model;
    }

    public void setMainParticipantType(ParticipantType mainParticipantType) {
        this.mainParticipantType = mainParticipantType;
    }

    @Override
    public long startTime() {
        return model.startTime;
    }

    @Override
    public String homeParticipantName() {
        return model.homeName;
    }

    @Override
    public String awayParticipantName() {
        return model.awayName;
    }

    /**
     * Returns null unless the event ended after extra time or penalties. In that case it returns
     * "(" + home + ":" + away + ")", for example "(2:2)", or "-" when either full-time score is
     * missing.
     */
    @Override
    public String fullTimeResult() {
        String result = null;
        if (hasExtraStage()) {
            String homeResult = model.getHomeResult(EventResultType.FULL_TIME);
            String awayResult = model.getAwayResult(EventResultType.FULL_TIME);
            if (homeResult != null && awayResult != null) {
                result = "(" + homeResult + ":" + awayResult + ")";
            } else {
                result = "-";
            }
        }
        return result;
    }

    /**
     * The score, e.g. "2:1"; "-" when either score is missing.
     */
    @Override
    public String currentResult() {
        String homeResult = model.getHomeResult(EventResultType.CURRENT);
        String awayResult = model.getAwayResult(EventResultType.CURRENT);
        return homeResult != null && awayResult != null ? homeResult + ":" + awayResult : "-";
    }

    @Override
    public boolean homeParticipantWinner() {
        return participantWinner(ParticipantType.HOME);
    }

    /**
     * Always false after extra time or penalties, so neither side is marked winner there. When
     * model.winner is null, equals returns false for both sides.
     */
    private boolean participantWinner(ParticipantType participantType) {
        return !hasExtraStage() && participantType.equals(model.winner);
    }

    @Override
    public boolean awayParticipantWinner() {
        return participantWinner(ParticipantType.AWAY);
    }

    /**
     * Only the afterET and afterPen stages count; any other stage id, or one getById does not
     * match, gives false.
     */
    private boolean hasExtraStage() {
        EventStage eventStage = EventStage.getById(model.stage);
        return eventStage == EventStage.afterET || eventStage == EventStage.afterPen;
    }

    @Override
    public boolean isLive() {
        return model.isLive();
    }

    /**
     * Returns null when no main participant is set. It returns "" when the event is not finished
     * or its stage is interrupted or abandoned.
     */
    @Override
    public String winLoseIconType() {
        if (mainParticipantType == null) {
            return null;
        }

        String ident = "";

        if (model.isFinished() && !model.isStageInterupted() && !model.isStageAbandoned()) {
            boolean extraTime = hasExtraStage();
            // Draw needs both winner and oddsWinnerType to be null. If winner is null but
            // oddsWinnerType is set, the else branch picks a loss for the main participant.
            if (model.winner == null && model.oddsWinnerType == null) {
                ident = DataModel.H2HMatchStates.DRAW.getIdent();
            } else if (model.winner == mainParticipantType) {
                // Reaching extra time switches to the overtime variants, for example a home win
                // after penalties with main type HOME gives WIN_OVERTIME.
                ident = extraTime ? DataModel.H2HMatchStates.WIN_OVERTIME.getIdent() : DataModel.H2HMatchStates.WIN.getIdent();
            } else {
                ident = extraTime ? DataModel.H2HMatchStates.LOST_OVERTIME.getIdent() : DataModel.H2HMatchStates.LOST.getIdent();
            }
        }

        return ident;
    }

    @Override
    public int getSportId() {
        return model.sportId;
    }

    @Override
    public String getEventId() {
        return model.id;
    }

    @Override
    public boolean isLastInGroup() {
        return lastInGroup;
    }

    /**
     * The caller sets this after grouping rows; the row does not work it out from the model.
     */
    public void setLastInGroup(boolean lastInGroup) {
        this.lastInGroup = lastInGroup;
    }
}
