/*
 * Supplies the rows of an event detail's scratched players list. Player rows come back as empty
 * managers, while the delimiter rows between them come from the delimiter factory the provider was
 * built with.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.playerpage.click.PlayerPageNavigatorImpl;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.EmptyConvertViewManager;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;

/**
 * Rows of the scratched players of an event detail, parted by delimiters.
 */
public class ScratchConvertViewProvider {
    /**
     * Given by the constructor; the source of every delimiter row manager.
     */
    private final DelimiterFactoryImpl delimiterFactory;

    public ScratchConvertViewProvider(DelimiterFactoryImpl delimiterFactory) {
        this.delimiterFactory = delimiterFactory;
    }

    /**
     * The players carry nothing to show yet.
     */
    public ConvertViewManager<PlayersRowModel<Player>> getPlayersRow(PlayerPageNavigatorImpl playerPageNavigator) {
        return new EmptyConvertViewManager<>();
    }

    /**
     * Delimiter rows carry no model, hence Void; each call asks the factory for a manager through
     * makeCvm.
     */
    public ConvertViewManager<Void> getDelimiterRow() {
        return delimiterFactory.makeCvm();
    }
}
