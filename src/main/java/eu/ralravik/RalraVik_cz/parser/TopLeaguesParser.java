/*
 * Collects each league key of the top leagues feed into a set that every startFeed replaces, so a
 * key listed twice is kept once and rows without a "league" ident add nothing.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.javalib.parser.Parser;

import java.util.HashSet;
import java.util.Set;

/**
 * Top leagues feed: one row per top league with the ident "league" (the league key).
 */
public class TopLeaguesParser implements Parser<Set<String>> {
    private Set<String> leagueKeys;

    @Override
    public void startFeed(Set<String> model) {
        leagueKeys = new HashSet<>();
    }

    @Override
    public void endFeed(Set<String> model) {
    }

    @Override
    public void startRow(Set<String> model) {
    }

    @Override
    public void endRow(Set<String> model) {
    }

    @Override
    public void parse(Set<String> model, String ident, String value) {
        if (ident.equals("league")) {
            leagueKeys.add(value);
        }
    }

    @Override
    public Set<String> getParsedModel() {
        // Hands out the set itself, which is null until startFeed has run once.
        return leagueKeys;
    }
}
