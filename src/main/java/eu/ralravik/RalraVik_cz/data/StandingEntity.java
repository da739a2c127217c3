package eu.ralravik.RalraVik_cz.data;

/**
 * The standings of an event's league.
 */
public class StandingEntity {
}
