package eu.ralravik.RalraVik_cz.data;

/**
 * The player statistics tab of an event detail.
 */
public class EventPlayerStatisticsModel {

    /**
     * What every player statistics row has.
     */
    public abstract static class AbstractRow {
    }

    /**
     * A player's row: an icon name (NamedIconResolver) and a status text, each optional.
     */
    public static class Row extends AbstractRow {
        public String icon;
        public String status;
    }
}
