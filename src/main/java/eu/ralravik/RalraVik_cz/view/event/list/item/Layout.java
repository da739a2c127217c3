/*
 * Pairs a row's view type with a factory for the manager that draws such rows under a given list
 * config.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.ViewTypeInterface;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * A kind of event row.
 */
public interface Layout {
    ViewTypeInterface getType();

    ConvertViewManager<EventEntity> makeConvertViewManager(EventListConvertViewManagerConfig config);
}
