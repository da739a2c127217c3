package eu.ralravik.RalraVik_cz.data;

/**
 * The statistics tab of an event detail.
 */
public class EventStatisticsModel {
}
