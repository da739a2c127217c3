package eu.ralravik.RalraVik_cz.view.playerpage.click;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Opens the player pages of one sport.
 */
public class PlayerPageNavigatorImpl {
    /**
     * The sport whose player pages this opens.
     */
    private final Sport sport;

    public PlayerPageNavigatorImpl(Sport sport) {
        this.sport = sport;
    }
}
