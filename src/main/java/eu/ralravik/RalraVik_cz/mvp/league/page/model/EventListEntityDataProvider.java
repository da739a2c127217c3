/*
 * Turns one page of league-page events into list rows. Each event of each league is added as an
 * event row and a delimiter through one DataProviderRowManager into a new builder. The built
 * provider is wrapped position by position in EventListRow, and a LoadMoreRow is appended when the
 * page has a next page. setEventListEntity replaces the rows whole, and getData returns the latest
 * list.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.League.page.EventList;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfigImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a results or fixtures section: its events in feed order as event list rows (start
 * time with date), each followed by a delimiter, and a "load more" row when a further page exists.
 */
public class EventListEntityDataProvider implements LeaguePageMenuDataProvider.SectionDataProvider<List<? extends ViewFiller.ViewFill>> {
    private final DataProviderRowManager dataProviderRowManager = new DataProviderRowManager();
    /**
     * One config shared by every event row this provider builds.
     */
    private final EventListConvertViewManagerConfig config =
            new EventListConvertViewManagerConfigImpl(0, TabTypes.MATCHES, true, true, false);
    /**
     * Starts empty, so getData before the first set returns an empty list.
     */
    private List<ListRow> rows = new ArrayList<>();

    public void setEventListEntity(EventList eventList) {
        EventListDataProviderBuilder builder = new EventListDataProviderBuilder();
        for (LeagueEntity league : eventList.getEvents().getLeagues()) {
            for (EventEntity event : league.getEvents()) {
                dataProviderRowManager.addEventToProvider(builder, event, config);
                dataProviderRowManager.addDelimiter(builder);
            }
        }
        EventListDataProvider dataProvider = builder.build();
        // Filled in a new list and swapped in at the end, so getData returns either the old rows
        // or the complete new ones.
        List<ListRow> newRows = new ArrayList<>();
        for (int i = 0; i < dataProvider.getCount(); i++) {
            // One row per provider position, delimiters included, each drawing through the same
            // provider.
            newRows.add(new EventListRow(dataProvider, i));
        }
        if (eventList.hasNextPage()) {
            newRows.add(new LoadMoreRow());
        }
        rows = newRows;
    }

    @Override
    public List<? extends ViewFiller.ViewFill> getData() {
        return rows;
    }
}
