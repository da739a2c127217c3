package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;

import java.util.List;

/**
 * The data of an event list that its rows are made from.
 */
public interface EventListEntityDataGetter {
	/**
	 * Null for an event the list does not hold.
	 */
	EventEntity getEvent(String eventId);

	Iterable<ParticipantModel> getParticipants();

	/**
	 * In feed order, each with its events in feed order.
	 */
	List<LeagueEntity> getLeagues();
}
