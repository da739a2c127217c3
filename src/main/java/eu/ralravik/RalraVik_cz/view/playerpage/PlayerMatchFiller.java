/*
 * Fills a player-match list row from a PlayerMatchModel. It shows the start date, team images and
 * names with the winner emphasised, and the player's match stats as icons or an absence note. It
 * also shows the score, a bracketed full-time score when that differs, and a win, draw or loss
 * badge. A click queues opening the event detail. fillHolder calls the private helpers in turn,
 * and each helper writes one group of views. Every branch sets the style, size or visibility that
 * its helper controls, so values from a previous fill of the same holder are overwritten.
 */
package eu.ralravik.RalraVik_cz.view.playerpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel.H2HMatchStates;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.RalraVik_cz.view.participantPage.TimeFormatterImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.span.IconSpanFactoryWithTranslateX;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIconImpl;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchModel;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchTeam;
import eu.ralravik.sharedlib.data.player.page.stats.PlayerStatsData;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class PlayerMatchFiller implements ViewHolderFiller<PlayerMatchHolder, PlayerMatchModel> {

    private TypefaceProvider typefaceProvider;
    /**
     * One formatter per filler, used only for the start-date column.
     */
    private TimeFormatterImpl timeFormatter = new TimeFormatterImpl();

    PlayerMatchFiller(TypefaceProvider typefaceProvider) {
        this.typefaceProvider = typefaceProvider;
    }

    /**
     * Binds every view of the holder. The model is final because the click listener created here
     * reads it later, when the user taps the row.
     */
    @Override
    public void fillHolder(Context context, PlayerMatchHolder holder, final PlayerMatchModel model) {
        holder.start_time.setText(timeFormatter.getForDateCol((int)model.getEventStartTime()));

        PlayerMatchTeam home = model.getHome();
        PlayerMatchTeam away = model.getAway();

        holder.image_home.setImageName(home.getImageId());
        holder.image_away.setImageName(away.getImageId());

        setTeamNames(context, holder.name_home, holder.name_away, home.getName(), away.getName(), model.getWinner());
        setStats(context, holder.stats, model.getStats());

        holder.score.setText(getScoreText(home.getScore(), away.getScore()));
        setScoreFT(holder.scoreFT, home.getScore(), away.getScore(), home.getScoreFT(), away.getScoreFT());

        setWinnerIcon(holder.layout_winnerIcon, holder.image_winnerIcon, holder.image_winnerIconLabel, model.getWinnerIconSuffix());

        // The click does not navigate directly. It queues a task on
        // LsFragmentActivity.ActivityTaskQueue, and that task receives the activity to act on.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
                    @Override
                    public void run(LsFragmentActivity lsFragmentActivity) {
                        // Navigation happens only when the activity is an EventListActivity and
                        // the model has an event id; otherwise the queued task does nothing.
                        if (lsFragmentActivity instanceof EventListActivity && model.getEventId() != null) {
                            EventListActivity eventListActivity = (EventListActivity) lsFragmentActivity;
                            Analytics.getInstance().trackOpenScreenEvent(0, model.getEventId(), AnalyticsEvent.ValueFrom.APP);
                            // Opens the event detail fragment class from FragmentFactory, using a
                            // tag and arguments built from the event id.
                            eventListActivity.onItemSelected(FragmentFactory.getFragmentClass(), FragmentFactory.makeEventTag(model.getEventId(), null),
                                    FragmentFactory.makeEventArguments(model.getEventId(), null, 0, 0), true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Always writes both names and both text appearances, whichever team won.
     */
    private void setTeamNames(Context context, TextView home, TextView away, String homeName, String awayName, ParticipantType winner) {
        home.setText(homeName);
        away.setText(awayName);

        // HOME makes only the home name use the winner style, AWAY only the away name, and any
        // other value, including null, leaves both plain.
        if (winner == ParticipantType.HOME) {
            home.setTextAppearance(context, R.style.event_list_eventParticipantTextWinner);
            away.setTextAppearance(context, R.style.event_list_eventParticipantText);
        } else if (winner == ParticipantType.AWAY) {
            home.setTextAppearance(context, R.style.event_list_eventParticipantText);
            away.setTextAppearance(context, R.style.event_list_eventParticipantTextWinner);
        } else {
            home.setTextAppearance(context, R.style.event_list_eventParticipantText);
            away.setTextAppearance(context, R.style.event_list_eventParticipantText);
        }

    }

    /**
     * Chooses between two renderings of the stats view. A non-empty absence text wins over the
     * counted incidents.
     */
    private void setStats(Context context, TextView stats, PlayerStatsData playerStatsData) {
        String absenceText = playerStatsData.getData(PlayerStatsData.Type.ABSENCE_TEXT);

        if (absenceText != null && !absenceText.isEmpty()) {
            // if has absence text, then show it as a stats instead of event's stats
            stats.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            stats.setTypeface(typefaceProvider.getMedium());
            stats.setText(absenceText);

        } else {
            // Incident icons are added in this order: red card, yellow-red card, yellow card,
            // goal, then minutes. The separator set here is an empty string.
            TextViewWithIconImpl textViewWithIcon = new TextViewWithIconImpl();
            textViewWithIcon.setIconSeparator("");
            textViewWithIcon.setIconSpanFactory(new IconSpanFactoryWithTranslateX());

            int redCards = NumberUtils.parseIntSafe(playerStatsData.getData(PlayerStatsData.Type.CARDS_RED));
            addStatsIncident(context, textViewWithIcon, R.drawable.ic_incident_red_card, redCards);

            int redYellowCards = NumberUtils.parseIntSafe(playerStatsData.getData(PlayerStatsData.Type.CARDS_YELLOW_RED));
            addStatsIncident(context, textViewWithIcon, R.drawable.ic_incident_yellow_red_card, redYellowCards);

            int yellowCards = NumberUtils.parseIntSafe(playerStatsData.getData(PlayerStatsData.Type.CARDS_YELLOW));
            addStatsIncident(context, textViewWithIcon, R.drawable.ic_incident_yellow_card, yellowCards);

            int goals = NumberUtils.parseIntSafe(playerStatsData.getData(PlayerStatsData.Type.GOALS));
            addStatsIncident(context, textViewWithIcon, R.drawable.ic_incident_soccer_ball, goals);

            String minutes = playerStatsData.getData(PlayerStatsData.Type.MINUTES);
            addStatsMinutes(context, textViewWithIcon, minutes);

            // Both branches set text size and typeface, 15dp medium for absence text and 23dp bold
            // here, so a reused view does not keep the other branch's look.
            stats.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            stats.setTypeface(typefaceProvider.getBold());
            textViewWithIcon.create(stats);
        }
    }

    /**
     * A count of zero or less adds nothing. A count of 1 adds the icon alone, and larger counts
     * add the icon with the number. For example, 2 goals give the ball icon labelled "2".
     */
    private void addStatsIncident(Context context, TextViewWithIconImpl textViewWithIcon, int iconId, int iconCount) {
        if (iconCount > 0) {
            // Loads the shared incident background as a LayerDrawable and swaps its incident_icon
            // layer for the specific incident drawable.
            LayerDrawable iconDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.lineup_field_incident_icon_background);
            iconDrawable.setDrawableByLayerId(R.id.incident_icon, context.getResources().getDrawable(iconId));
            if (iconCount > 1) {
                textViewWithIcon.addIcon(iconDrawable, Integer.toString(iconCount));
            } else {
                textViewWithIcon.addIcon(iconDrawable);
            }
        }
    }

    /**
     * Adds the minutes icon only when a non-empty minutes string is present.
     */
    private void addStatsMinutes(Context context, TextViewWithIconImpl textViewWithIcon, String minutes) {
        if (minutes != null && !minutes.isEmpty()) {
            Drawable iconDrawable = context.getResources().getDrawable(R.drawable.lineup_field_incident_icon);
            // Uses its own span factory with TEXT_CENTERED, so the minutes text is drawn centred
            // on the icon rather than in the default placement.
            textViewWithIcon.addIcon(iconDrawable, minutes, new IconSpanFactoryWithTranslateX(IconSpanFactoryWithTranslateX.TextType.TEXT_CENTERED));
        }
    }


    private void setScoreFT(TextView textView, String homeScore, String awayScore, String homeScoreFT, String awayScoreFT) {
        // The full-time score is shown only when both full-time values exist and at least one
        // differs from the main score. For example, score 2:1 with full-time 1:1 shows "(1:1)". If
        // full-time equals 2:1, or either full-time value is null, the view is hidden with GONE.
        if (homeScoreFT != null && awayScoreFT != null &&
                (!homeScoreFT.equals(homeScore) || !awayScoreFT.equals(awayScore))) {

            textView.setText(getScoreFTText(homeScoreFT, awayScoreFT));
            textView.setVisibility(View.VISIBLE);
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the two scores with a colon, for example "2" and "1" give "2:1"; getScoreFTText wraps
     * the same form in parentheses.
     */
    private String getScoreText(String homeScore, String awayScore) {
        return homeScore + ":" + awayScore;
    }

    private String getScoreFTText(String homeScore, String awayScore) {
        return "(" + getScoreText(homeScore,awayScore) + ")";
    }

    /**
     * Maps the suffix to a match state: "w" win, "l" loss, "d" draw, "dw" overtime win, "dl"
     * overtime loss. A null or unlisted suffix leaves the result null.
     */
    private void setWinnerIcon(ViewGroup layout, ImageView image, TextView label, String winnerIconSuffix) {
        H2HMatchStates result = null;
        if (winnerIconSuffix != null) {
            switch (winnerIconSuffix) {
                case "dw":
                    result = H2HMatchStates.WIN_OVERTIME;

                    break;
                case "d":
                    result = H2HMatchStates.DRAW;

                    break;
                case "dl":
                    result = H2HMatchStates.LOST_OVERTIME;

                    break;
                case "w":
                    result = H2HMatchStates.WIN;

                    break;
                case "l":
                    result = H2HMatchStates.LOST;

                    break;
            }
        }

        if (result != null) {
            layout.setVisibility(View.VISIBLE);
            // The state supplies both the icon ident, resolved through NamedIconResolver, and the
            // translation key for the label.
            image.setImageResource(NamedIconResolver.INSTANCE.resolve(result.getIdent()));
            label.setText(Translate.get(result.getTranslateKey()));
        } else {
            // INVISIBLE rather than GONE, so the badge area keeps its space and rows stay aligned
            // when there is no result.
            layout.setVisibility(View.INVISIBLE);
        }
    }

}
