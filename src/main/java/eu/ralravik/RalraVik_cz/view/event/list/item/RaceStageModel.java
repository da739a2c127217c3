package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * The stage row of a race in an event list.
 */
public interface RaceStageModel {
}
