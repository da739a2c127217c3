/*
 * Builds a LeaguePageModel from a keyed feed, where each value arrives with a short ident that
 * ParsedKeys maps to a field. startFeed creates the model builder and resets the season counter,
 * and parse then routes league-level values to that builder. A row that carries a season name gets
 * its own HistoryStageBuilder, and endRow turns it into an entry of seasonList. endFeed passes the
 * collected seasons to the archive builder and stores the result on the model. startFeed must run
 * before parse, since values are ignored while no builder exists, and endFeed should run before
 * getParsedModel so the seasons are set.
 */
package eu.ralravik.javalib.parser.leaguePage;

import eu.ralravik.javalib.mvp.league.page.model.LeaguePageFactoryProvider;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModelBuilder;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStage;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageBuilder;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModelBuilder;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of league page feed
 */
public class LeaguePageParser implements Parser<LeaguePageModel> {

    /**
     * Maps each feed ident to the field it fills; getByIdent looks constants up by ident, and
     * parse ignores any ident that yields null.
     */
    private enum ParsedKeys implements IdentAble<String> {
        STANDINGS_TYPE("OAC"),
        COUNTRY_ID("OAD"),
        COUNTRY_NAME("OAE"),
        LEAGUE_NAME("OAF"),
        SEASON_ID("OAG"),
        TEMPLATE_ID("OAH"),
        TOURNAMENT_ID("OAI"),
        TOURNAMENT_IMAGE("OAJ"),
        SEASON_TOURNAMENT_ID("THI"),
        SEASON_TOURNAMENT_STAGE_ID("THS"),
        SEASON_NAME("THN"),
        SEASON_STANDINGS_TYPE("THT"),
        ;

        /**
         * Lookup table built once from every constant of the enum.
         */
        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<String, LeaguePageParser.ParsedKeys>(LeaguePageParser.ParsedKeys.values(), null);

        String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }
        @Override
        public String getIdent() {
            return ident;
        }

        public static LeaguePageParser.ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }

    /**
     * Finished seasons in the order their rows ended; a season's index here matches the value
     * seasonPosition had while that season was being built.
     */
    private List<DialogItem<HistoryStage>> seasonList = new ArrayList<DialogItem<HistoryStage>>();
    /**
     * Number of seasons finished so far, which is also the list index of the season currently
     * being built. For example, after two season rows the third season is built at position 2.
     */
    private int seasonPosition;
    private LeaguePageModelBuilder modelBuilder;
    private final LeaguePageFactoryProvider modelFactoryProvider;
    private final LeagueArchiveModelBuilder leagueArchiveModelBuilder;
    /**
     * Non-null only from a SEASON_NAME value until the end of its row.
     */
    private HistoryStageBuilder seasonBuilder;
    private PositionHolderFactory positionHolderFactory;
    private final String tournamentStageId;

    public LeaguePageParser(LeaguePageFactoryProvider modelFactoryProvider, LeagueArchiveModelBuilder leagueArchiveModelBuilder, String tournamentStageId) {
        this.modelFactoryProvider = modelFactoryProvider;
        this.leagueArchiveModelBuilder = leagueArchiveModelBuilder;
        this.tournamentStageId = tournamentStageId;
    }

    @Override
    public void startFeed(LeaguePageModel model) {
        modelBuilder = new LeaguePageModelBuilder(modelFactoryProvider.getLeaguePageModelFactory());
        positionHolderFactory = modelFactoryProvider.getPositionHolderFactory();
        // Counting restarts at 0, so positions refer to this feed's season rows.
        seasonPosition = 0;
    }

    @Override
    public void endFeed(LeaguePageModel model) {
        // hasStages is false when no row carried a season name.
        LeagueArchiveModel leagueArchiveModel = leagueArchiveModelBuilder.setStageList(seasonList).
                hasStages(!seasonList.isEmpty()).build();
        modelBuilder.setSeasons(leagueArchiveModel);
    }

    @Override
    public void startRow(LeaguePageModel model) {

    }

    @Override
    public void endRow(LeaguePageModel model) {
        // Rows without a season name leave the builder null, so they add no entry and do not
        // advance the position.
        if (seasonBuilder != null) {
            DialogItem<HistoryStage> item = seasonBuilder.build();
            seasonList.add(item);
            // Advances after the add so the next season's position equals its index in seasonList.
            seasonPosition ++;
            seasonBuilder = null;
        }
    }

    @Override
    public void parse(LeaguePageModel model, String ident, String value) {
        ParsedKeys key = ParsedKeys.getByIdent(ident);
        // Values that arrive before startFeed are dropped because modelBuilder is still null.
        if (key != null && modelBuilder != null) {
            switch (key) {
                case STANDINGS_TYPE:
                    modelBuilder.setStandingsType(NumberUtils.parseIntSafe(value));
                    break;
                case COUNTRY_ID:
                    modelBuilder.setCountryId(NumberUtils.parseIntSafe(value));
                    break;
                case COUNTRY_NAME:
                    modelBuilder.setCountryName(value);
                    break;
                case LEAGUE_NAME:
                    modelBuilder.setLeagueName(value);
                    break;
                case SEASON_ID:
                    modelBuilder.setSeasonId(NumberUtils.parseIntSafe(value));
                    break;
                case TEMPLATE_ID:
                    modelBuilder.setTemplateId(value);
                    break;
                case TOURNAMENT_ID:
                    modelBuilder.setTournamentId(value);
                    break;
                case TOURNAMENT_IMAGE:
                    modelBuilder.setTournamentImage(value);
                    break;
                // A season name opens a new season and replaces any builder left from earlier in
                // the same row. The other season keys are dropped unless the name came first in
                // the row.
                case SEASON_NAME:
                    seasonBuilder = new HistoryStageBuilder(modelFactoryProvider.getSeasonFactory());
                    seasonBuilder.setName(value);
                    break;
                case SEASON_TOURNAMENT_ID:
                    if (seasonBuilder != null) {
                        seasonBuilder.setTournamentId(value);
                    }
                    break;
                case SEASON_TOURNAMENT_STAGE_ID:
                    if (seasonBuilder != null) {
                        seasonBuilder.setTournamentStageId(value);
                        // When this season's stage id equals the one given to the constructor, the
                        // archive marks this season's position as the selected one. For example, a
                        // match in the first season row selects position 0.
                        if (value.equals(tournamentStageId)) {
                            leagueArchiveModelBuilder.setSelectedStagePosition(
                                    positionHolderFactory.makePositionHolder(seasonPosition));
                        }
                    }
                    break;
                case SEASON_STANDINGS_TYPE:
                    if (seasonBuilder != null) {
                        seasonBuilder.setStatsType(NumberUtils.parseIntSafe(value));
                        }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public LeaguePageModel getParsedModel() {
        // Needs startFeed to have run first, because modelBuilder is null before that.
        return modelBuilder.build();
    }
}
