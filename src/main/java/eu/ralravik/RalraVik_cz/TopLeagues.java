package eu.ralravik.RalraVik_cz;

import java.util.HashSet;
import java.util.Set;

/**
 * The top leagues, by league key, as the top leagues feed last listed them. Main thread only.
 */
public final class TopLeagues {
    private static final TopLeagues INSTANCE = new TopLeagues();

    private Set<String> leagueKeys = new HashSet<>();

    private TopLeagues() {
    }

    public static TopLeagues getInstance() {
        return INSTANCE;
    }

    public void setLeagueKeys(Set<String> leagueKeys) {
        // The given set is kept as it is, not copied, so later changes to it show here.
        this.leagueKeys = leagueKeys;
    }

    public boolean isTopLeague(String leagueKey) {
        // Until a set is given, the empty set makes every key false.
        return leagueKeys.contains(leagueKey);
    }
}
