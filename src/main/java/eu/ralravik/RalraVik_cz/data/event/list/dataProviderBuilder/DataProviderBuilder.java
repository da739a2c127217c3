package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;

/**
 * Makes the rows of an event list from its data, as its settings ask.
 */
public interface DataProviderBuilder {
	/**
	 * Takes the list's settings and its data and returns the finished provider holding all rows.
	 */
	EventListDataProvider build(EventListDataProviderSettings input, EventListEntityDataGetter dataGetter);
}
