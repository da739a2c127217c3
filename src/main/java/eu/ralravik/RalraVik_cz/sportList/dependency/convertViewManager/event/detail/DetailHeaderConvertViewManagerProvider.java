/*
 * Supplies the view manager that draws an event detail's header. One manager is built with the
 * provider and handed out on every call, so all headers from one provider share the same filler,
 * view holder factory and layout.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.DetailHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.header.DetailHeaderViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;

/**
 * The header of a duel's event detail: names, score and stage.
 */
public class DetailHeaderConvertViewManagerProvider {
    /**
     * Built once, when the provider is made: DetailHeaderViewFiller fills a DetailHeaderViewHolder
     * made by its class from the inflated fragment_event_detail_header layout.
     */
    private final ConvertViewManager<EventModel> header = new ConvertViewManagerImpl<>(
            new DetailHeaderViewHolderFiller(),
            new ClassViewHolderFactory<>(DetailHeaderViewHolder.class),
            new InflaterViewFactory(R.layout.fragment_event_detail_header));

    /**
     * The event is not read, so every call returns the same header manager.
     */
    public ConvertViewManager<EventModel> getConvertViewProvider(EventModel event) {
        return header;
    }
}
