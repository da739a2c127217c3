/*
 * One side of a player's match: its name, image id and two scores.
 */
package eu.ralravik.sharedlib.data.player.page.matches;

public interface PlayerMatchTeam {
    String getName();

    String getImageId();

    String getScore();

    String getScoreFT();
}
