package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;

/**
 * What a Dependency is asked for: a sport, or a league of a sport.
 */
public final class DependencyConfig {
    private final Sport sport;

    private DependencyConfig(Sport sport) {
        this.sport = sport;
    }

    public static DependencyConfig forSport(Sport sport) {
        return new DependencyConfig(sport);
    }

    /**
     * Leagues take what their sport has.
     */
    public static DependencyConfig forLeague(LeagueEntity league) {
        return new DependencyConfig(league.getSport());
    }

    /**
     * Package-private: Dependency reads it as the key of its per-sport cache.
     */
    Sport getSport() {
        return sport;
    }
}
