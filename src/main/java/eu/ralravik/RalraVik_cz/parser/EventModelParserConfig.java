package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;

/**
 * Where EventModelParser puts what an event row brings besides the event: the list it belongs to,
 * the participants and the events whose rows must be rebuilt.
 */
public interface EventModelParserConfig {
    /**
     * A null list means the events belong to no list, and then participants are not collected.
     */
    EventListEntity getList();

    EventHeap getEventHeap();

    EventModelParser.EventsToRebuildProvidersContainer getEventsToRebuildProvidersContainer();
}
