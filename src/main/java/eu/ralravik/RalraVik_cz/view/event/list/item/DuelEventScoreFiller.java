/*
 * Styles and fills the score parts of a duel row from an event model in three steps: the winner
 * style on names and current scores, the first part's score in brackets, then the points of the
 * running game.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

/**
 * The score details of a duel row: the winner's name and score in the winner style once the event
 * is over, the first part's score after it ("(1)"), and the points of the running game (tennis).
 */
public class DuelEventScoreFiller implements ViewHolderFiller<EventListDuelViewHolder, EventModel> {

    @Override
    public void fillHolder(Context context, EventListDuelViewHolder holder, EventModel event) {
        // Read once and used for both sides.
        boolean finished = event.isFinished();
        // Both sides get a style on every fill, either the winner style or the default, so a
        // reused row never keeps an earlier winner; a draw or an unfinished event gives both sides
        // the default style.
        setStyle(holder.homeName, holder.homeResultCurrent, finished && event.winner == ParticipantType.HOME);
        setStyle(holder.awayName, holder.awayResultCurrent, finished && event.winner == ParticipantType.AWAY);

        // True once the event has left the scheduled state and its stage is not the first half; an
        // unknown stage id gives null, which differs from firstHalf, so it counts as over.
        boolean firstPartOver = !event.isScheduled() && EventStage.getById(event.stage) != EventStage.firstHalf;
        holder.homeResultSummary.setText(summary(firstPartOver, event.getHomeResult(EventResultType.PART_1)));
        holder.awayResultSummary.setText(summary(firstPartOver, event.getAwayResult(EventResultType.PART_1)));

        String homeGame = event.getHomeResult(EventResultType.GAME);
        String awayGame = event.getAwayResult(EventResultType.GAME);
        // Shown only while the event is live and both sides have a game value; the same value is
        // set on the group and on both views so they always agree.
        int partGameVisibility = event.isLive() && homeGame != null && awayGame != null ? View.VISIBLE : View.GONE;
        holder.scorePartGroup.setVisibility(partGameVisibility);
        holder.homeScorePartGame.setVisibility(partGameVisibility);
        holder.awayScorePartGame.setVisibility(partGameVisibility);
        // Set even when hidden, so a reused row never shows stale points once they become visible.
        holder.homeScorePartGame.setText(homeGame);
        holder.awayScorePartGame.setText(awayGame);
    }

    /**
     * For example, shown with a result of "1" gives "(1)"; not shown, or a null result, gives an
     * empty string, which clears the text.
     */
    private static String summary(boolean shown, String result) {
        return shown && result != null ? "(" + result + ")" : "";
    }

    private static void setStyle(TextView name, TextView score, boolean winner) {
        int style = winner ? R.style.event_list_eventParticipantTextWinner : R.style.event_list_eventParticipantText;
        name.setTextAppearance(style);
        // A null score view is skipped, and only the name gets the style.
        if (score != null) {
            score.setTextAppearance(style);
        }
    }
}
