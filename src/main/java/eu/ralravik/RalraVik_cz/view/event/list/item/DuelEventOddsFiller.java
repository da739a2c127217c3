package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds;

/**
 * The odds under a duel row, "-" for an outcome without an odd, the odd of the outcome that won
 * activated (the row's selected state marks its highlight); the draw column only where draws are
 * possible, no odds part at all without any odd.
 */
public class DuelEventOddsFiller implements ViewHolderFiller<DuelOddsEventsRowViewHolder, Odds.OddsModel> {
    /**
     * Winner codes; any other value activates no odd.
     */
    private static final int WINNER_HOME = 1;
    private static final int WINNER_AWAY = 2;
    private static final int WINNER_DRAW = 3;

    @Override
    public void fillHolder(Context context, DuelOddsEventsRowViewHolder holder, Odds.OddsModel model) {
        boolean hasOdds = model.odd1() != null || model.oddX() != null || model.odd2() != null;
        holder.oddsLayout.setVisibility(hasOdds ? View.VISIBLE : View.GONE);
        if (!hasOdds) {
            // The odds cells keep their old text, hidden along with the layout.
            return;
        }
        fill(holder.odd1, model.odd1(), model.winner() == WINNER_HOME);
        fill(holder.oddX, model.oddX(), model.winner() == WINNER_DRAW);
        fill(holder.odd2, model.odd2(), model.winner() == WINNER_AWAY);
        // Visibility is set after filling, so a draw odd can be filled and still hidden.
        holder.oddX.setVisibility(model.hasDraw() ? View.VISIBLE : View.GONE);
    }

    private static void fill(TextView view, String odd, boolean winner) {
        // An outcome without an odd shows "-".
        view.setText(odd != null ? odd : "-");
        view.setActivated(winner);
    }
}
