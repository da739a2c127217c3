/*
 * Lazily builds and caches two list-rendering pipelines for the participant page: one turns an
 * EventEntity into a meeting row, the other turns a LeagueEntity into a league header. Each
 * pipeline is a ModelTransformConvertViewManager. It first converts the entity with a transformer,
 * then hands the result to a ConvertViewManagerImpl. That impl combines a holder filler, a
 * view-holder factory keyed by holder class, and a layout-inflating view factory. The two fields
 * hold the built pipelines, so every later call returns the same instance.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.net.NetTranslate;
import eu.ralravik.RalraVik_cz.view.event.list.item.ExtendedParticipantRankFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.TimeFiller;
import eu.ralravik.RalraVik_cz.view.league.LeagueHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

public class ConvertViewManagerProvider {

    private ConvertViewManager<EventEntity> meetingRowConvertViewManager;
    private ConvertViewManager<LeagueEntity> meetingHeaderConvertViewManager;

    /**
     * Builds the row pipeline on the first call only. Rank and time fillers plus a click-listener
     * factory are composed into MeetingRowHolderFiller, which fills MeetingRowViewHolder instances
     * inflated from the meeting-row layout.
     */
    public ConvertViewManager<EventEntity> getForRow(){
        if (meetingRowConvertViewManager == null) {
            MeetingRowTransformer meetingRowTransformer = new MeetingRowTransformer();

            ParticipantRankFiller participantRankFiller = new ParticipantRankFiller(NetTranslate.instance(), true);
            // The extended filler wraps the plain rank filler and adds a TimeFiller driven by
            // ServerTime.
            ExtendedParticipantRankFiller extendedParticipantRankFiller = new ExtendedParticipantRankFiller(participantRankFiller, new TimeFiller(ServerTime.getInstance()));
            OnClickListenerFactory onClickListenerFactory = new OnClickListenerFactoryImpl();
            MeetingRowHolderFiller holderFiller = new MeetingRowHolderFiller(extendedParticipantRankFiller, onClickListenerFactory);

            ClassViewHolderFactory<MeetingRowViewHolder> holderFactory = new ClassViewHolderFactory<>(MeetingRowViewHolder.class);
            InflaterViewFactory viewFactory = new InflaterViewFactory(R.layout.fragment_participant_page_meeting_row);

            ConvertViewManagerImpl<EventEntity, MeetingRowViewHolder> cvmImpl = new ConvertViewManagerImpl<>(
                    holderFiller, holderFactory, viewFactory);

            // Wrapping cvmImpl means MeetingRowTransformer runs on each EventEntity before the
            // holder filler sees it.
            meetingRowConvertViewManager = new ModelTransformConvertViewManager<>(meetingRowTransformer, cvmImpl);

        }
        return meetingRowConvertViewManager;
    }

    /**
     * Built once from a new MeetingModelImpl; because the cached pipeline keeps that one model,
     * every header it renders writes into the same model object.
     */
    public ConvertViewManager<LeagueEntity> getForHeader() {
        if (meetingHeaderConvertViewManager == null) {
            meetingHeaderConvertViewManager = makeMeetingHeaderCVM(new MeetingModelImpl());
        }
        return meetingHeaderConvertViewManager;
    }

    /**
     * Unlike the getters, this builds a new pipeline on every call. The given model is shared by
     * the transformer, which writes into it, and is also read here to pick the layout.
     */
    public ModelTransformConvertViewManager<LeagueEntity, MeetingModel> makeMeetingHeaderCVM(MeetingModelImpl model) {
        MeetingTransformer meetingTransformer = new MeetingTransformer(TimeZoneProviderImpl.getInstance(), model);
        MeetingHeaderFiller headerFiller = new MeetingHeaderFiller();

        ClassViewHolderFactory<LeagueHeaderViewHolder> viewHolderFactory = new ClassViewHolderFactory<>(LeagueHeaderViewHolder.class);
        // The flag is read once, at construction, from the model's current state. For a new
        // MeetingModelImpl it is false, so the layout without the arrow is chosen. Later
        // transforms that set the flag do not change the already chosen layout.
        InflaterViewFactory viewFactory = model.isHeaderClickable() ?
                new InflaterViewFactory(R.layout.fcl_league_layout_with_bottom_delimiter_and_arrow) :
                new InflaterViewFactory(R.layout.fcl_league_layout_with_bottom_delimiter);

        ConvertViewManagerImpl<MeetingModel, LeagueHeaderViewHolder> cvmImpl = new ConvertViewManagerImpl<>(headerFiller,
                viewHolderFactory,
                viewFactory);

        return new ModelTransformConvertViewManager<>(meetingTransformer, cvmImpl);
    }


}
