/*
 * Hands out the view managers for a lineup's formation field, section headers, player rows and
 * team member rows. Every getter returns a new EmptyConvertViewManager, so none of these rows
 * draws anything, whatever the sport given to the constructor.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderModel;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.EmptyConvertViewManager;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;
import eu.ralravik.javalib.data.event.lineup.Player;

/**
 * Lineup rows of a sport's event detail; the lineups carry nothing to show yet.
 */
public class LineupConvertViewProvider {
    /**
     * Set once by the constructor and never replaced.
     */
    private final Sport sport;

    public LineupConvertViewProvider(Sport sport) {
        this.sport = sport;
    }

    /**
     * The icon resolver does not shape the result: each call makes a fresh empty manager.
     */
    public ConvertViewManager<FormationFieldModel> getFieldFor(NamedIconResolver iconResolver) {
        return new EmptyConvertViewManager<>();
    }

    public ConvertViewManager<SectionHeaderModel> getLineupSectionHeaderConvertViewManager() {
        return new EmptyConvertViewManager<>();
    }

    /**
     * Player rows and team member rows share the PlayersRowModel<Player> type, yet both come back
     * empty.
     */
    public ConvertViewManager<PlayersRowModel<Player>> getPlayersRowFor(NamedIconResolver iconResolver) {
        return new EmptyConvertViewManager<>();
    }

    public ConvertViewManager<PlayersRowModel<Player>> getTeamMembersRowFor(NamedIconResolver iconResolver) {
        return new EmptyConvertViewManager<>();
    }
}
