package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ListRowInfoModel;
import eu.ralravik.RalraVik_cz.data.ListRowInfoModelImpl;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfigImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a day's list: the leagues that keep events after the settings' filter, top leagues
 * first, each as a league header followed by its events, each event followed by a delimiter.
 * Ordered by time, the events of all leagues are merged by start time and a header comes before
 * every run of events of one league. Without the league row setting only the league headers are
 * listed, each followed by its standings link.
 */
public class LeaguesDataProviderBuilder implements DataProviderBuilder {
	private final DataProviderRowManager dataProviderRowManager;
	private final EventsSorter eventsSorter;
	private final boolean orderByTime;

	public LeaguesDataProviderBuilder(DataProviderRowManager dataProviderRowManager, EventsSorter eventsSorter, boolean orderByTime) {
		this.dataProviderRowManager = dataProviderRowManager;
		this.eventsSorter = eventsSorter;
		this.orderByTime = orderByTime;
	}

	@Override
	public EventListDataProvider build(EventListDataProviderSettings input, EventListEntityDataGetter dataGetter) {
		EventListDataProviderBuilder builder = new EventListDataProviderBuilder();
		EventListConvertViewManagerConfig config = new EventListConvertViewManagerConfigImpl(input.getDay(), input.getTab(), true, false, false);
		List<LeagueEntity> leagues = new ArrayList<>();
		List<EventEntity> allEvents = new ArrayList<>();
		for (LeagueEntity league : topLeaguesFirst(dataGetter.getLeagues())) {
			// Copied, because the filter works in place and must not change the league's own
			// events.
			List<EventEntity> events = new ArrayList<>(league.getEvents());
			if (input.getFilter() != null) {
				input.getFilter().filter(events);
			}
			// The league is dropped, header included, when the filter leaves it no events.
			if (rowInfo(events).isLeagueVisible()) {
				leagues.add(league);
				// Each league's events oldest first; without orderByTime this is the order the
				// rows keep.
				eventsSorter.sort(events, false, input);
				allEvents.addAll(events);
			}
		}
		if (!input.isAddLeagueRow()) {
			for (LeagueEntity league : leagues) {
				addLeagueHeader(builder, league, input);
				dataProviderRowManager.addRankingLinkToList(builder, league);
			}
		} else {
			if (orderByTime) {
				// Merged across leagues: events of A at 18:00, B at 19:00 and A at 20:00 give
				// headers A, B, A.
				eventsSorter.sort(allEvents, false, input);
			}
			// Starts as null so the first event always opens a header; leagues are compared by
			// identity.
			LeagueEntity shownLeague = null;
			for (EventEntity event : allEvents) {
				if (event.getLeague() != shownLeague) {
					shownLeague = event.getLeague();
					addLeagueHeader(builder, shownLeague, input);
				}
				dataProviderRowManager.addEventToProvider(builder, event, config);
				dataProviderRowManager.addDelimiter(builder);
			}
		}
		return builder.build();
	}

	/**
	 * A league is listed while the filter leaves it events.
	 */
	private static ListRowInfoModel rowInfo(List<EventEntity> shownEvents) {
		int liveEvents = 0;
		for (EventEntity event : shownEvents) {
			if (event.getModel().isLive()) {
				liveEvents++;
			}
		}
		// Visibility rests only on whether the filter left any events; the live count does not
		// change it.
		return new ListRowInfoModelImpl(shownEvents.size(), liveEvents, liveEvents > 0, !shownEvents.isEmpty());
	}

	private void addLeagueHeader(EventListDataProviderBuilder builder, LeagueEntity league, EventListDataProviderSettings input) {
		if (input.isShowMyGames()) {
			builder.addMyGamesLeagueRow(league);
		} else {
			dataProviderRowManager.addLeagueRowWithDelimiter(builder, league);
		}
	}

	/**
	 * Top leagues first, then the rest, each part in feed order; an empty list gives an empty
	 * list.
	 */
	private static List<LeagueEntity> topLeaguesFirst(List<LeagueEntity> leagues) {
		List<LeagueEntity> sorted = new ArrayList<>();
		for (LeagueEntity league : leagues) {
			if (league.isTopLeague()) {
				sorted.add(league);
			}
		}
		for (LeagueEntity league : leagues) {
			if (!league.isTopLeague()) {
				sorted.add(league);
			}
		}
		return sorted;
	}
}
