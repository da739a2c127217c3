package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;

/**
 * A sport's event list layouts by stage: the columns a league's subheader shows.
 */
public interface EventListLayoutType {
    /**
     * Null when the stage has no layout of its own.
     */
    LayoutType getStageLayout(int stageTypeId, boolean national);

    /**
     * One stage's layout within a sport's event list.
     */
    interface LayoutType {
        /**
         * The league header style for that stage's rows.
         */
        LeagueHeaderType getLeagueHeaderType();
    }
}
