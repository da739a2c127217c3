/*
 * Fills one list row for a two-participant event: the stage text, serve indicators, red cards,
 * score, optional odds, an extra sentence row, colours, stage time and divider, the myGamesIcon
 * view, both participant logos and both goal chance views. The service model, participant image
 * model and the two odds transformers are single instances held in fields. Each is loaded with the
 * event, passed to its filler and recycled within one call, and the same instances serve every row
 * this filler binds. Views the holder can lack are null-checked before use.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.Formatter;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.event.list.item.part.DuelEventColors;
import eu.ralravik.RalraVik_cz.view.eventStage.EventStageFiller;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageModel;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceHolder;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

public class DuelEventFiller implements ViewHolderFiller<EventListDuelViewHolder, EventViewModel> {

    private final DuelEventColors duelEventColors;
    /**
     * Application context taken from App.getContext() in the constructor; it builds
     * DuelEventColors and is what fillOdds passes to the odds filler.
     */
    private Context context;

    private final ViewHolderFiller<EventListDuelViewHolder, EventModel> duelEventScoreFiller;


    private final ViewHolderFiller<DuelOddsEventsRowViewHolder, OddsModel> oddsFiller;
    private final DuelOddsEventRowViewHolderTransformer duelOddsEventRowViewHolderTransformer;
    private final OddsModelTransformer oddsModelTransformer;
    private Formatter formatter;
    private ServiceModelImpl serviceModel;
    private ServiceFiller serviceFiller;
    private ViewHolderFiller<ImageLoaderView, ParticipantImageModel> participantImageFiller;
    private ParticipantImageModelImpl participantImageModel;
    private final EventStageFiller eventStageFiller;
    private final ViewHolderFiller<EventListDuelViewHolder, EventViewModel> stageTimeAndDividerFiller;
    private final ViewHolderFiller<GoalChanceHolder, GoalChanceModel> goalChanceFiller;

    /**
     * Receives the fillers that differ between uses and creates the odds filler, transformers,
     * formatter, colours, service and image models itself.
     */
    public DuelEventFiller(
            final ViewHolderFiller<ImageLoaderView, ParticipantImageModel> participantImageFiller,
            final ViewHolderFiller<EventListDuelViewHolder, EventModel> duelEventScoreFiller,
            final EventStageFiller eventStageFiller,
            final ViewHolderFiller<EventListDuelViewHolder, EventViewModel> stageTimeAndDividerFiller,
            final ViewHolderFiller<GoalChanceHolder, GoalChanceModel> goalChanceFiller
    ) {

        oddsFiller = new DuelEventOddsFiller();
        duelOddsEventRowViewHolderTransformer = new DuelOddsEventRowViewHolderTransformer();
        oddsModelTransformer = new OddsModelTransformer();
        formatter = new Formatter();
        this.duelEventScoreFiller = duelEventScoreFiller;
        this.eventStageFiller = eventStageFiller;
        context = App.getContext();
        duelEventColors = new DuelEventColors(context);
        serviceFiller = new ServiceFiller();
        serviceModel = new ServiceModelImpl();
        this.participantImageFiller = participantImageFiller;
        participantImageModel = new ParticipantImageModelImpl();
        this.stageTimeAndDividerFiller = stageTimeAndDividerFiller;
        this.goalChanceFiller = goalChanceFiller;
    }

    @Override
    public void fillHolder(Context context, EventListDuelViewHolder holder, EventViewModel model) {
        EventModel event = model.getModel();
        EventViewFiller.fillEventViewHolder(holder, event);
        // The periodic stage model belongs to the holder and is reloaded with this event on every
        // bind before the stage filler renders it.
        PeriodicEventStageModel periodicModel = holder.periodicEventStageHolder.getPeriodicModel();
        periodicModel.setData(event, formatter, true);
        eventStageFiller.fillHolder(context, holder.periodicEventStageHolder, periodicModel);
        
        // The shared service model is set, rendered and recycled in one step, since the same
        // instance is used for every row.
        serviceModel.setEventModel(event);
        serviceFiller.fillHolder(context, holder.getServiceHolder(), serviceModel);
        serviceModel.recycle();

        setRedCards(holder,event);
        duelEventScoreFiller.fillHolder(context, holder, event);
        // Odds are filled only when the layout has an odds section and both the ODDS_IN_LIST user
        // setting and the ODDS_ENABLE config flag are on; otherwise the section is hidden.
        if (holder.oddsLayout != null) {
            if (Settings.INSTANCE.getBool(Settings.Keys.ODDS_IN_LIST) && Config.getBool(Keys.ODDS_ENABLE)) {
                fillOdds(holder, event);
            } else {
                setGone(holder.oddsLayout);
            }
        }
        fillEventExtraRow(holder, event);
        duelEventColors.updateParts(holder, event);

        stageTimeAndDividerFiller.fillHolder(context, holder, model);
        // The binding looks this view up as required, but the filler still checks it for null
        // before setting the event.
        if (holder.myGamesIcon != null) {
            holder.myGamesIcon.setEvent(event.entity);
        }

        // participant images
        participantImageModel.setEventModel(event);
        participantImageModel.setParticipantType(ParticipantType.HOME);
        participantImageFiller.fillHolder(context, holder.getParticipantImageHome(), participantImageModel);
        participantImageModel.setParticipantType(ParticipantType.AWAY);
        participantImageFiller.fillHolder(context, holder.getParticipantImageAway(), participantImageModel);
        participantImageModel.recycle();

        goalChanceFiller.fillHolder(context, holder.getHomeGoalChanceHolder(), event.homeGoalChanceModel);
        goalChanceFiller.fillHolder(context, holder.getAwayGoalChanceHolder(), event.awayGoalChanceModel);
    }

    /**
     * The row is shown only when the holder has both views, the sport's layout helper asks for an
     * extra row, and the sentence builder returns non-empty text. A null or empty sentence hides
     * the row again after it was made visible.
     */
    private void fillEventExtraRow(EventListDuelViewHolder holder, EventModel event) {
        if (holder.extraRowLayout != null && holder.extraRowValue != null) {
            if (event.sport != null && event.sport.getLayoutHelper().listViewEventHasExtraRow()) {
                holder.extraRowLayout.setVisibility(View.VISIBLE);
                String message = event.cricketSentenceProvider.build(event);
                if (message != null && !"".equals(message)) {
                    holder.extraRowValue.setText(message);
                } else {
                    holder.extraRowLayout.setVisibility(View.GONE);
                }
            } else {
                holder.extraRowLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each transformer wraps its input for the odds filler and is recycled right after the fill,
     * because the same transformer instances are reused for every row.
     */
    private void fillOdds(EventListDuelViewHolder holder, EventModel event) {
        oddsFiller.fillHolder(context, duelOddsEventRowViewHolderTransformer.transform(holder), oddsModelTransformer.transform(event));
        duelOddsEventRowViewHolderTransformer.recycle();
        oddsModelTransformer.recycle();
    }

    /**
     * Each side's red card count is shown only when it is above zero; 0 or a negative count hides
     * the view. For example, homeRedCards 2 shows "2".
     */
    private void setRedCards(EventListDuelViewHolder holder, EventModel event) {
        if (holder.homeRedCards != null) {
            if (event.homeRedCards > 0) {
                holder.homeRedCards.setVisibility(View.VISIBLE);
                // Concatenating with an empty string passes text to setText, because
                // TextView.setText(int) would treat the count as a string resource id.
                holder.homeRedCards.setText("" + event.homeRedCards);
            } else {
                holder.homeRedCards.setVisibility(View.GONE);
            }
        }

        if (holder.awayRedCards != null) {
            if (event.awayRedCards > 0) {
                holder.awayRedCards.setVisibility(View.VISIBLE);
                holder.awayRedCards.setText("" + event.awayRedCards);
            } else {
                holder.awayRedCards.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the view when present; the odds layout this receives may be null when the row's layout
     * has no odds section.
     */
    private void setGone(View layout) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
