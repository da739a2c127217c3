package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

/**
 * The odds part of a duel row.
 */
public class DuelOddsEventsRowViewHolder {
    /**
     * Filled from a duel row's holder by DuelOddsEventRowViewHolderTransformer and cleared on its
     * recycle.
     */
    View oddsLayout;
    TextView odd1;
    TextView oddX;
    TextView odd2;
}
