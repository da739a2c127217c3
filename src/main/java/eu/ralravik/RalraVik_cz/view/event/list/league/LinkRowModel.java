package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;

/**
 * A link row of a league: its title and the league it opens.
 */
public class LinkRowModel {
    /**
     * Set by the link transformers, each of which reuses one instance.
     */
    String title;
    LeagueEntity league;
}
