package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.net.Http;
import eu.ralravik.RalraVik_cz.parser.EventStandingParser;
import eu.ralravik.javalib.net.parser.KeyValueReader;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;

import java.io.IOException;

/**
 * Downloads the standings of a tournament stage on the caller's thread: the signs feed, then the
 * feed of every table it names, each read by its own EventStandingParser (the parser keeps the
 * column labels of its feed) into one StandingEntity.
 */
public final class StandingFeedsDownloader {

    private StandingFeedsDownloader() {
    }

    public static StandingEntity download(String tournamentStageId) throws IOException {
        StandingEntity standingEntity = new StandingEntity();
        // The signs feed comes first because it sets which tabs the stage has. Only the tables
        // hasTab then reports are fetched, in the order of StandingEntity.Tabs.
        read(new EventStandingParser(standingEntity), StandingFeeds.TABLES_SIGNS, tournamentStageId);
        for (StandingEntity.Tabs tab : StandingEntity.Tabs.values()) {
            if (standingEntity.hasTab(tab)) {
                // Each feed gets a new parser because a parser keeps the column labels of the one
                // feed it reads.
                read(new EventStandingParser(standingEntity), tab.getFeed(), tournamentStageId);
            }
        }
        return standingEntity;
    }

    private static void read(EventStandingParser parser, StandingFeeds feed, String tournamentStageId) throws IOException {
        // The URL is the DATA_URL setting followed by the feed's name for this stage. A failed
        // download passes its IOException to the caller.
        KeyValueReader.read(Http.get(Config.get(Keys.DATA_URL) + feed.getFeedName(tournamentStageId)), parser, feed);
    }
}
