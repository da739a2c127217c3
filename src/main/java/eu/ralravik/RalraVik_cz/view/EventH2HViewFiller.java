package eu.ralravik.RalraVik_cz.view;

/**
 * The rows of the head-to-head tab of an event detail.
 */
public class EventH2HViewFiller extends ViewFiller {

    /**
     * One past match of the head-to-head tab.
     */
    public interface RowDataModel {
        long startTime();

        String homeParticipantName();

        String awayParticipantName();

        String fullTimeResult();

        String currentResult();

        boolean homeParticipantWinner();

        boolean awayParticipantWinner();

        boolean isLive();

        /**
         * The NamedIconResolver name of the win/draw/loss icon; null when not shown.
         */
        String winLoseIconType();

        int getSportId();

        String getEventId();

        boolean isLastInGroup();
    }
}
