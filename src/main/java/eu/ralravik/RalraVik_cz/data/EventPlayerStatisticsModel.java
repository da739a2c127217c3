package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

/**
 * The player statistics tab of an event detail: its rows (the column labels, then the players),
 * made anew in parsedDataList while the feed is read.
 */
public class EventPlayerStatisticsModel {
    /**
     * Neither list is created here. Both stay null until they are assigned.
     */
    public ArrayList<TabFragment.TabListableInterface> dataList;
    public ArrayList<TabFragment.TabListableInterface> parsedDataList;

    /**
     * What every player statistics row has: the name column and the values' columns.
     */
    public abstract static class AbstractRow {
        public String name;
        /**
         * Starts as an empty array, so a row without values has length 0 and is never null.
         */
        public String[] values = new String[0];
    }

    /**
     * The column labels.
     */
    public static class Header extends AbstractRow {
    }

    /**
     * A player's row: an icon name (NamedIconResolver) and a status text, each optional.
     */
    public static class Row extends AbstractRow {
        public String icon;
        public String status;
    }
}
