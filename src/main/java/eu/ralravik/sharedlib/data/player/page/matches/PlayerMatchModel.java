/*
 * One match on a player's page: its id and start time, both teams, the winning side, and the
 * player's stats in it.
 */
package eu.ralravik.sharedlib.data.player.page.matches;

import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.data.player.page.stats.PlayerStatsData;

/**
 * One match of a player's page.
 */
public interface PlayerMatchModel {
    String getEventId();

    long getEventStartTime();

    PlayerMatchTeam getHome();

    PlayerMatchTeam getAway();

    ParticipantType getWinner();

    PlayerStatsData getStats();

    String getWinnerIconSuffix();
}
