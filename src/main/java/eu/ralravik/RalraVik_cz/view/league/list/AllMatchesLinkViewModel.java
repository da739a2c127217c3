package eu.ralravik.RalraVik_cz.view.league.list;

/**
 * The link row to all matches of a league.
 */
public interface AllMatchesLinkViewModel {
}
