package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.EmptyConvertViewManager;

/**
 * The header of an event detail; the event detail draws its own header, so the row is empty.
 */
public class DetailHeaderConvertViewManagerProvider {
    private final ConvertViewManager<EventModel> header = new EmptyConvertViewManager<>();

    public ConvertViewManager<EventModel> getConvertViewProvider(EventModel event) {
        return header;
    }
}
