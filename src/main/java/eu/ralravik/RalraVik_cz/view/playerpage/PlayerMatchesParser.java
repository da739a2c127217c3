/*
 * Turns the player page feed into a list of match models through the Parser callbacks. startFeed
 * opens a new list, startRow starts a new match, parse sets one field of that match for each
 * identifier and value, and endRow keeps the match only if it has an event id. The callbacks must
 * come in that order, because parse and endRow work on the match that startRow made.
 * getParsedModel returns the list of the last feed, which is a fresh list each time.
 */
package eu.ralravik.RalraVik_cz.view.playerpage;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchModel;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchTeam;
import eu.ralravik.sharedlib.data.player.page.stats.PlayerStatsData;

/**
 * The player page feed: one row per match, in feed order. `EI` event id, `ET` start time (UTC
 * seconds), `HN`/`AN` team names, `HI`/`AI` team images, `HS`/`AS` scores, `HF`/`AF` full-time
 * scores, `WI` winner (1 home, 2 away), `WS` winner icon suffix (w, wo... see PlayerMatchFiller),
 * the player's stats `SA` absence text, `SR` red cards, `SX` yellow-red cards, `SY` yellow cards,
 * `SG` goals, `SM` minutes played.
 */
public class PlayerMatchesParser implements Parser<List<PlayerMatchModel>> {
    /**
     * Null until the first startFeed. Each feed replaces it, so a list already handed out is not
     * changed by later feeds.
     */
    private List<PlayerMatchModel> matches;
    /**
     * The row being read; it is null between rows, so a field that arrives outside a row would
     * throw.
     */
    private Match match;

    @Override
    public void startFeed(List<PlayerMatchModel> model) {
        matches = new ArrayList<>();
    }

    @Override
    public void endFeed(List<PlayerMatchModel> model) {
    }

    @Override
    public void startRow(List<PlayerMatchModel> model) {
        match = new Match();
    }

    @Override
    public void endRow(List<PlayerMatchModel> model) {
        // A row without EI is dropped, so every kept match has an event id.
        if (match.eventId != null) {
            matches.add(match);
        }
        match = null;
    }

    @Override
    public void parse(List<PlayerMatchModel> model, String ident, String value) {
        // Unknown identifiers are ignored, and a repeated identifier overwrites the earlier value.
        switch (ident) {
            case "EI": match.eventId = value; break;
            // A value that is not a whole number throws NumberFormatException.
            case "ET": match.startTime = Long.parseLong(value); break;
            case "HN": match.home.name = value; break;
            case "AN": match.away.name = value; break;
            case "HI": match.home.imageId = value; break;
            case "AI": match.away.imageId = value; break;
            case "HS": match.home.score = value; break;
            case "AS": match.away.score = value; break;
            case "HF": match.home.scoreFT = value; break;
            case "AF": match.away.scoreFT = value; break;
            // For example, "1" gives HOME, "2" gives AWAY and any other value, such as "0", gives
            // no winner.
            case "WI": match.winner = "1".equals(value) ? ParticipantType.HOME : "2".equals(value) ? ParticipantType.AWAY : null; break;
            case "WS": match.winnerIconSuffix = value; break;
            case "SA": match.stats.put(PlayerStatsData.Type.ABSENCE_TEXT, value); break;
            case "SR": match.stats.put(PlayerStatsData.Type.CARDS_RED, value); break;
            case "SX": match.stats.put(PlayerStatsData.Type.CARDS_YELLOW_RED, value); break;
            case "SY": match.stats.put(PlayerStatsData.Type.CARDS_YELLOW, value); break;
            case "SG": match.stats.put(PlayerStatsData.Type.GOALS, value); break;
            case "SM": match.stats.put(PlayerStatsData.Type.MINUTES, value); break;
        }
    }

    @Override
    public List<PlayerMatchModel> getParsedModel() {
        return matches;
    }

    private static class Team implements PlayerMatchTeam {
        String name;
        String imageId;
        String score;
        String scoreFT;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getImageId() {
            return imageId;
        }

        @Override
        public String getScore() {
            return score;
        }

        @Override
        public String getScoreFT() {
            return scoreFT;
        }
    }

    private static class Match implements PlayerMatchModel {
        String eventId;
        long startTime;
        final Team home = new Team();
        final Team away = new Team();
        ParticipantType winner;
        String winnerIconSuffix;
        /**
         * An EnumMap keyed by stat type; a type the row never sent has no entry.
         */
        final Map<PlayerStatsData.Type, String> stats = new EnumMap<>(PlayerStatsData.Type.class);

        @Override
        public String getEventId() {
            return eventId;
        }

        @Override
        public long getEventStartTime() {
            return startTime;
        }

        @Override
        public PlayerMatchTeam getHome() {
            return home;
        }

        @Override
        public PlayerMatchTeam getAway() {
            return away;
        }

        @Override
        public ParticipantType getWinner() {
            return winner;
        }

        @Override
        public PlayerStatsData getStats() {
            // A view backed by the row's map rather than a copy: a stat type the row never sent
            // reads as null.
            return stats::get;
        }

        @Override
        public String getWinnerIconSuffix() {
            return winnerIconSuffix;
        }
    }
}
