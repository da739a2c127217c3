package eu.ralravik.RalraVik_cz.view.event.list.league;

/**
 * The link from a league's events to its standings.
 */
public class RankingLinkFiller extends LinkRowFiller {
}
