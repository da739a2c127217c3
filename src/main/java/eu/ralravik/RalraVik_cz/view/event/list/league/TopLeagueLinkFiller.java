package eu.ralravik.RalraVik_cz.view.event.list.league;

/**
 * The link to a top league's page.
 */
public class TopLeagueLinkFiller extends LinkRowFiller {
}
