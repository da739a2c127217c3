/*
 * Binds EventListDuelViewHolder's annotated view fields to views found in a row's source view, and
 * clears them again on unbind, as ButterKnife's Unbinder expects. Most fields are looked up as
 * required views of a given type. extraRowLayout and oddsLayout use plain findViewById, so a
 * layout without an extra row or odds section leaves those two fields null. unbind can succeed
 * only once per binding.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.MyGamesIconView;

public final class EventListDuelViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; unbind sets it to null, which marks the binding as cleared.
     */
    private EventListDuelViewHolder target;

    public EventListDuelViewHolder_ViewBinding(EventListDuelViewHolder target, View source) {
        this.target = target;

        // The lookup fails when the id is absent or the view has another type, and the quoted
        // field name goes into the error message.
        target.myGamesIcon = Utils.findRequiredViewAsType(source, R.id.myGamesButton, "field 'myGamesIcon'", MyGamesIconView.class);
        target.participantImageHome = Utils.findRequiredViewAsType(source, R.id.participant_logo_home, "field 'participantImageHome'", ImageLoaderView.class);
        target.participantImageAway = Utils.findRequiredViewAsType(source, R.id.participant_logo_away, "field 'participantImageAway'", ImageLoaderView.class);
        target.homeRedCards = Utils.findRequiredViewAsType(source, R.id.fragment_listEvent_textView_homeRedCards, "field 'homeRedCards'", TextView.class);
        target.awayRedCards = Utils.findRequiredViewAsType(source, R.id.fragment_listEvent_textView_awayRedCards, "field 'awayRedCards'", TextView.class);
        target.homeResultSummary = Utils.findRequiredViewAsType(source, R.id.fragment_listEvent_textView_homeResultSummary, "field 'homeResultSummary'", TextView.class);
        target.awayResultSummary = Utils.findRequiredViewAsType(source, R.id.fragment_listEvent_textView_awayResultSummary, "field 'awayResultSummary'", TextView.class);
        target.homeScorePartGame = Utils.findRequiredViewAsType(source, R.id.fragment_listEvent_textview_homeScore_partGame, "field 'homeScorePartGame'", TextView.class);
        target.awayScorePartGame = Utils.findRequiredViewAsType(source, R.id.fragment_listEvent_textview_awayScore_partGame, "field 'awayScorePartGame'", TextView.class);
        target.extraRowValue = Utils.findRequiredViewAsType(source, R.id.extra_row_value, "field 'extraRowValue'", TextView.class);
        // Optional views: findViewById returns null when the layout lacks them, and
        // DuelEventFiller handles that null.
        target.extraRowLayout = source.findViewById(R.id.event_list_extra_row);
        target.oddsLayout = source.findViewById(R.id.event_list_odds);
        target.oddX = Utils.findRequiredViewAsType(source, R.id.event_oddX, "field 'oddX'", TextView.class);
        target.odd1 = Utils.findRequiredViewAsType(source, R.id.event_odd1, "field 'odd1'", TextView.class);
        target.odd2 = Utils.findRequiredViewAsType(source, R.id.event_odd2, "field 'odd2'", TextView.class);
        target.scorePartGroup = Utils.findRequiredViewAsType(source, R.id.score_part_group, "field 'scorePartGroup'", Group.class);
    }

    /**
     * Drops the holder reference first, then nulls each bound view field so the holder no longer
     * points at the views.
     */
    @Override
    public void unbind() {
        EventListDuelViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myGamesIcon = null;
        target.participantImageHome = null;
        target.participantImageAway = null;
        target.homeRedCards = null;
        target.awayRedCards = null;
        target.homeResultSummary = null;
        target.awayResultSummary = null;
        target.homeScorePartGame = null;
        target.awayScorePartGame = null;
        target.extraRowValue = null;
        target.extraRowLayout = null;
        target.oddsLayout = null;
        target.oddX = null;
        target.odd1 = null;
        target.odd2 = null;
        target.scorePartGroup = null;
    }
}
