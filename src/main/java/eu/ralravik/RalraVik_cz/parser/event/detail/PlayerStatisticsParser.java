/*
 * Builds the player statistics tab's list of rows while the feed is parsed and shows it only once
 * the feed ends. startFeed gives a fresh parsedDataList. simpleParse adds a header item for each
 * PH and a row item for each PN, and the PV, PI and PS keys that follow fill the row opened last.
 * endFeed then puts the finished list in dataList. The header and row view managers are static, so
 * every instance shares them, and both draw on one abstract-row filler.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventPlayerStatisticsModel;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.playerstats.PlayerStatsAbstractRowViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.playerstats.PlayerStatsAbstractRowViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.playerstats.PlayerStatsViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.playerstats.PlayerStatsViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment.TabListableInterface.ViewType;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The player statistics feed (df_ps): PH the column labels parted by "|" (the players' column
 * first); then one row per player: PN the name, PV the values parted by "|", PI an icon's name
 * (NamedIconResolver) and PS a status, both optional.
 */
public class PlayerStatisticsParser extends EventDetailParser.Parser {
    /**
     * Fills header views directly and is also handed to the row filler, so both kinds of item fill
     * their shared part the same way.
     */
    private static final PlayerStatsAbstractRowViewHolderFiller ABSTRACT_ROW_FILLER = new PlayerStatsAbstractRowViewHolderFiller();
    private static final ConvertViewManager<EventPlayerStatisticsModel.AbstractRow> HEADER = new ConvertViewManagerImpl<>(
            ABSTRACT_ROW_FILLER,
            new ClassViewHolderFactory<>(PlayerStatsAbstractRowViewHolder.class),
            new InflaterViewFactory(R.layout.fragment_event_detail_tab_player_stats_header));
    private static final ConvertViewManager<EventPlayerStatisticsModel.Row> ROW = new ConvertViewManagerImpl<>(
            new PlayerStatsViewHolderFiller(ABSTRACT_ROW_FILLER),
            new ClassViewHolderFactory<>(PlayerStatsViewHolder.class),
            new InflaterViewFactory(R.layout.fragment_event_detail_tab_player_stats_row));

    private final EventModel eventModel;
    /**
     * The row opened by the last PN; PV, PI and PS write into it, so in the feed they must come
     * after a PN.
     */
    private EventPlayerStatisticsModel.Row row;

    public PlayerStatisticsParser(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public void startFeed(Object detailFeed) {
        // A new list for each feed, so the list already in dataList stays untouched until endFeed
        // replaces it.
        eventModel.getPlayerStatisticsModel().parsedDataList = new ArrayList<>();
    }

    @Override
    public void simpleParse(String key, String value, Object detailFeed) {
        // This is the list made in startFeed, which has to run before any key is parsed.
        ArrayList<TabFragment.TabListableInterface> rows = eventModel.getPlayerStatisticsModel().parsedDataList;
        switch (key) {
            case "PH":
                // For example, "Player|G|A" becomes name "Player" and values ["G", "A"]; split
                // drops trailing empty parts, so "Player|G|" gives only ["G"] as values.
                String[] labels = value.split("\\|");
                EventPlayerStatisticsModel.Header header = new EventPlayerStatisticsModel.Header();
                header.name = labels[0];
                // Skips the players' column; a PH with a single label gives an empty values array.
                header.values = Arrays.copyOfRange(labels, 1, labels.length);
                rows.add(new TabFragmentListableWrapper<EventPlayerStatisticsModel.AbstractRow>(header, HEADER,
                        ViewType.PLAYER_STATISTICS_HEADER));
                break;
            case "PN":
                row = new EventPlayerStatisticsModel.Row();
                row.name = value;
                // The row goes into the list at once, before its values are known, so the keys
                // that follow change the object already listed.
                rows.add(new TabFragmentListableWrapper<>(row, ROW, ViewType.PLAYER_STATISTICS_ROW));
                break;
            case "PV":
                // As with PH, trailing empty values are dropped, so a row can hold fewer values
                // than the header has labels.
                row.values = value.split("\\|");
                break;
            case "PI":
                row.icon = value;
                break;
            case "PS":
                row.status = value;
                break;
        }
    }

    @Override
    public void endFeed(Object detailFeed) {
        EventPlayerStatisticsModel statistics = eventModel.getPlayerStatisticsModel();
        // Swaps in the whole list at once rather than adding to the old one.
        statistics.dataList = statistics.parsedDataList;
    }
}
