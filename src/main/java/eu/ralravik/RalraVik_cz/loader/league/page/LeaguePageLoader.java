/*
 * Builds a LeaguePageEntity by wrapping each feed fetch in a FeedUpdatable and letting
 * UpdatersProviderImpl hand them out in bulks. load runs every bulk in turn on the AbstractLoader
 * background thread, and the Callbacks made by onLoad write each result into one shared entity.
 * The provider is kept in a volatile field, so the main-thread onAbandon and onReset can pause or
 * stop a load still running. After each delivery a delayed onContentChanged is posted, which makes
 * a started loader load again.
 */
package eu.ralravik.RalraVik_cz.loader.league.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.League.page.EventList;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntityImpl;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.net.updater.StandingFeedsDownloader;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageFactoryProviderImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.net.parser.KeyValueReader;
import eu.ralravik.javalib.net.parser.NodeReader;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updatable;
import eu.ralravik.javalib.net.updater.UpdatersProvider;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.net.updater.league.page.UpdatersProviderImpl;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.leaguePage.LeaguePageParser;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageFactoryImpl;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModelBuilder;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModelParser;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Loads a league page, part after part through UpdatersProviderImpl: the league with its seasons
 * (feed "lp_STAGE"), the stages of its season (node tree feed "la_TOURNAMENT"), then the section
 * asked for. Results and fixtures come in pages ("lr_STAGE_PAGE", "lf_STAGE_PAGE", event list
 * feeds whose SA row has MP:1 when a further page exists); pages 0 to the one asked for are
 * loaded. The standings come from the stage's standings feeds (StandingFeedsDownloader). While
 * started, the page is loaded again every update interval (Keys.UPDATE_INTERVAL seconds) after a
 * result.
 */
public class LeaguePageLoader extends AbstractLoader<LeaguePageEntity> {
    /**
     * Filled with the tournament stage id.
     */
    private static final String LEAGUE_FEED = "lp_%s";
    /**
     * Package-visible so that StageListLoader reads the same archive feed; it is filled with a
     * tournament id, not a stage id.
     */
    static final String ARCHIVE_FEED = "la_%s";
    /**
     * Filled with the stage id and a page number; loadEvents formats it with Locale.US so digits
     * stay ASCII, e.g. stage X and page 2 give lr_X_2.
     */
    private static final String RESULTS_FEED = "lr_%s_%d";
    private static final String FIXTURES_FEED = "lf_%s_%d";
    /**
     * Row key whose value "1" marks that another page exists.
     */
    private static final String NEXT_PAGE = "MP";

    private final String tournamentStageId;
    private final Section section;
    private final int sportId;
    /**
     * Highest page to load; 0 loads only the first page, and a negative value loads none.
     */
    private final int page;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Bound once, so that removeCallbacks finds the same Runnable that deliverResult posted.
     */
    private final Runnable update = this::onContentChanged;
    /**
     * Written on the load thread and read on the main thread, hence volatile; it holds the
     * provider of the latest load.
     */
    private volatile UpdatersProvider updatersProvider;

    public LeaguePageLoader(Context context, String tournamentStageId, Section section, int sportId, int page) {
        super(context);
        this.tournamentStageId = tournamentStageId;
        this.section = section;
        this.sportId = sportId;
        this.page = page;
    }

    @Override
    protected LeaguePageEntity load() throws IOException {
        final LeaguePageEntityImpl entity = new LeaguePageEntityImpl();
        FeedUpdatable<LeaguePageModel> leagueUpdatable = new FeedUpdatable<>(this::loadLeague);
        // The archive fetch reads the league model from the entity, so it only works once the
        // league feed's callback has stored that model; otherwise league is null in loadArchive.
        FeedUpdatable<LeagueArchiveModel> archiveUpdatable =
                new FeedUpdatable<>(() -> loadArchive(entity.getLeaguePageModel()));
        // Each onLoad callback stores one result in the entity; the section callback is already
        // attached in makeSectionUpdatable.
        UpdatersProvider provider = new UpdatersProviderImpl(leagueUpdatable, onLoad(entity::setLeaguePageModel),
                makeSectionUpdatable(entity), archiveUpdatable, onLoad(entity::setLeagueArchiveModel));
        updatersProvider = provider;
        Collection<Updatable> bulk;
        // nextBulk returns null when nothing is left. The bulks run in order on this thread, and
        // an IOException from any update ends the whole load, which AbstractLoader reports as a
        // network error.
        while ((bulk = provider.nextBulk()) != null) {
            for (Updatable updatable : bulk) {
                updatable.update();
            }
        }
        // A paused FeedUpdatable skips both its fetch and its callback, so an abandoned load can
        // return an entity with some parts left unset.
        return entity;
    }

    @Override
    public void deliverResult(ResponseHolder<LeaguePageEntity> response) {
        // Every delivery, whether data or a network error, schedules exactly one refresh. Removing
        // first keeps at most one pending; e.g. an UPDATE_INTERVAL of 30 gives a reload 30000 ms
        // later.
        super.deliverResult(response);
        handler.removeCallbacks(update);
        handler.postDelayed(update, Config.getInt(Keys.UPDATE_INTERVAL) * 1000L);
    }

    @Override
    protected void onStopLoading() {
        // A stopped loader gets no timed refresh; the next delivery after a restart schedules one
        // again.
        handler.removeCallbacks(update);
    }

    /**
     * A load given up for a newer one fetches nothing more.
     */
    @Override
    protected void onAbandon() {
        // Cancels the timed refresh before the provider is paused; a FeedUpdatable under pause
        // fetches nothing more.
        handler.removeCallbacks(update);
        UpdatersProvider provider = updatersProvider;
        if (provider != null) {
            provider.pause();
        }
    }

    @Override
    protected void onReset() {
        // super clears the kept response, so a later start loads anew instead of redelivering old
        // data.
        super.onReset();
        handler.removeCallbacks(update);
        UpdatersProvider provider = updatersProvider;
        if (provider != null) {
            // stop, unlike pause, also detaches FeedUpdatable listeners, so a fetch already under
            // way stores nothing in the entity.
            provider.stop();
        }
    }

    /**
     * Picks the one section feed to fetch and attaches the callback that stores it in the entity.
     */
    private Updatable<?> makeSectionUpdatable(LeaguePageEntityImpl entity) {
        switch (section) {
            case RESULTS: {
                FeedUpdatable<EventList> updatable = new FeedUpdatable<>(() -> loadEvents(RESULTS_FEED));
                updatable.setOnChangeListener(onLoad(entity::setResults));
                return updatable;
            }
            case FIXTURES: {
                FeedUpdatable<EventList> updatable = new FeedUpdatable<>(() -> loadEvents(FIXTURES_FEED));
                updatable.setOnChangeListener(onLoad(entity::setFixtures));
                return updatable;
            }
            // Any section other than RESULTS and FIXTURES falls back to standings.
            default: {
                FeedUpdatable<StandingEntity> updatable = new FeedUpdatable<>(this::loadStanding);
                updatable.setOnChangeListener(onLoad(entity::setStanding));
                return updatable;
            }
        }
    }

    private LeaguePageModel loadLeague() throws IOException {
        // Parses the key-value league feed with LeaguePageParser, which is given the stage id as
        // well.
        return KeyValueReader.read(download(url(String.format(LEAGUE_FEED, tournamentStageId))),
                new LeaguePageParser(new LeaguePageFactoryProviderImpl(),
                        new LeagueArchiveModelBuilder(), tournamentStageId), null);
    }

    private LeagueArchiveModel loadArchive(LeaguePageModel league) throws IOException {
        // The feed is keyed by the league's tournament id, while tournamentStageId tells the
        // parser which stage is current. If the entity holds no league model yet, league is null
        // and this call fails.
        return new LeagueArchiveModelParser(tournamentStageId, new LeagueArchiveModelBuilder(), new PositionHolderFactory(),
                new HistoryStageFactoryImpl())
                .parse(NodeReader.read(download(url(String.format(ARCHIVE_FEED, league.tournamentId())))));
    }

    /**
     * Protected, so a subclass can override how the standings are obtained.
     */
    protected StandingEntity loadStanding() throws IOException {
        return StandingFeedsDownloader.download(tournamentStageId);
    }

    private EventList loadEvents(String feed) throws IOException {
        // Pages 0 to page are joined into one text, each followed by a blank line, and parsed in a
        // single pass into one EventListEntity.
        StringBuilder pages = new StringBuilder();
        // E.g. page 2 downloads pages 0, 1 and 2 of the feed; the first download that fails throws
        // and ends the whole load.
        for (int i = 0; i <= page; i++) {
            pages.append(download(url(String.format(Locale.US, feed, tournamentStageId, i)))).append("\n\n");
        }
        PageParser parser = new PageParser(new EventListParser(EventListFeeds.DAY));
        EventListEntity events = KeyValueReader.read(pages.toString(), parser, null);
        // parser.nextPage holds the MP value read last, so it reflects the final page fetched.
        return new EventList(events, parser.nextPage);
    }

    private static String url(String feed) {
        // DATA_URL is read on every call, so a changed config applies to the next feed fetched.
        return Config.get(Keys.DATA_URL) + feed;
    }

    private static <T> Callbacks<T> onLoad(final Consumer<T> consumer) {
        // Adapts a Consumer to Callbacks: only onLoadFinished acts, and restart, network error and
        // refresh are ignored.
        return new Callbacks<T>() {
            @Override
            public void onLoadFinished(T data) {
                consumer.accept(data);
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onNetworkError(boolean inForeground) {
            }

            @Override
            public void onRefresh() {
            }
        };
    }

    /**
     * Reads the pages of an event list one after another; the last MP value read tells whether a
     * further page exists.
     */
    private static final class PageParser implements Parser<EventListEntity> {
        private final EventListParser parser;
        /**
         * Overwritten by each MP row, so only the last one counts; it stays false when no MP row
         * appears.
         */
        private boolean nextPage;

        PageParser(EventListParser parser) {
            this.parser = parser;
        }

        @Override
        public void startFeed(EventListEntity model) {
            parser.startFeed(model);
        }

        @Override
        public void endFeed(EventListEntity model) {
            parser.endFeed(model);
        }

        @Override
        public void startRow(EventListEntity model) {
            parser.startRow(model);
        }

        @Override
        public void endRow(EventListEntity model) {
            parser.endRow(model);
        }

        @Override
        public void parse(EventListEntity model, String ident, String value) {
            if (NEXT_PAGE.equals(ident)) {
                // Any value other than "1", including null, means no further page.
                nextPage = "1".equals(value);
            }
            // MP rows are still passed on, so the wrapped parser sees every row unchanged.
            parser.parse(model, ident, value);
        }

        @Override
        public EventListEntity getParsedModel() {
            return parser.getParsedModel();
        }
    }
}
