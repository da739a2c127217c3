/*
 * Read-only event counts and live and visibility flags for a list row.
 */
package eu.ralravik.RalraVik_cz.data;

public interface ListRowInfoModel {
    int getEventsCount();
    int getLiveEventsCount();
    boolean hasLiveStage();
    boolean isLeagueVisible();
}
