/*
 * Builds the event-list rows for the user's followed teams. Participants from the data getter that
 * MyTeams follows and that pass validation are sorted and bucketed per sport in the shared sport
 * order. For each sport, a section header, a row per participant and that participant's events for
 * the sport are appended to an EventListDataProviderBuilder. Events are sorted, then grouped under
 * league headers when the sport's dependency asks for it. DataProviderRowManager adds the section,
 * event and delimiter rows, and build() returns the provider the builder collected.
 */
package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettings;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.utils.MergingList;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfigImpl;
import eu.ralravik.javalib.utils.sort.ListSortImpl;
import eu.ralravik.javalib.utils.sort.LocaleStringComparator;
import eu.ralravik.javalib.utils.sort.SortKeyProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyTeamsTeamsDataProviderBuilder implements DataProviderBuilder {

	private final EventsSorter eventsSorter;
	private final DataProviderRowManager dataProviderRowManager;
	/**
	 * Group key used when a sport does not group by league; its group gets no header row, and a
	 * grouper key equal to this text is treated the same way.
	 */
	private static final String SINGLE_CATEGORY = "SINGLE_CATEGORY";
	private SportListEntity sportListEntity;
	private MyTeams myTeams;

	public MyTeamsTeamsDataProviderBuilder(DataProviderRowManager dataProviderRowManager, EventsSorter eventsSorter) {
		this(dataProviderRowManager, eventsSorter, null, null);
	}

	public MyTeamsTeamsDataProviderBuilder(DataProviderRowManager dataProviderRowManager, EventsSorter eventsSorter, SportListEntity sportListEntity, MyTeams myTeams) {
		this.dataProviderRowManager = dataProviderRowManager;
		this.eventsSorter = eventsSorter;
		this.sportListEntity = sportListEntity;
		this.myTeams = myTeams;
	}

	@Override
	public EventListDataProvider build(EventListDataProviderSettings input, EventListEntityDataGetter dataGetter) {

		EventListDataProviderBuilder builder = new EventListDataProviderBuilder();

		// Both fields are replaced from the shared singletons on every call, so values given to
		// the four-argument constructor do not survive a build.
		myTeams = MyTeams.getInstance();
		sportListEntity = SportListEntity.getSharedInstance();
		buildList(
				input,
				dataGetter,
				builder,
				sportListEntity.getSortedSports(),
				new EventListConvertViewManagerConfigImpl(input.getDay(), input.getTab(), true, true, false),
				myTeams
		);
		return builder.build();
	}

	private void buildList(
			EventListDataProviderSettings input,
			EventListEntityDataGetter dataGetter,
			EventListDataProviderBuilder builder,
			List<SportEntity> sortedSports,
			EventListConvertViewManagerConfig config, MyTeams myTeams) {

		final List<ParticipantModel> filteredMyTeamsList = sortParticipants(filterMyTeamsParticipants(dataGetter, myTeams));
		final boolean isMyTeamsEmpty = filteredMyTeamsList.isEmpty();

		 // no data
		if (isMyTeamsEmpty) {
			// With no followed participants the builder gets no rows, so the built provider is
			// empty.
			return;
		}

		// MyTeams
		final MergingList<Sport, ParticipantModel> sportMyTeamsList = prepareSportMyTeamsList(sortedSports, filteredMyTeamsList);

		for (Map.Entry<Sport, List<ParticipantModel>> entry : sportMyTeamsList.entryList()) {
			final List<ParticipantModel> myTeamList = entry.getValue();
			final int sportId = entry.getKey().getId();

			if (!myTeamList.isEmpty()) {
				// The sport header is added lazily with the first shown participant, so a sport
				// whose participants all stay hidden gets no section at all.
				boolean isNewSportSection = false;

				for (ParticipantModel myTeam : myTeamList) {
					List<EventEntity> events = getMyTeamsParticipantEventsForSport(input, dataGetter, myTeam, sportId);
					boolean hasEvents = !events.isEmpty();

					// A participant row is shown when it has events or the settings ask for
					// participants without events; its events follow only when there are any.
					if (hasEvents || input.isShowParticipantsWithoutEvents()) {
						if (!isNewSportSection) {
							// A delimiter follows the header only when the row manager reports
							// that it added one.
							if (dataProviderRowManager.addSportSectionToList(entry.getKey(), builder)) {
								dataProviderRowManager.addDelimiter(builder);
							}
							isNewSportSection = true;
						}
						builder.addMyTeamsParticipant(myTeam, sportId);
						dataProviderRowManager.addDelimiter(builder);
					}

					if (hasEvents) {
						final DependencyResolver dependency = Dependency.getForConfig(DependencyConfig.forSport(entry.getKey()));
						addEventsToList(input, builder, config, events, dependency);

					}
				}
			}
		}
	}

	/**
	 * Keeps only events the getter returns (null is skipped) that come from the MyTeams feed and
	 * match the sport, then runs the settings filter over that list; the filter's return value is
	 * not kept, so the list passed to it is what is returned.
	 */
	private List<EventEntity> getMyTeamsParticipantEventsForSport(EventListDataProviderSettings input, EventListEntityDataGetter dataGetter, ParticipantModel participant, int sportId) {
		List<EventEntity> events = new ArrayList<>();
		for (String eventId : participant.getEventIds()) {
			EventEntity event = dataGetter.getEvent(eventId);
			if (event != null
					&& event.isFromMyTeamsFeed()
					&& event.getSportId() == sportId) {
				events.add(event);
			}
		}
		input.getFilter().filter(events);
		return events;
	}

	private void addEventsToList(
			EventListDataProviderSettings input,
			EventListDataProviderBuilder builder,
			EventListConvertViewManagerConfig config,
			List<EventEntity> events,
			DependencyResolver dependency
	) {
		// Sorting before grouping matters: the LinkedHashMap orders groups by their first event,
		// and each group keeps sorted order. For sorted events A (league X), B (league Y), C
		// (league X) the rows are header X, A, C, header Y, B.
		eventsSorter.sort(events, false, input);
		LinkedHashMap<String, ArrayList<EventEntity>> eventsGroupedByHeader = groupEventsUnderHeader(
				dependency.hasLeagueHeaderInMyTeamsTeams(),
				events,
				dependency.getMyTeamsTeamsSportEventGroupper()
		);

		for (Map.Entry<String, ArrayList<EventEntity>> entry : eventsGroupedByHeader.entrySet()) {
			String tournamentHeader = entry.getKey();
			boolean first = true;
			for (EventEntity eventEntity : entry.getValue()) {

				// first add the tournament header row of the group
				if (first && !SINGLE_CATEGORY.equals(tournamentHeader) ) {
					// The header kind comes from the league of the group's first event: a plain
					// row for no-duel sports, a clickable one otherwise.
					DependencyResolver resolver = Dependency.getForConfig(DependencyConfig.forLeague(eventEntity.getLeague()));
					if(resolver.isNoDuelSport()) {
						builder.addMyTeamsLeagueRow(eventEntity.getLeague());
					}else{
						builder.addMyTeamsClickableLeagueRow(eventEntity.getLeague());
					}
				}

				dataProviderRowManager.addEventToProvider(builder, eventEntity, config);
				dataProviderRowManager.addDelimiter(builder);
				first = false;
			}
		}
	}

	/**
	 * With needToGroup false every event lands in the single SINGLE_CATEGORY group, so the events
	 * are listed without any header.
	 */
	private LinkedHashMap<String, ArrayList<EventEntity>> groupEventsUnderHeader(boolean needToGroup, List<EventEntity> events, SportEventGroupper sportEventGroupper) {
		LinkedHashMap<String, ArrayList<EventEntity>> map = new LinkedHashMap<>();
		for (EventEntity eventEntity : events) {
			String key;
			if (needToGroup) {
				key = sportEventGroupper.groupBy(eventEntity);
			} else {
				key = SINGLE_CATEGORY;
			}
			ArrayList<EventEntity> group = map.get(key);
			if (group == null) {
				group = new ArrayList<>();
				map.put(key, group);
			}
			group.add(eventEntity);
		}
		return map;
	}

	/**
	 * Every sorted sport is added first with a null participant, then each participant is added
	 * under each of its sports, so a participant of several sports is listed under each.
	 */
	private MergingList<Sport, ParticipantModel> prepareSportMyTeamsList(List<SportEntity> sportList, List<ParticipantModel> myTeamsList) {
		MergingList<Sport, ParticipantModel> sportMyTeamsList = new MergingList<>();
		for (SportEntity sportEntity : sportList) {
			sportMyTeamsList.add(sportEntity.getSport(), null);
		}
		for (ParticipantModel participant : myTeamsList) {
			for (Sport sport : participant.getSports()) {
				sportMyTeamsList.add(sport, participant);
			}
		}
		return sportMyTeamsList;
	}

	/**
	 * Sorts by each participant's sort key with a locale-aware string comparator and returns the
	 * same list instance it received.
	 */
	private List<ParticipantModel> sortParticipants(List<ParticipantModel> myTeamsList) {
		new ListSortImpl<>(new SortKeyProvider<String, ParticipantModel>() {
			@Override
			public String getSortKey(ParticipantModel input) {
				return input.getSortKey();
			}
		}, new LocaleStringComparator())
				.sort(myTeamsList);
		return myTeamsList;
	}

	private static List<ParticipantModel> filterMyTeamsParticipants(EventListEntityDataGetter dataGetter, MyTeams myTeams) {
		List<ParticipantModel> result = new ArrayList<>();
		for (ParticipantModel participant : dataGetter.getParticipants()) {
			if (isMyTeamsParticipant(myTeams, participant)) {
				result.add(participant);
			}
		}
		return result;
	}

	/**
	 * A participant counts only if MyTeams marks it as followed and it also passes its own MyTeams
	 * validation.
	 */
	private static boolean isMyTeamsParticipant(MyTeams myTeams, ParticipantModel participant) {
		return myTeams.isMyTeam(participant) && participant.validateForMyTeams();
	}

	/**
	 * Supplies the header key for an event; events with equal keys share one header, in first-seen
	 * order.
	 */
	public interface SportEventGroupper {
		String groupBy(EventEntity eventEntity);
	}
}
