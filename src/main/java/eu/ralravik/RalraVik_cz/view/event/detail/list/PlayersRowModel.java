package eu.ralravik.RalraVik_cz.view.event.detail.list;

/**
 * A row of players of an event detail.
 */
public interface PlayersRowModel<P> {
}
