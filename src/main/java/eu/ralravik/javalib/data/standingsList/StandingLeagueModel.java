/*
 * Marker type for a standings list league; it declares no members.
 */
package eu.ralravik.javalib.data.standingsList;

public interface StandingLeagueModel {
}
