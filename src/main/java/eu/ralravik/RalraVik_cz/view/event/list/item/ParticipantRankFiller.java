package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.net.NetTranslate;

/**
 * The rank of the event participant in its event ("3."); a shared rank gets the translated tied
 * mark in front when markTied.
 */
public class ParticipantRankFiller {
    private final NetTranslate netTranslate;
    private final boolean markTied;

    public ParticipantRankFiller(NetTranslate netTranslate, boolean markTied) {
        this.netTranslate = netTranslate;
        this.markTied = markTied;
    }

    /**
     * Returns whether there was a rank to show.
     */
    public boolean fill(TextView textView, EventModel model) {
        String rank = model.eventParticipantRank;
        if (rank == null || rank.isEmpty()) {
            // Blanked so a reused view keeps no earlier rank. Returning false lets
            // ExtendedParticipantRankFiller show the time instead.
            textView.setText("");
            return false;
        }
        String prefix = markTied && model.eventParticipantRankTied ? netTranslate.get("TRANS_RANK_TIED") : "";
        // For example, rank "3" gives "3.", and with a tie it gets the tied mark in front.
        textView.setText(prefix + rank + ".");
        return true;
    }
}
