/*
 * Fetches a tournament's archive feed on the AbstractLoader background thread and parses its node
 * tree into a LeagueArchiveModel. It uses the same feed format and parser classes as
 * LeaguePageLoader.loadArchive, but needs no league feed first.
 */
package eu.ralravik.RalraVik_cz.loader.league.page;

import android.content.Context;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.javalib.net.parser.NodeReader;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageFactoryImpl;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModelBuilder;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModelParser;

import java.io.IOException;

/**
 * Loads the stages of a tournament: the league page's stage archive feed ("la_TOURNAMENT"), with
 * no stage selected.
 */
public class StageListLoader extends AbstractLoader<LeagueArchiveModel> {
    /**
     * Fills ARCHIVE_FEED and is used as given, with no check.
     */
    private final String tournamentId;

    public StageListLoader(Context context, String tournamentId) {
        super(context);
        this.tournamentId = tournamentId;
    }

    @Override
    protected LeagueArchiveModel load() throws IOException {
        // E.g. a tournament id T gives the DATA_URL followed by la_T.
        String feed = download(Config.get(Keys.DATA_URL) + String.format(LeaguePageLoader.ARCHIVE_FEED, tournamentId));
        // No stage id is passed to the parser. A download that throws IOException becomes a
        // network-error response in AbstractLoader.
        return new LeagueArchiveModelParser("", new LeagueArchiveModelBuilder(), new PositionHolderFactory(),
                new HistoryStageFactoryImpl()).parse(NodeReader.read(feed));
    }
}
