package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

/**
 * How a sport's league headers look: DEFAULT, flag, country and league name.
 */
public enum LeagueHeaderType {
    /**
     * The only header type, so every sport here reports DEFAULT.
     */
    DEFAULT
}
