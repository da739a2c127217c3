/*
 * Holds the views of one two-participant event row for DuelEventFiller. The constructor binds the
 * annotated fields through ButterKnife, looks up the fields inherited from EventViewHolder by id,
 * and builds the goal chance, service and periodic stage holders from those views. Accessors use
 * Kotlin's Intrinsics checks: every setter throws on a null argument, and the two participant
 * image getters throw when their field is null.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.MyGamesIconView;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageHolder;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceHolder;

public final class EventListDuelViewHolder extends EventViewFiller.EventViewHolder {
    @BindView(R.id.fragment_listEvent_textView_homeResultSummary) public TextView homeResultSummary;
    @BindView(R.id.fragment_listEvent_textView_awayResultSummary) public TextView awayResultSummary;

    @BindView(R.id.fragment_listEvent_textview_homeScore_partGame) public TextView homeScorePartGame;
    @BindView(R.id.fragment_listEvent_textview_awayScore_partGame) public TextView awayScorePartGame;


    @BindView(R.id.fragment_listEvent_textView_homeRedCards) public TextView homeRedCards;
    @BindView(R.id.fragment_listEvent_textView_awayRedCards) public TextView awayRedCards;

    @BindView(R.id.extra_row_value) public TextView extraRowValue;
    /**
     * Bound without a required check, so it is null when the layout has no extra row;
     * DuelEventFiller checks this before use.
     */
    @BindView(R.id.event_list_extra_row) public View extraRowLayout;

    /**
     * Also bound without a required check, so layouts without an odds section leave it null.
     */
    @BindView(R.id.event_list_odds) public View oddsLayout;
    @BindView(R.id.event_oddX) public TextView oddX;
    @BindView(R.id.event_odd1) public TextView odd1;
    @BindView(R.id.event_odd2) public TextView odd2;

    @BindView(R.id.myGamesButton) public MyGamesIconView myGamesIcon;
    @BindView(R.id.participant_logo_home) public ImageLoaderView participantImageHome;
    @BindView(R.id.participant_logo_away) public ImageLoaderView participantImageAway;
    @BindView(R.id.score_part_group) public Group scorePartGroup;

    /**
     * Root view of the row, passed in at construction and replaceable through setRoot.
     */
    private View root;

    public EventListDuelViewHolder(View root) {
        this.root = root;
        // Fills the @BindView fields from root; a required view missing from the layout makes this
        // throw.
        ButterKnife.bind(this, this.root);

        // These fields come from EventViewHolder and are found with findViewById, so a missing id
        // leaves them null instead of failing.
        this.homeName = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_homeName));
        this.awayName = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_awayName));
        this.startTime = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_startTime));
        this.homeResultCurrent = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_homeResultCurrent));
        this.awayResultCurrent = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_awayResultCurrent));

        this.homeService = ((ImageView) this.root.findViewById(R.id.fragment_listEvent_imageView_homeService));
        this.awayService = ((ImageView) this.root.findViewById(R.id.fragment_listEvent_imageView_awayService));

        // Each goal chance view is wrapped by its own GoalChanceHolder below.
        View homeGc = this.root.findViewById(R.id.listEvent_home_goalChance);
        View awayGc = this.root.findViewById(R.id.listEvent_away_goalChance);

        // Both goal chance holders start without an animation listener.
        this.setHomeGoalChanceHolder(new GoalChanceHolder(homeGc, null));
        this.setAwayGoalChanceHolder(new GoalChanceHolder(awayGc, null));
        // Must run after homeService and awayService are looked up, because the service holder
        // receives those two views.
        this.setServiceHolder(new ServiceHolder(this.homeService, this.awayService));
        TextView eventStage = (TextView) this.root.findViewById(R.id.fragment_listEvent_textView_eventStage);

        // DuelEventFiller takes the periodic model from this holder on every bind.
        this.periodicEventStageHolder = new PeriodicEventStageHolder(eventStage);
    }

    public final View getRoot() {
        return this.root;
    }

    /**
     * A null root throws before the field is replaced.
     */
    public final void setRoot(View root) {
        Intrinsics.checkParameterIsNotNull(root, "<set-?>");
        this.root = root;
    }

    public final ImageLoaderView getParticipantImageHome() {
        ImageLoaderView participantImageHome = this.participantImageHome;
        // A null participant image throws UninitializedPropertyAccessException, so the layout
        // must always contain both logos.
        if (participantImageHome == null) {
            Intrinsics.throwUninitializedPropertyAccessException("participantImageHome");
        }

        return participantImageHome;
    }

    public final void setParticipantImageHome(ImageLoaderView participantImageHome) {
        Intrinsics.checkParameterIsNotNull(participantImageHome, "<set-?>");
        this.participantImageHome = participantImageHome;
    }

    /**
     * Same null check as the home logo getter.
     */
    public final ImageLoaderView getParticipantImageAway() {
        ImageLoaderView participantImageAway = this.participantImageAway;
        if (participantImageAway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("participantImageAway");
        }

        return participantImageAway;
    }

    public final void setParticipantImageAway(ImageLoaderView participantImageAway) {
        Intrinsics.checkParameterIsNotNull(participantImageAway, "<set-?>");
        this.participantImageAway = participantImageAway;

    }

    /**
     * Returns the holder built in the constructor, with no null check, unlike the participant
     * image getters.
     */
    public final GoalChanceHolder getHomeGoalChanceHolder() {
        return this.homeGoalChanceHolder;
    }

    public final void setHomeGoalChanceHolder(GoalChanceHolder homeGoalChanceHolder) {
        Intrinsics.checkParameterIsNotNull(homeGoalChanceHolder, "<set-?>");
        this.homeGoalChanceHolder = homeGoalChanceHolder;
    }

    public final GoalChanceHolder getAwayGoalChanceHolder() {
        return this.awayGoalChanceHolder;
    }

    public final void setAwayGoalChanceHolder(GoalChanceHolder awayGoalChanceHolder) {
        Intrinsics.checkParameterIsNotNull(awayGoalChanceHolder, "<set-?>");
        this.awayGoalChanceHolder = awayGoalChanceHolder;
    }

    /**
     * Both are set once in the constructor and read by DuelEventFiller on every bind.
     */
    private GoalChanceHolder homeGoalChanceHolder;
    private GoalChanceHolder awayGoalChanceHolder;

    public final ServiceHolder getServiceHolder() {
        return this.serviceHolder;
    }

    public final void setServiceHolder(ServiceHolder serviceHolder) {
        Intrinsics.checkParameterIsNotNull(serviceHolder, "<set-?>");
        this.serviceHolder = serviceHolder;
    }

    /**
     * Created in the constructor from the two service image views.
     */
    private ServiceHolder serviceHolder;

}
