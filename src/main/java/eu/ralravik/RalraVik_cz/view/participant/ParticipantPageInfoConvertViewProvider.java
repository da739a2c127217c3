package eu.ralravik.RalraVik_cz.view.participant;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRowFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRowHolder;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;

/**
 * The info row at the top of a participant or player page: logo and name, alike for teams and
 * players.
 */
public class ParticipantPageInfoConvertViewProvider {

    /**
     * Type does not change the result, because teams and players share one row. Each call builds a
     * new manager.
     */
    public ConvertViewManager<ParticipantModel> getParticipantPageInfoConvertViewManager(Type type) {
        return new ConvertViewManagerImpl<>(new ParticipantRowFiller(),
                new ClassViewHolderFactory<>(ParticipantRowHolder.class),
                new InflaterViewFactory(R.layout.participant_page_info));
    }

    public enum Type {
        TEAM, PLAYER
    }
}
