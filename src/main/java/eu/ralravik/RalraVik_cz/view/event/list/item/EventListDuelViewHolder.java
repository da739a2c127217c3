package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.f.b.i;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.MyGamesIconView;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageHolder;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceHolder;

public final class EventListDuelViewHolder extends EventViewFiller.EventViewHolder {
    @BindView public TextView homeResultSummary;
    @BindView public TextView awayResultSummary;

    @BindView public TextView homeScorePartGame;
    @BindView public TextView awaysScorePartGame;


    @BindView public TextView homeRedCards;
    @BindView public TextView awayRedCards;

    @BindView public TextView extraRowValue;
    @BindView public View extraRowLayout;

    @BindView public View oddsLayout;
    @BindView public TextView oddX;
    @BindView public TextView odd1;
    @BindView public TextView odd2;

    @BindView public MyGamesIconView myGamesIcon;
    @BindView public ImageLoaderView participantImageHome;
    @BindView public ImageLoaderView participantImageAway;
    @BindView public Group scorePartGroup;

    private View root;

    public EventListDuelViewHolder(View root) {
        this.root = root;
        // Binds the annotated fields first; the plain findViewById fields follow.
        ButterKnife.a(this, this.root);

        this.homeName = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_homeName));
        this.awayName = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_awayName));
        this.startTime = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_startTime));
        this.homeResultCurrent = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_homeResultCurrent));
        this.awayResultCurrent = ((TextView) this.root.findViewById(R.id.fragment_listEvent_textView_awayResultCurrent));

        this.homeService = ((ImageView) this.root.findViewById(R.id.fragment_listEvent_imageView_homeService));
        this.awayService = ((ImageView) this.root.findViewById(R.id.fragment_listEvent_imageView_awayService));

        View homeGc = this.root.findViewById(R.id.listEvent_home_goalChance);
        View awayGc = this.root.findViewById(R.id.listEvent_away_goalChance);

        // Both goal chance holders use only the root view, with 2 as the third argument.
        this.setHomeGoalChanceHolder(new GoalChanceHolder(homeGc, null, 2, null));
        this.setAwayGoalChanceHolder(new GoalChanceHolder(awayGc, null, 2, null));
        this.setServiceHolder(new ServiceHolder(this.homeService, this.awayService));
        TextView eventStage = (TextView) this.root.findViewById(R.id.fragment_listEvent_textView_eventStage);

        this.periodicEventStageHolder = new PeriodicEventStageHolder(eventStage);
    }

    public final View getRoot() {
        return this.root;
    }

    public final void setRoot(View root) {
        // Rejects a null root through the non-null check.
        i.b(root, "<set-?>");
        this.root = root;
    }

    public final ImageLoaderView getParticipantImageHome() {
        ImageLoaderView participantImageHome = this.participantImageHome;
        // A null participant image is reported by the check but still returned. Callers should
        // expect the layout to always contain both logos.
        if (participantImageHome == null) {
            i.b("participantImageHome");
        }

        return participantImageHome;
    }

    public final void setParticipantImageHome(ImageLoaderView participantImageHome) {
        i.b(participantImageHome, "<set-?>");
        this.participantImageHome = participantImageHome;
    }

    public final ImageLoaderView getParticipantImageAway() {
        ImageLoaderView participantImageAway = this.participantImageAway;
        if (participantImageAway == null) {
            i.b("participantImageAway");
        }

        return participantImageAway;
    }

    public final void setParticipantImageAway(ImageLoaderView participantImageAway) {
        i.b(participantImageAway, "<set-?>");
        this.participantImageAway = participantImageAway;

    }

    /**
     * The goal chance and service holders are always set in the constructor, so these getters
     * never return null after construction.
     */
    public final GoalChanceHolder getHomeGoalChanceHolder() {
        return this.homeGoalChanceHolder;
    }

    public final void setHomeGoalChanceHolder(GoalChanceHolder homeGoalChanceHolder) {
        i.b(homeGoalChanceHolder, "<set-?>");
        this.homeGoalChanceHolder = homeGoalChanceHolder;
    }

    public final GoalChanceHolder getAwayGoalChanceHolder() {
        return this.awayGoalChanceHolder;
    }

    public final void setAwayGoalChanceHolder(GoalChanceHolder awayGoalChanceHolder) {
        i.b(awayGoalChanceHolder, "<set-?>");
        this.awayGoalChanceHolder = awayGoalChanceHolder;
    }

    private GoalChanceHolder homeGoalChanceHolder;
    private GoalChanceHolder awayGoalChanceHolder;

    public final ServiceHolder getServiceHolder() {
        return this.serviceHolder;
    }

    public final void setServiceHolder(ServiceHolder serviceHolder) {
        i.b(serviceHolder, "<set-?>");
        this.serviceHolder = serviceHolder;
    }

    private ServiceHolder serviceHolder;

}
