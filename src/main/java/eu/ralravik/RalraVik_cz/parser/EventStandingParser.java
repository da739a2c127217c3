/*
 * Turns the key/value stream of the standings feeds into the models of one StandingEntity: plain,
 * live, home, away and form tables, top scorers, the knockout draw and the tab signs. The caller
 * drives each feed with startFeed, then simpleParse for every key and endRow after each row, then
 * endFeed; the feed identifier picks the target model every time. Start methods reset a model's
 * parsed working fields, simpleParse fills them through cursors such as the last team or the
 * current round item, and end methods publish the result and clear the working fields. Column
 * widths and header labels live on the parser and are shared by every table it ends.
 */
package eu.ralravik.RalraVik_cz.parser;

import android.graphics.Color;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.DrawModel;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.TopScorersModel;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingExtendedModel;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingModel;
import eu.ralravik.RalraVik_cz.data.standings.PointsMessageInfo;
import eu.ralravik.RalraVik_cz.data.standings.QualificationInfo;
import eu.ralravik.RalraVik_cz.data.standings.StandingsColumns;
import eu.ralravik.RalraVik_cz.data.standings.Team;
import eu.ralravik.RalraVik_cz.data.standings.TeamGroup;
import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowHeaderViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowViewHolderFiller;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.utils.StringUtils;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Callbacks arrive through SimpleParsable; switchContext always returns null and startRow does
 * nothing, so all row handling happens in simpleParse and endRow.
 */
public class EventStandingParser extends EventDetailParser.Parser implements SimpleParsable {

    /* ----------------------
     * Members
     * ----------------------*/
    private final StandingEntity standingEntity;

    /**
     * Replaced wholesale by each DYNAMIC_COLUMNS_SIZES value and, unlike the header labels, not
     * cleared in startFeed, so a feed without that key reuses the widths of the previous feed. The
     * list from Arrays.asList is fixed-size and is handed by reference to every group and team in
     * endFeedTable.
     */
    private List<String> dynamicColumnsWidths = new ArrayList<String>();
    /**
     * Header labels are appended within one feed and start anew with each feed.
     */
    private List<String> dynamicColumnsHeaderData = new ArrayList<String>();

    /* ----------------------
     * Construct
     * ----------------------*/
    public EventStandingParser(StandingEntity standingEntity) {
        // Every feed writes into this one entity; the models a feed reaches are dereferenced
        // without null checks, so they must exist before that feed starts.
        this.standingEntity = standingEntity;
    }

    /* ----------------------
     * Parsing
     * ----------------------*/

    /**
     * Parsed keys of the standings feeds
     */
    private enum ParsedKeys implements IdentAble<String> {

        // Table
        TABLE_LABEL("TZ"),
        TABLE_SUB_LABEL("TZS"),
        GROUP("TE"),
        RANKING("TR"),
        TEAM_ID("TI"),
        TEAM_NAME("TN"),
        DIVISION("TC"),
        DIVISION_TYPE("TT"),
        TEAM_QUALIFICATION("TU"),
        QUALIFICATION_INFO("TV"),
        DECISIONS("TQ"),
        SELECTED_TEAM("TS"),

        // Top scorers
        TOP_SCORERS_SIGN("SS"),
        TS_RANK("UA"),
        TS_ACTIVE_PLAYER("UB"),
        TS_PLAYER_ID("UP"),
        TS_PLAYER_COUNTRY_ID("UC"),
        TS_PLAYER_NAME("UF"),
        TS_PLAYER_POINTS("UI"),
        TS_PLAYER_GOALS("UJ"),
        TS_PLAYER_TYPE("UH"),
        TS_PLAYER_ASISTS("UK"),
        TS_PLAYER_ASISTS_SECOND("UL"),
        TS_LEGEND("UM"),

        // Tabs, signs and live table
        TABS("TB"),
        /**
         * The sign keys ST, STH, STA and STF are ignored by the table parser and only act in the
         * TABLES_SIGNS feed, where parseTableSigns binds each to a tab and stores its value as
         * that tab's hash.
         */
        TABLE_SIGN("ST"),
        HOME_TABLE_SIGN("STH"),
        AWAY_TABLE_SIGN("STA"),
        FORM_TABLE_SIGN("STF"),
        EXTENDED_TYPE_ID("ETI"),
        EXTENDED_TYPE_NAME("ETN"),
        LIVE_TABLE_SIGN("SL"),
        LIVE_TABLE_SCORE("LS"),
        LIVE_TABLE_LIVE_EVENT_ID("LE"),
        LIVE_TABLE_POSITION_CHANGE("LK"),

        // Draw
        DRAW_EVENT_PARTICIPANTS("PA"),
        DRAW_SIGN("SD"),
        DRAW_ROUNDS("RN"),
        DRAW_HOME_EVENT_PARTICIPANT("EH"),
        DRAW_AWAY_EVENT_PARTICIPANT("EA"),
        DRAW_ROUND("RI"),
        DRAW_ROUND_PAIR_ITEMS("RK"),
        DRAW_ROUND_PARENT("RP"),
        DRAW_ROUND_HOME_EVENT_PARTICIPANT("HP"),
        DRAW_ROUND_AWAY_EVENT_PARTICIPANT("AP"),
        DRAW_ROUND_HOME_RESULTS("RE"),
        DRAW_ROUND_AWAY_RESULTS("RT"),
        DRAW_ROUND_ADVANCING_EVENT_PARTICIPANT("AE"),
        DRAW_EVENT_PARTICIPANT_INFO_HOME("HI"),
        DRAW_EVENT_PARTICIPANT_INFO_AWAY("AI"),
        DRAW_PARTICIPANTS_IMAGE_URL("DI"),
        DRAW_ROUND_EVENT_IDS("RQ"),

        /* Team images */
        TEAM_IMAGE_URL("TZI"),   // Image URL address
        TEAM_IMAGE_OFFSET("IM"),// Team image offset

        /* Static legend of the overall table */
        OVERALL_LEGEND_STATIC("TOS"),

        /* TABLE dynamic columns data  */
        DYNAMIC_COLUMNS_DATA("DCD"), // all data for team column; delimited by | symbol
        DYNAMIC_COLUMNS_LEGEND("DCL"), // column labels
        DYNAMIC_COLUMNS_SIZES("DCS"), // expected column widths
        DYNAMIC_COLUMNS_DATA_LIVE("DCDL"); // live values of the team columns

        /**
         * Lookup from ident to constant, built once from all values; simpleParse skips any key for
         * which getByIdent yields null.
         */
        private static ParsedKeyByIdent<String, EventStandingParser.ParsedKeys> keysByIdent =
                new ParsedKeyByIdent<String, EventStandingParser.ParsedKeys>(EventStandingParser.ParsedKeys.values(), null);

        private String ident;

        private ParsedKeys(String ident) {
            this.ident = ident;
        }

        public String getIdent() {
            return ident;
        }

        public static EventStandingParser.ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }

    }

    @Override
    public void startFeed(Object feedIdent) {
        // The cast assumes the feed identifier is a StandingFeeds constant; any other object
        // throws ClassCastException. The same cast is repeated in endFeed, endRow and simpleParse.
        StandingFeeds feed = (StandingFeeds) feedIdent;
        // Only the header labels restart per feed; dynamicColumnsWidths is kept.
        dynamicColumnsHeaderData = new ArrayList<String>();
        switch (feed) {
            case TOP_SCORERS:
                startFeedTopScorers(standingEntity.topScorersModel);
                break;
            case TABLE:
                // With the copy flag set, the plain table feed is handled twice, into the live
                // table model and the plain table model, so both models start, parse and end in
                // step.
                if (standingEntity.copyTableListToLiveTable) {
                    startFeedTable(standingEntity.liveTableModel);
                }
                startFeedTable(standingEntity.tableModel);
                break;
            case DRAW:
                startFeedDraw(standingEntity.drawModel);
                break;
            case LIVE_TABLE:
                startFeedTable(standingEntity.liveTableModel);
                break;
            case TABLE_HOME:
                startFeedTable(standingEntity.homeTableModel);
                break;
            case TABLE_AWAY:
                startFeedTable(standingEntity.awayTableModel);
                break;
            case TABLE_FORM:
                startFeedTableExtended(standingEntity.formTablesModel);
                break;
            // TABLES_SIGNS needs no preparation: its keys write straight into the entity through
            // parseTableSigns.
            default:
                break;
        }
    }

    @Override
    public void endFeed(Object feedIdent) {
        StandingFeeds feed = (StandingFeeds) feedIdent;
        switch (feed) {
            case TOP_SCORERS:
                endFeedTopScorers(standingEntity.topScorersModel);
                break;
            case TABLE:
                // Ended in the same order as started, live copy first; both calls read the same
                // shared widths and header labels, so the two tables end with identical column
                // headers.
                if (standingEntity.copyTableListToLiveTable) {
                    endFeedTable(standingEntity.liveTableModel);
                }
                endFeedTable(standingEntity.tableModel);
                break;
            case DRAW:
                endFeedDraw(standingEntity.drawModel);
                break;
            case LIVE_TABLE:
                endFeedTable(standingEntity.liveTableModel);
                break;
            case TABLE_HOME:
                endFeedTable(standingEntity.homeTableModel);
                break;
            case TABLE_AWAY:
                endFeedTable(standingEntity.awayTableModel);
                break;
            case TABLE_FORM:
                endFeedTableExtended(standingEntity.formTablesModel);
                break;
            default:
                break;
        }

    }

    @Override
    public void startRow(Object feedIdent) {
    }

    /**
     * Only the form feed reacts to row ends, where a change of extended type id may create a new
     * per-type model before the next row is parsed.
     */
    @Override
    public void endRow(Object feedIdent) {
        StandingFeeds feed = (StandingFeeds) feedIdent;
        switch (feed) {
            case TABLE_FORM:
                endRowTableExtended(standingEntity.formTablesModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void simpleParse(String key, String value, Object feedIdent) {
        // Keys without a ParsedKeys constant are dropped here, before the feed is even looked at.
        EventStandingParser.ParsedKeys pKey = EventStandingParser.ParsedKeys.getByIdent(key);
        if (pKey != null) {
            StandingFeeds feed = (StandingFeeds) feedIdent;
            switch (feed) {
                case TABLE:
                    if (standingEntity.copyTableListToLiveTable) {
                        // The live copy is filled first; parseTable skips the label keys for it,
                        // so the shared header list receives each label once.
                        parseTable(pKey, value, standingEntity.liveTableModel);
                    }
                    parseTable(pKey, value, standingEntity.tableModel);
                    break;
                case TOP_SCORERS:
                    parseTopScorers(pKey, value, standingEntity.topScorersModel);
                    break;
                case DRAW:
                    // A new TypefaceProvider is built from the application context for each draw
                    // key; it is only used when a round item opens a new pair.
                    parseDraw(pKey, value, standingEntity.drawModel, new TypefaceProvider(App.getContext()));
                    break;
                case LIVE_TABLE:
                    parseTable(pKey, value, standingEntity.liveTableModel);
                    break;
                case TABLE_HOME:
                    parseTable(pKey, value, standingEntity.homeTableModel);
                    break;
                case TABLE_AWAY:
                    parseTable(pKey, value, standingEntity.awayTableModel);
                    break;
                case TABLE_FORM:
                    parseTableExtended(pKey, value, standingEntity.formTablesModel);
                    break;
                // TABLES_SIGNS is handled only here; startFeed and endFeed have no case for it.
                case TABLES_SIGNS:
                    parseTableSigns(pKey, value, standingEntity);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Object switchContext(String key, String value, Object currentContext) {
        return null;
    }

    private void startFeedTopScorers(TopScorersModel topScorersModel) {
        // A fresh list per feed; TS_RANK and TS_LEGEND append to it while parsing.
        topScorersModel.parsedDataList = new ArrayList<TabFragment.TabListableInterface>();
    }

    private void endFeedTopScorers(TopScorersModel topScorersModel) {
        // The parsed list becomes the visible list only at feed end, so the previous data stays in
        // place while a feed is being read; the working references are then cleared so the
        // published rows are no longer reached through them.
        topScorersModel.dataList = topScorersModel.parsedDataList;
        topScorersModel.parsedDataList = null;
        topScorersModel.parsedRow = null;
    }

    private void startFeedTable(EventStandingModel tableListModel) {
        // Cleared before init so no division type from an earlier pass reaches this feed's rows.
        tableListModel.getInfo().parsedDivisionType = null;
        tableListModel.init();
    }

    private void endFeedTable(EventStandingModel tableListModel) {
        // Flattens the parsed groups into one display list. With two qualifications Q1, Q2 and one
        // decision D the order is: each group followed by its teams, wrapper, Q1, Q2, D, wrapper;
        // with no qualifications it is groups and teams, wrapper, wrapper, D. The same wrapper
        // object is added twice in both cases.
        ArrayList<TabFragment.TabListableInterface> tabList = new ArrayList<TabFragment.TabListableInterface>();

        // Groups receive both the shared widths and the shared header labels; teams receive only
        // widths, because their values came from their own DYNAMIC_COLUMNS_DATA.
        for (TeamGroup teamGroup : tableListModel.groupTeam) {
            tabList.add(teamGroup);
            // copy common dynamic columns data
            teamGroup.columns.setWidths(dynamicColumnsWidths);
            teamGroup.columns.setData(dynamicColumnsHeaderData);
            // prepare columns data
            for (Team team : teamGroup.teams) {
                // copy common dynamic columns data
                team.columns.setWidths(dynamicColumnsWidths);
                // The qualification is resolved by tag only now, after every QUALIFICATION_INFO
                // key of the feed has been read, so their position relative to the team rows does
                // not matter.
                team.qualification = tableListModel.qualificationByTag.get(team.qualificationTag);
                tabList.add(team);
            }
        }

        // Qualification info wrapper
        TabFragmentListableWrapper qualificationInfoWrapper =
                new TabFragmentListableWrapper<Object>(
                        null,
                        tableListModel.convertViewManagerProvider.getForDividerBetweenInfoMessages(),
                        TabFragment.TabListableInterface.ViewType.TABLE_QUALIFICATION_INFO
                );

        tabList.add(qualificationInfoWrapper);
        for (QualificationInfo value : tableListModel.qualificationList) {
            tabList.add(new TabFragmentListableWrapper(
                    value,
                    tableListModel.convertViewManagerProvider.getForQualification(),
                    TabFragment.TabListableInterface.ViewType.TABLE_QUALIFICATION_INFO));
        }

        if (tableListModel.qualificationList.isEmpty()) {  // Add the wrapper again when there is no qualification info
            tabList.add(qualificationInfoWrapper);
        }

        for (PointsMessageInfo value : tableListModel.decisionList) {
            tabList.add(new TabFragmentListableWrapper(
                    value,
                    tableListModel.convertViewManagerProvider.getForPointsInfo(),
                    TabFragment.TabListableInterface.ViewType.TABLE_POINTS_INFO));
        }

        if (!tableListModel.qualificationList.isEmpty()) {  // Add the wrapper after the points info
            tabList.add(qualificationInfoWrapper);
        }

        // time to set parsed list
        if (!tabList.isEmpty()) {
            tableListModel.dataList = tabList;
        }


        // Working state is dropped after publishing; groupTeam gets a new list so the published
        // groups are not refilled. The qualification and decision lists are left null, so the next
        // feed depends on its startFeedTable call before QUALIFICATION_INFO or DECISIONS are
        // parsed.
        tableListModel.parsedPrevDivisionType = null;
        tableListModel.getInfo().parsedDivisionType = null;
        tableListModel.groupTeam = new ArrayList<TeamGroup>();
        tableListModel.qualificationList = null;

        tableListModel.decisionList = null;
    }

    private void startFeedTableExtended(EventStandingExtendedModel formTablesModel) {
        // Resets every per-type model created by earlier feeds plus the common fallback model,
        // which receives rows whose type has no model yet.
        ArrayList<EventStandingModel> models = formTablesModel.getStandingModels();
        if (models != null) {
            for (EventStandingModel model : models) {
                startFeedTable(model);
            }
        }
        startFeedTable(formTablesModel.getStandingModelCommon());
    }

    private void endFeedTableExtended(EventStandingExtendedModel formTablesModel) {
        // Only the per-type models are published; the common model is reset at start but not ended
        // here.
        for (EventStandingModel model : formTablesModel.getStandingModels()) {
            endFeedTable(model);
        }
    }

    private void endRowTableExtended(EventStandingExtendedModel formTablesModel) {
        // Called after every form-table row. parsedExtendedIdPrev holds the id handled last, so
        // the model lookup runs only when EXTENDED_TYPE_ID changes. Example, starting from a
        // different id: rows typed 3, 3, 5 create the model for 3 after the first row, do nothing
        // after the second and create the model for 5 after the third.
        EventStandingModel.Info info = formTablesModel.getStandingModelCommonInfo();
        if (info.parsedExtendedId != info.parsedExtendedIdPrev) {
            // there is no model for this extended type
            if (!formTablesModel.hasStandingModel(info.parsedExtendedId)) {
                // The new model is built from the common info, and its name and menu tab come from
                // the EXTENDED_TYPE_NAME parsed in the same row. An id whose model already exists
                // is only recorded, so a type that reappears later keeps its first name.
                EventStandingModel model = new EventStandingModel(info);
                formTablesModel.addStandingModel(model, info.parsedExtendedId);

                // set extended name and make menu identifier
                model.extendedName = info.parsedExtendedName;
                model.menuTab = TabFactory.make(model.extendedName);
            }

            // save parsed extended id
            info.parsedExtendedIdPrev = info.parsedExtendedId;
        }



    }

    private void startFeedDraw(DrawModel drawModel) {
        // Participants and the per-round lists are rebuilt on every feed, while the rounds map is
        // kept once created, so Round objects, which are also menu tabs, survive between feeds and
        // are only retitled by DRAW_ROUNDS.
        drawModel.parsedDataList = new HashMap<>();
        drawModel.eventParticipants = new HashMap<Integer, DrawModel.EventParticipant>();

        if (drawModel.rounds == null) {
            drawModel.rounds = new HashMap<Integer, DrawModel.Round>();
        }

        // A new menu tab per feed; DRAW_ROUNDS adds the titled rounds to its menu, and endFeedDraw
        // publishes it.
        drawModel.parsedMenuTab = TabFactory.make(Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW"));

        // Filled by DRAW_ROUND_EVENT_IDS with the round and pair each event belongs to.
        drawModel.parsedEventToDrawItem = new HashMap<String, DrawModel.ItemCursor>();
    }

    private void endFeedDraw(DrawModel drawModel) {
        // matching item pairs between rounds
        for (Tab round : drawModel.parsedDataList.keySet()) {
            // Keys are the Round objects put in by DRAW_ROUNDS, so the cast from Tab holds. Each
            // round still in parsedDataList is linked to its predecessor's pairs; a round folded
            // into a parent by DRAW_ROUND_PARENT was removed from the map and had its prevRound
            // cleared. The HashMap gives no key order, but each call only touches its own round
            // and its predecessor.
            DrawModel.Round r = (DrawModel.Round) round;
            if (r.prevRound != null) {
                matchRoundItemPairsBetweenRounds(r,
                        drawModel.parsedDataList.get(r),
                        drawModel.parsedDataList.get(r.prevRound));
            }
        }

        drawModel.dataList = drawModel.parsedDataList;

        // set default tab
        ArrayList<Tab> tabs = drawModel.parsedMenuTab.getMenu().getMenuTabs();
        // The first tab of the menu becomes the default; when no titled round was added, no
        // default is set.
        if (!tabs.isEmpty()) {
            Tab defaultTab = tabs.get(0);
            drawModel.parsedMenuTab.getMenu().setDefaultTab(defaultTab);
        }

        // Publishing swaps in the parsed menu, lists and event cursors, then clears the round,
        // item and siblings cursors; parsedRoundForPair and parsedRoundItemPair stay set until the
        // next DRAW_ROUND resets the pair.
        drawModel.menuTab = drawModel.parsedMenuTab;
        drawModel.parsedMenuTab = null;

        drawModel.parsedDataList = null;
        drawModel.parsedRound = null;
        drawModel.parsedRoundItem = null;
        drawModel.parsedRoundItemPairSiblingsHolder = null;

        drawModel.eventToDrawItem = drawModel.parsedEventToDrawItem;
        drawModel.parsedEventToDrawItem = null;
    }

    private void parseTable(ParsedKeys key, String val, EventStandingModel tableListModel) {
        if (key == null) {
            return;
        }
        // A fresh view filler pair is built for every key, even keys that never use it; only
        // RANKING passes it to the groups and team it creates.
        EventStandingViewFiller viewFiller = new EventStandingViewFiller(
                new EventStandingRowViewHolderFiller(App.getContext()),
                new EventStandingRowHeaderViewHolderFiller());
        EventStandingModel.Info info = tableListModel.getInfo();

        switch (key) {
            // The menu tab is created from the first label only and kept afterwards, while tabName
            // follows the latest label.
            case TABLE_LABEL:
                if (tableListModel.menuTab == null) {
                    tableListModel.menuTab = TabFactory.make(val);
                }
                info.tabName = val;
                break;
            case TABLE_SUB_LABEL:
                info.subTabName = val;
                break;
            case RANKING:
                // A team row begins with RANKING. A changed division name adds a group first, a
                // changed group name adds another, and an unnamed group is added only when the
                // model has none yet. Example: a first row with division East and group One adds
                // group East, then group One, and the team joins One, so East stays an empty
                // heading. DIVISION and GROUP ignore empty values, so a name persists across rows
                // until a new non-empty one arrives.
                if (info.parsedDivisionName != null && !info.parsedDivisionName.equals(tableListModel.divisionName)) {
                    tableListModel.addTeamGroup(new TeamGroup(info.parsedDivisionName, viewFiller));
                    tableListModel.divisionName = info.parsedDivisionName;
                }
                if (info.parsedGroupName != null && !info.parsedGroupName.equals(tableListModel.groupName)) {
                    tableListModel.addTeamGroup(new TeamGroup(info.parsedGroupName, viewFiller));
                    tableListModel.groupName = info.parsedGroupName;
                } else if (tableListModel.groupTeam == null || tableListModel.groupTeam.size() == 0) {
                    tableListModel.addTeamGroup(new TeamGroup(null, viewFiller));
                }
                // The team is appended to the last group, and every later team key of the row
                // writes into this team, so RANKING must come before them.
                tableListModel.getLastTeamGroup().addTeam(new Team(tableListModel.getLastTeamGroup(), viewFiller));
                tableListModel.getLastTeamGroup().getActualTeamInGroup().ranking = NumberUtils.parseIntSafe(val);
                break;
            case SELECTED_TEAM:
                // Only a value that parses to 1 marks the team as selected.
                tableListModel.getLastTeamGroup().getActualTeamInGroup().selected =
                        NumberUtils.parseIntSafe(val) == 1;
                break;
            case TEAM_ID:
                // Several ids can be given, separated by |; split without a limit drops trailing
                // empty ids.
                tableListModel.getLastTeamGroup().getActualTeamInGroup().teamIds = val.split("\\|");
                break;
            case TEAM_QUALIFICATION:
                tableListModel.getLastTeamGroup().getActualTeamInGroup().qualificationTag = val;
                break;
            case TEAM_NAME:
                Team team = tableListModel.getLastTeamGroup().getActualTeamInGroup();
                team.teamName = val;
                // The team takes the image URL seen most recently, so TEAM_IMAGE_URL has to arrive
                // before TEAM_NAME to apply to it.
                team.imageUrl = info.imageUrl;
                break;
            case DIVISION:
                if (!val.isEmpty()) {
                    info.parsedDivisionName = val;
                }
                break;
            case DIVISION_TYPE:
                if (!val.isEmpty()) {
                    info.parsedDivisionType = val;
                }
                break;
            case GROUP:
                if (!val.isEmpty()) {
                    info.parsedGroupName = val;
                }
                break;
            case TOP_SCORERS_SIGN:
                break;
            case OVERALL_LEGEND_STATIC:
            case DYNAMIC_COLUMNS_LEGEND:
                // The live copy of the plain table shares the labels that the plain table adds.
                if (standingEntity.copyTableListToLiveTable && tableListModel == standingEntity.liveTableModel) {
                    break;
                }
                // The -1 limit keeps trailing empty labels, so Pts||W| gives Pts, empty, W, empty
                // and the label count matches the column count. OVERALL_LEGEND_STATIC and
                // DYNAMIC_COLUMNS_LEGEND append to the same list in feed order. Without the skip
                // above, the double handling of the plain table feed would add each label twice.
                String[] labels = val.split("\\|", -1);
                dynamicColumnsHeaderData.addAll(Arrays.asList(labels));
                break;
            case DYNAMIC_COLUMNS_SIZES:
                // Unlike the labels, widths are replaced, so the last DYNAMIC_COLUMNS_SIZES of the
                // feed wins; the -1 limit keeps trailing empty entries.
                dynamicColumnsWidths =Arrays.asList(val.split("\\|", -1));
                break;
            case DYNAMIC_COLUMNS_DATA_LIVE:
                String[] liveData = val.split("\\|", -1);
                // Live values go into a separate column set of the current team, beside the
                // regular values from DYNAMIC_COLUMNS_DATA.
                tableListModel.getLastTeamGroup().getActualTeamInGroup().columnsLive = new StandingsColumns(Arrays.asList(liveData));
                break;
            case DYNAMIC_COLUMNS_DATA:
                String[] data = val.split("\\|", -1);
                tableListModel.getLastTeamGroup().getActualTeamInGroup().columns = new StandingsColumns(Arrays.asList(data));
                break;
            case TEAM_IMAGE_URL:
                info.imageUrl = val;
                break;

            case TEAM_IMAGE_OFFSET:
                tableListModel.getLastTeamGroup().getActualTeamInGroup().imageOffset = NumberUtils.parseIntSafe(val);
                break;

            case DECISIONS:
                tableListModel.decisionList.add(new PointsMessageInfo(val));
                break;

            case QUALIFICATION_INFO:
                // The value is split on |: the first two fields go to the info, whose tag is later
                // matched against each team's TEAM_QUALIFICATION value, and an optional third
                // field is a hex colour without the leading #. Color.parseColor takes six or eight
                // hex digits, so FF0000 gives opaque red; a malformed colour is logged and the
                // colour stays 0. Fields 0 and 1 are read without a length check.
                String[] qualificationSplits = StringUtils.splitBy(val, "\\|");
                int color = 0;
                if (qualificationSplits.length > 2) {
                    try {
                        color = Color.parseColor("#" + qualificationSplits[2]);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                QualificationInfo qualificationInfo = new QualificationInfo(
                        qualificationSplits[0],
                        qualificationSplits[1],
                        color);
                // The map serves the tag lookup in endFeedTable and keeps the last info for a
                // repeated tag, while the list keeps every entry in feed order for display.
                tableListModel.qualificationByTag.put(qualificationInfo.tag, qualificationInfo);
                tableListModel.qualificationList.add(qualificationInfo);
                break;
            case LIVE_TABLE_LIVE_EVENT_ID:
                tableListModel.getLastTeamGroup().getActualTeamInGroup().liveEventId = val;
                break;
            case LIVE_TABLE_SCORE:
                // The score is split on a colon and compared: 2:1 sets status 1, 1:1 sets 0 and
                // 0:3 sets -1. A value without a colon still stores the text but leaves the status
                // as it was.
                String liveScoreStr = val;
                Team liveRowScore = tableListModel.getLastTeamGroup().getActualTeamInGroup();
                liveRowScore.liveMatchScore = liveScoreStr;
                String[] liveScore = liveScoreStr.split(":");
                if (liveScore.length >= 2) {
                    int scoreHome = NumberUtils.parseIntSafe(liveScore[0]);
                    int scoreAway = NumberUtils.parseIntSafe(liveScore[1]);
                    if (scoreHome > scoreAway) {
                        liveRowScore.liveMatchScoreStatus = 1;
                    } else if (scoreHome < scoreAway) {
                        liveRowScore.liveMatchScoreStatus = -1;
                    } else {
                        liveRowScore.liveMatchScoreStatus = 0;
                    }
                }
                break;
            case LIVE_TABLE_POSITION_CHANGE:
                tableListModel.getLastTeamGroup().getActualTeamInGroup().livePositionChange =
                        NumberUtils.parseIntSafe(val);
                break;

            // Sign keys are handled by the TABLES_SIGNS feed in parseTableSigns and have no effect
            // on a table.
            case TABS:
                break;
            case TABLE_SIGN:
                break;
            case HOME_TABLE_SIGN:
                break;
            case AWAY_TABLE_SIGN:
                break;
            case FORM_TABLE_SIGN:
                break;
            case EXTENDED_TYPE_ID:
                // Stored on this model's info; parseTableExtended reads the common info's id to
                // route the following keys, and endRowTableExtended compares it with the previous
                // id.
                info.parsedExtendedId = NumberUtils.parseIntSafe(val);
                break;
            case EXTENDED_TYPE_NAME:
                info.parsedExtendedName = val;
                break;
            default:
                break;

        }
    }

    /**
     * Qualification and decision entries are copied into the per-type models that exist when they
     * arrive; every other key goes to the model of the current extended type, or to the common
     * model when the id is -1 or no model exists for it yet.
     */
    private void parseTableExtended(ParsedKeys key, String val, EventStandingExtendedModel formTablesModel) {
        if (key == null) {
            return;
        }

        switch (key) {
            case QUALIFICATION_INFO:
            case DECISIONS:
                for (EventStandingModel model : formTablesModel.getStandingModels()) {
                    parseTable(key, val, model);
                }
                break;
            default:
                int id = formTablesModel.getStandingModelCommonInfo().parsedExtendedId;
                EventStandingModel model;
                if (id == -1 || !formTablesModel.hasStandingModel(id)) {
                    model = formTablesModel.getStandingModelCommon();
                } else {
                    model = formTablesModel.getStandingModel(id);
                }
                parseTable(key, val, model);
                break;
        }
    }

    private void parseTableSigns(ParsedKeys key, String val, StandingEntity standingEntity) {
        if (key == null) {
            return;
        }

        switch (key) {
            case TABS:
                // The live tab state is read before the list is cleared, since clearTabs erases
                // it.
                boolean hadLiveTab = standingEntity.hasTab(StandingEntity.Tabs.LIVE_TABLE);
                standingEntity.clearTabs();
                // Each |-separated token maps to a tab; tokens without a matching tab are skipped,
                // and split without a limit drops trailing empty tokens.
                String[] tabs = val.split("\\|");

                for (String tab : tabs) {
                    StandingEntity.Tabs tabEnum = StandingEntity.Tabs.getId(tab);
                    if (tabEnum != null) {
                        standingEntity.addTab(tabEnum);
                    }
                }
                // The live tab is detected by any L character anywhere in the raw value, not by a
                // token lookup. If L is absent, a live tab existed before and a live model exists,
                // the live data is reset and the copy flag set so later plain table feeds fill the
                // live table too. If L is absent and no live tab existed, the flag keeps its
                // value. If L is present, or there is no live model, the flag is cleared.
                boolean noLiveTab = !val.matches("^.*L.*$");
                if (noLiveTab && hadLiveTab && standingEntity.liveTableModel != null) {
                    standingEntity.liveTableModel.resetLiveData();
                    standingEntity.copyTableListToLiveTable = true;
                } else if (noLiveTab && standingEntity.liveTableModel != null) {
                    // keep the current copy flag
                } else {
                    standingEntity.copyTableListToLiveTable = false;
                }
                break;
            default:
                // Every other key of this feed is treated as a sign key: the tab bound to that
                // key's ident, if any, stores the value as its hash.
                StandingEntity.Tabs tab = StandingEntity.Tabs.getBySignKey(key.getIdent());
                if (tab != null) {
                    standingEntity.setTabHash(tab, val);
                }
                break;
        }
    }

    private void parseTopScorers(ParsedKeys key, String val, TopScorersModel topScorersModel) {
        if (key == null) {
            return;
        }

        switch (key) {
            case TABLE_LABEL:
                // The first label creates the menu tab; later labels only retitle it, so the same
                // tab object is kept across feeds.
                if (topScorersModel.menuTab == null) {
                    topScorersModel.menuTab = TabFactory.make(val);
                } else {
                    topScorersModel.menuTab.setTitle(val);
                }
                break;
            case TOP_SCORERS_SIGN:
                break;
            case TS_RANK:
                // TS_RANK opens a new row and appends it at once; the remaining player keys fill
                // that row, so they must follow it within the feed, since endFeedTopScorers leaves
                // parsedRow null.
                topScorersModel.parsedRow = topScorersModel.new PlayerRow();
                topScorersModel.parsedRow.rank = NumberUtils.parseIntSafe(val);
                topScorersModel.parsedDataList.add(topScorersModel.parsedRow);
                break;
            case TS_ACTIVE_PLAYER:
                // Only the exact string 1 marks the player as active.
                topScorersModel.parsedRow.active = "1".equals(val);
                break;
            case TS_PLAYER_ID:
                topScorersModel.parsedRow.id = val;
                break;
            case TS_PLAYER_COUNTRY_ID:
                topScorersModel.parsedRow.country = NumberUtils.parseIntSafe(val);
                break;
            case TS_PLAYER_NAME:
                topScorersModel.parsedRow.name = val;
                break;
            case TS_PLAYER_POINTS:
                topScorersModel.parsedRow.points = val;
                break;
            case TS_PLAYER_GOALS:
                topScorersModel.parsedRow.goals = val;
                break;
            case TS_PLAYER_TYPE:
                topScorersModel.parsedRow.type = NumberUtils.parseIntSafe(val);
                break;
            case TS_PLAYER_ASISTS:
                topScorersModel.parsedRow.assists = val;
                break;
            case TS_PLAYER_ASISTS_SECOND:
                topScorersModel.parsedRow.assistsSecond = val;
                break;
            case TS_LEGEND:
                // The legend becomes a header followed by a delimiter at the top of the list,
                // whether it arrives before or after the rows. With rows R1 and R2 already parsed,
                // the delimiter is inserted at 0 first and the header then in front of it, giving
                // header, delimiter, R1, R2.
                TopScorersModel.Header header = topScorersModel.new Header();
                header.columnLabels = StringUtils.splitBy(val, "\\|");
                TabFragment.TabListableInterface tabListableInterface = DelimiterFactoryImpl.INSTANCE.makeForDetail();
                if (topScorersModel.parsedDataList.isEmpty()){
                    topScorersModel.parsedDataList.add(header);
                    topScorersModel.parsedDataList.add(tabListableInterface);
                } else {
                    topScorersModel.parsedDataList.add(0, tabListableInterface);
                    topScorersModel.parsedDataList.add(0, header);
                }
                break;
            default:
                break;
        }
    }

    private void parseDraw(ParsedKeys key, String val, DrawModel drawModel, TypefaceProvider typefaceProvider) {
        if (key == null) {
            return;
        }

        switch (key) {
            case DRAW_EVENT_PARTICIPANTS:
                // Participants are |-separated entries of id_field_offset; 12_X_3 gives id 12,
                // second field X and image offset 3, and a missing third field leaves the offset
                // at -1. Entries are stored by id, so a repeated id keeps the last one.
                String[] participants = val.split("\\|", -1);

                for (String participant : participants) {
                    String[] parts = participant.split("_", -1);

                    // The first entry with fewer than two fields ends the loop and drops any
                    // entries after it; with the -1 limit a trailing | yields such an empty last
                    // entry.
                    if (parts.length < 2) {
                        break;
                    }

                    int id = NumberUtils.parseIntSafe(parts[0]);

                    int imageOffset = -1;

                    if (parts.length > 2) {
                        imageOffset = NumberUtils.parseIntSafe(parts[2]);
                    }

                    drawModel.eventParticipants.put(id, drawModel.new EventParticipant(id, parts[1], imageOffset));
                }
                break;
            case DRAW_SIGN:
                break;
            case DRAW_HOME_EVENT_PARTICIPANT:
                // Home and away are looked up by id among the participants from
                // DRAW_EVENT_PARTICIPANTS, so that key must come first in the feed; an unknown id
                // gives null.
                drawModel.homeEventParticipant = drawModel.eventParticipants.get(
                        NumberUtils.parseIntSafe(val));
                break;
            case DRAW_AWAY_EVENT_PARTICIPANT:
                drawModel.awayEventParticipant = drawModel.eventParticipants.get(
                        NumberUtils.parseIntSafe(val));

                break;
            case DRAW_ROUNDS:
                // Rounds are |-separated id_title entries, each chained to the one before it
                // through prevRound and nextRound. An existing Round with the same id is reused
                // and retitled, every listed round gets a fresh empty item list, and only rounds
                // with a non-empty title become menu tabs. An entry that does not split into
                // exactly two fields ends the loop.
                String[] rounds = val.split("\\|", -1);
                DrawModel.Round prevRound = null;

                Menu menu = drawModel.parsedMenuTab.getMenu();

                for (String r : rounds) {
                    String[] parts = r.split("_", -1);

                    if (parts.length != 2) {
                        break;
                    }

                    int id = NumberUtils.parseIntSafe(parts[0]);
                    DrawModel.Round roundI;

                    if (!drawModel.rounds.containsKey(id)) {
                        roundI = drawModel.new Round(id, parts[1], drawModel);
                        drawModel.rounds.put(id, roundI);
                    } else {
                        roundI = drawModel.rounds.get(id);
                        roundI.setTitle(parts[1]);
                    }

                    if (prevRound != null) {
                        prevRound.nextRound = roundI;
                    }

                    // The first listed round gets a null prevRound, clearing any link a reused
                    // Round kept from an earlier feed.
                    roundI.prevRound = prevRound;
                    drawModel.parsedDataList.put(roundI, new ArrayList<TabFragment.TabListableInterface>());

                    if (parts[1].length() > 0) {
                        menu.addTab(roundI);
                    }

                    prevRound = roundI;
                }
                break;
            case DRAW_ROUND:
                // Selects the round whose items follow; an unknown id leaves parsedRound null, and
                // DRAW_ROUND_HOME_EVENT_PARTICIPANT is then ignored. parsedRoundForPair remembers
                // the announced round even if DRAW_ROUND_PARENT later redirects parsedRound, and
                // the pair and siblings cursors are reset so this round's first item opens a new
                // pair.
                drawModel.parsedRound = drawModel.rounds.get(NumberUtils.parseIntSafe(val));
                drawModel.parsedRoundForPair = drawModel.parsedRound;

                drawModel.parsedRoundItemPairSiblingsHolder = null;
                drawModel.parsedRoundItemPair = null;
                break;
            case DRAW_ROUND_PAIR_ITEMS:
                if (drawModel.parsedRound != null) {
                    // Items are grouped two per pair only for the value Y.
                    drawModel.parsedRound.pairItems = val.equals("Y");
                }
                break;
            case DRAW_ROUND_PARENT:
                if (drawModel.parsedRound != null) {
                    // The announced round becomes a sub-round of the round given here: it leaves
                    // the menu and parsedDataList, records the parent and loses its own neighbour
                    // links, and its later items go into the parent's list while each pair still
                    // records the announced round. An unknown parent id leaves parsedRound null,
                    // so new items are then ignored.
                    drawModel.parsedMenuTab.getMenu().removeTab(drawModel.parsedRound);

                    drawModel.parsedDataList.remove(drawModel.parsedRound);
                    drawModel.parsedRound = drawModel.rounds.get(NumberUtils.parseIntSafe(val));
                    drawModel.parsedRoundForPair.parentRound = drawModel.parsedRound;
                    drawModel.parsedRoundForPair.prevRound = null;
                    drawModel.parsedRoundForPair.nextRound = null;
                }
                break;
            case DRAW_ROUND_HOME_EVENT_PARTICIPANT:
                if (drawModel.parsedRound != null) {
                    // Each home participant key starts a new round item and files it into a pair
                    // right away; the keys after it, up to the next such key, fill this item.
                    drawModel.parsedRoundItem = drawModel.new RoundItem();
                    drawModel.parsedRoundItem.round = drawModel.parsedRound;
                    drawModel.parsedRoundItem.homeEventParticipant = drawModel.eventParticipants.get(
                            NumberUtils.parseIntSafe(val));

                    addRoundItem(drawModel, drawModel.parsedRoundItem, typefaceProvider);
                }
                break;
            case DRAW_ROUND_AWAY_EVENT_PARTICIPANT:
                if (drawModel.parsedRoundItem != null) {
                    drawModel.parsedRoundItem.awayEventParticipant = drawModel.eventParticipants.get(
                            NumberUtils.parseIntSafe(val));
                }
                break;
            case DRAW_ROUND_ADVANCING_EVENT_PARTICIPANT:
                if (drawModel.parsedRoundItem != null) {
                    // H and A pick the home or away side; any other value leaves the advancing
                    // participant unchanged.
                    if (val.equals("H")) {
                        drawModel.parsedRoundItem.advancingEventParticipant = drawModel.parsedRoundItem.homeEventParticipant;
                    } else if (val.equals("A")) {
                        drawModel.parsedRoundItem.advancingEventParticipant = drawModel.parsedRoundItem.awayEventParticipant;
                    }
                }
                break;
            case DRAW_ROUND_HOME_RESULTS:
                if (drawModel.parsedRoundItem != null) {
                    // The -1 limit keeps empty fields, so the array holds one entry more than the
                    // value has | separators.
                    drawModel.parsedRoundItem.homeResults = val.split("\\|", -1);
                }
                break;
            case DRAW_ROUND_AWAY_RESULTS:
                if (drawModel.parsedRoundItem != null) {
                    drawModel.parsedRoundItem.awayResults = val.split("\\|", -1);
                }
                break;
            case DRAW_PARTICIPANTS_IMAGE_URL:
                drawModel.participantsImageUrl = val;
                break;
            case DRAW_EVENT_PARTICIPANT_INFO_HOME:
            case DRAW_EVENT_PARTICIPANT_INFO_AWAY:
                if (drawModel.parsedRoundItem != null) {
                    // The extra info is keyed by the participant object of the chosen side of the
                    // current item; when that side is not set the value is dropped, and the map is
                    // created on first use.
                    DrawModel.EventParticipant participant =
                            (key == ParsedKeys.DRAW_EVENT_PARTICIPANT_INFO_HOME)
                                    ? drawModel.parsedRoundItem.homeEventParticipant
                                    : drawModel.parsedRoundItem.awayEventParticipant;

                    if (participant != null) {
                        if (drawModel.parsedRoundItem.eventParticipantInfo == null) {
                            drawModel.parsedRoundItem.eventParticipantInfo = new HashMap<DrawModel.EventParticipant, String>();
                        }

                        drawModel.parsedRoundItem.eventParticipantInfo.put(participant, val);
                    }
                }
                break;
            case DRAW_ROUND_EVENT_IDS:
                if (drawModel.parsedRoundItem != null) {
                    // Each |-separated event has ;-separated fields: event id, home id, away id, a
                    // number, a text and a further participant id. Entries with fewer than six
                    // fields, or whose home or away id is unknown, are skipped. Accepted events
                    // are added to the current item and mapped by event id to a cursor of the
                    // current round and pair, where the round is the parent after
                    // DRAW_ROUND_PARENT.
                    String[] items = val.split("\\|", -1);
                    for (String item : items) {
                        String[] fields = item.split(";", -1);
                        if (fields.length > 5) {
                            DrawModel.EventParticipant home = drawModel.eventParticipants.get(
                                    NumberUtils.parseIntSafe(fields[1]));
                            DrawModel.EventParticipant away = drawModel.eventParticipants.get(
                                    NumberUtils.parseIntSafe(fields[2]));
                            DrawModel.EventParticipant instigator = drawModel.eventParticipants.get(
                                    NumberUtils.parseIntSafe(fields[5]));

                            if (home != null && away != null) {
                                String eventId = fields[0];
                                drawModel.parsedEventToDrawItem.put(eventId,
                                        new DrawModel.ItemCursor(
                                                drawModel.parsedRound, drawModel.parsedRoundItemPair));

                                drawModel.parsedRoundItem.eventsInfo.add(
                                        new DrawModel.EventInfo(
                                                eventId,
                                                home,
                                                away,
                                                NumberUtils.parseIntSafe(fields[3]),
                                                fields[4],
                                                instigator));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /* ----------------------
     * Others
     * ----------------------*/
    private void addRoundItem(DrawModel drawModel, DrawModel.RoundItem parsedRoundItem,
                              TypefaceProvider typefaceProvider) {
        // Opens a new pair when there is none yet or the current one is full: it has a first item
        // and either the round does not pair items or the second slot is taken. With pairing on,
        // items I1, I2, I3 give pairs {I1, I2} and {I3}; with pairing off each item gets its own
        // pair. After DRAW_ROUND_PARENT the pairing flag is read from the parent round.
        if (drawModel.parsedRoundItemPair == null
                || (drawModel.parsedRoundItemPair.firstRoundItem != null
                && (!drawModel.parsedRound.pairItems || drawModel.parsedRoundItemPair.secondRoundItem != null))) {
            drawModel.parsedRoundItemPair = drawModel.new RoundItemPair(typefaceProvider);

            // Consecutive pairs are grouped two per siblings holder; a new holder starts when none
            // exists or both slots are filled. DRAW_ROUND clears the holder, so a holder never
            // spans two separately announced rounds.
            if (drawModel.parsedRoundItemPairSiblingsHolder == null
                    || drawModel.parsedRoundItemPairSiblingsHolder.firstPair != null
                    && drawModel.parsedRoundItemPairSiblingsHolder.secondPair != null) {
                drawModel.parsedRoundItemPairSiblingsHolder = new DrawModel.RoundItemPairSiblingsHolder();
            }

            if (drawModel.parsedRoundItemPairSiblingsHolder.firstPair == null) {
                drawModel.parsedRoundItemPairSiblingsHolder.firstPair = drawModel.parsedRoundItemPair;
            } else if (drawModel.parsedRoundItemPairSiblingsHolder.secondPair == null
                    && drawModel.parsedRoundItemPairSiblingsHolder.firstPair.round == drawModel.parsedRoundForPair) {
                // The second slot is taken only when the first pair belongs to the same announced
                // round; otherwise the new pair shares the holder without a slot of its own.
                drawModel.parsedRoundItemPairSiblingsHolder.secondPair = drawModel.parsedRoundItemPair;
            }

            drawModel.parsedRoundItemPair.siblingsHolder = drawModel.parsedRoundItemPairSiblingsHolder;
            drawModel.parsedRoundItemPair.round = drawModel.parsedRoundForPair;
            ArrayList<TabFragment.TabListableInterface> roundList = drawModel.parsedDataList.get(drawModel.parsedRound);
            // dataListOrder records the index the pair gets in its round's list, 0 for the first
            // pair. The list was created by DRAW_ROUNDS, so the round, or its parent, must have
            // been listed there.
            drawModel.parsedRoundItemPair.dataListOrder = roundList.size();
            roundList.add(drawModel.parsedRoundItemPair);
        }

        parsedRoundItem.roundItemPair = drawModel.parsedRoundItemPair;

        // The checks above open a new pair whenever this one is full, so one of its two slots is
        // always free here.
        if (drawModel.parsedRoundItemPair.firstRoundItem == null) {
            drawModel.parsedRoundItemPair.firstRoundItem = parsedRoundItem;
        } else if (drawModel.parsedRoundItemPair.secondRoundItem == null) {
            drawModel.parsedRoundItemPair.secondRoundItem = parsedRoundItem;
        }
    }

    /**
     * Links the pairs of a round to those of its previous round by position, one previous pair per
     * item slot, two slots per pair with pairing on. Example with pairing on, previous pairs A, B,
     * C, D and pairs P, Q: A and B feed the first and second items of P, C and D those of Q; a
     * fifth previous pair stops the loop because Q is the last pair. Both lists hold only
     * RoundItemPair objects, as addRoundItem is the only code that adds to them.
     */
    private void matchRoundItemPairsBetweenRounds(DrawModel.Round round,
                                                  ArrayList<TabFragment.TabListableInterface> roundItemList,
                                                  ArrayList<TabFragment.TabListableInterface> prevRoundItemList) {
        // Nothing is linked when either list is missing or this round has no pairs, for instance
        // when the previous round was folded into a parent and removed from parsedDataList.
        if (prevRoundItemList == null || roundItemList == null || roundItemList.size() == 0) {
            return;
        }

        // roundItemI is the index of the next pair to take and pairI the slot within the current
        // pair; pairI returns to 0 each time it reaches the number of slots per pair.
        int roundItemPerPairCount = (round.pairItems) ? 2 : 1;
        DrawModel.RoundItemPair roundItemPair = (DrawModel.RoundItemPair) roundItemList.get(0);
        int roundItemI = 1;

        int pairI = 0;

        for (int prevRoundItemI = 0; prevRoundItemI < prevRoundItemList.size(); prevRoundItemI++) {
            DrawModel.RoundItemPair previousRoundItemPair =
                    (DrawModel.RoundItemPair) prevRoundItemList.get(prevRoundItemI);

            // When the current pair's slots are used up, move on to the next pair, or stop if this
            // round has no more pairs.
            if (pairI == roundItemPerPairCount) {
                if (roundItemI >= roundItemList.size()) {
                    break;
                }

                roundItemPair = (DrawModel.RoundItemPair) roundItemList.get(roundItemI);
                roundItemI++;
                pairI = 0;
            }

            if (pairI == 0) {
                previousRoundItemPair.nextRoundItem = roundItemPair.firstRoundItem;
                roundItemPair.prevFirstRoundItemPair = previousRoundItemPair;
            } else {
                previousRoundItemPair.nextRoundItem = roundItemPair.secondRoundItem;
                roundItemPair.prevSecondRoundItemPair = previousRoundItemPair;
            }

            pairI++;
        }
    }
}
