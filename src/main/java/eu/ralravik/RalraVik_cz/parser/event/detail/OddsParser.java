package eu.ralravik.RalraVik_cz.parser.event.detail;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventOddsModel;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The odds comparison feed (df_od): OT opens a tab of the odds menu (its title); in it, OH opens a
 * group header (its title) with OHA, OHB, OHC the labels of the three odds columns, and OB a
 * bookmaker's row (its id) with ON the bookmaker's name and OC1, OC2, OC3 its three odds, each
 * "value|mark" (mark u or d: the odd went up or down; none: unchanged). The odds are shown when
 * the feed has ended.
 */
public class OddsParser extends EventDetailParser.Parser {
    private final EventModel eventModel;

    public OddsParser(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public void startFeed(Object detailFeed) {
        EventOddsModel odds = eventModel.getOddsModel();
        odds.parsedMenu = MenuFactory.make();
        odds.parsedDataList = new HashMap<>();
        // No tab is open until the feed's first OT. OH and OB must come after an OT, because they
        // add to the tab last opened.
        odds.parsedMenuTab = null;
    }

    @Override
    public void simpleParse(String key, String value, Object detailFeed) {
        EventOddsModel odds = eventModel.getOddsModel();
        switch (key) {
            case "OT":
                // Each OT opens a new tab with its own list. Headers and rows go to that tab until
                // the next OT.
                odds.parsedMenuTab = TabFactory.make(value);
                odds.parsedMenu.addTab(odds.parsedMenuTab);
                odds.parsedDataList.put(odds.parsedMenuTab, new ArrayList<>());
                break;
            case "OH":
                odds.oddsGroupHeader = odds.new Header();
                odds.oddsGroupHeader.title = value;
                // The header is listed at once. The OHA, OHB and OHC keys that follow fill its
                // labels, so they must come after their OH.
                odds.parsedDataList.get(odds.parsedMenuTab).add(odds.oddsGroupHeader);
                break;
            case "OHA":
                odds.oddsGroupHeader.firstCell.label = value;
                break;
            case "OHB":
                odds.oddsGroupHeader.secondCell.label = value;
                break;
            case "OHC":
                odds.oddsGroupHeader.thirdCell.label = value;
                break;
            case "OB":
                odds.parsedRow = odds.new Row();
                odds.parsedRow.bookmakerId = NumberUtils.parseIntSafe(value);
                odds.parsedRow.sportId = eventModel.sportId;
                // The row is listed when OB arrives. ON and OC1 to OC3 then fill the row of the
                // latest OB.
                odds.parsedDataList.get(odds.parsedMenuTab).add(odds.parsedRow);
                break;
            case "ON":
                odds.parsedRow.bookmakerName = value;
                break;
            case "OC1":
                odds.parsedRow.oddsCellFirst = makeCell(odds, value);
                break;
            case "OC2":
                odds.parsedRow.oddsCellSecond = makeCell(odds, value);
                break;
            case "OC3":
                odds.parsedRow.oddsCellThird = makeCell(odds, value);
                break;
        }
    }

    /**
     * The mark names the cell's arrow (arrow_u, arrow_d).
     */
    private static EventOddsModel.OddsCell makeCell(EventOddsModel odds, String value) {
        // Limit 2 keeps any further pipes inside the mark. "1.85|u" gives value 1.85 and mark u;
        // "1.85" alone gives an empty mark. The constructor takes the mark first, then the value.
        String[] parts = value.split("\\|", 2);
        return odds.new OddsCell(parts.length > 1 ? parts[1] : "", parts[0]);
    }

    @Override
    public void endFeed(Object detailFeed) {
        EventOddsModel odds = eventModel.getOddsModel();
        // Menu and data switch together only here, so a partly parsed feed is never shown.
        odds.menu = odds.parsedMenu;
        odds.dataList = odds.parsedDataList;
    }
}
