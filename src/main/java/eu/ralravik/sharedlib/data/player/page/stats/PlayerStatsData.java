package eu.ralravik.sharedlib.data.player.page.stats;

/**
 * A player's figures in one match; null where the feed gives none.
 */
public interface PlayerStatsData {
    enum Type {
        ABSENCE_TEXT, CARDS_RED, CARDS_YELLOW_RED, CARDS_YELLOW, GOALS, MINUTES
    }

    /**
     * One lookup per type, so a new figure needs a new Type constant.
     */
    String getData(Type type);
}
