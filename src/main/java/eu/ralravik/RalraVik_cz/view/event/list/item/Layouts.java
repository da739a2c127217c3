/*
 * Lists the event row kinds; each constant gives its adapter view type and builds its row manager
 * from a config, here a single DUEL kind.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.ViewTypeInterface;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.view.eventStage.EventStageFiller;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceFiller;
import eu.ralravik.RalraVik_cz.view.eventStage.goalChance.GoalChanceManager;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;

/**
 * The event rows: DUEL, home and away with their scores, stage, odds and the My Games star.
 */
public enum Layouts implements Layout {
    DUEL {
        @Override
        public ViewTypeInterface getType() {
            return EventListAdapter.ViewType.EVENT_DUEL;
        }

        @Override
        public ConvertViewManager<EventEntity> makeConvertViewManager(EventListConvertViewManagerConfig config) {
            // Each call builds a new filler and new parts for image, score, stage, start time and
            // goal chance; only GoalChanceManager's shared instance is not created here.
            DuelEventFiller filler = new DuelEventFiller(
                    new ParticipantImageFiller(),
                    new DuelEventScoreFiller(),
                    new EventStageFiller(),
                    new StartTimeFiller(),
                    new GoalChanceFiller(GoalChanceManager.Companion.getInstance()));
            // The transformer turns each EventEntity into a view model for this config, and then
            // the inner manager fills a holder, created from its class, in a view inflated from
            // the duel layout; the transformer reuses its view model, so each manager gets its own
            // transformer.
            return new ModelTransformConvertViewManager<>(new EventViewModelTransformer(config),
                    new ConvertViewManagerImpl<>(filler, new ClassViewHolderFactory<>(EventListDuelViewHolder.class),
                            new InflaterViewFactory(R.layout.fragment_event_list_duel_layout)));
        }
    }
}
