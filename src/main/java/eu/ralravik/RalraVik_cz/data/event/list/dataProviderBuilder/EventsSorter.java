package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders events in place: by the settings' sort when they have one, else by start time and then
 * by the feed's sort key, earliest first or (newestFirst) latest first.
 */
public class EventsSorter {
	/**
	 * Start time first, then the feed sort key; a null key counts as empty, so it orders before
	 * any other key.
	 */
	private static final Comparator<EventEntity> BY_TIME = new Comparator<EventEntity>() {
		@Override
		public int compare(EventEntity first, EventEntity second) {
			EventModel firstModel = first.getModel();
			EventModel secondModel = second.getModel();
			// Compared directly rather than by subtraction, which could overflow for far-apart int
			// times.
			if (firstModel.startTime != secondModel.startTime) {
				return firstModel.startTime < secondModel.startTime ? -1 : 1;
			}
			String firstSort = firstModel.sort != null ? firstModel.sort : "";
			String secondSort = secondModel.sort != null ? secondModel.sort : "";
			return firstSort.compareTo(secondSort);
		}
	};

	public void sort(List<EventEntity> events, boolean newestFirst, EventListDataProviderSettings settings) {
		// A sort from the settings wins and ignores newestFirst.
		if (settings.getListSort() != null) {
			settings.getListSort().sort(events);
			return;
		}
		// reverseOrder also reverses the sort-key tie-break for equal start times.
		Collections.sort(events, newestFirst ? Collections.reverseOrder(BY_TIME) : BY_TIME);
	}
}
