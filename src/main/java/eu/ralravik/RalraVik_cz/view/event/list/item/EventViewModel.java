package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;

/**
 * An event as a list row shows it: the event and the list's row settings.
 */
public interface EventViewModel {
    EventModel getModel();

    /**
     * The list's settings, the same for every row of that list.
     */
    EventListConvertViewManagerConfig getConfig();
}
