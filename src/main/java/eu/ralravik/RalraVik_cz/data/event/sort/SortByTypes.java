package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

/**
 * The orders the event lists can show their events in; the chosen one is kept in the settings
 * (SORT_BY) by its sortBy value.
 */
public enum SortByTypes {
    /**
     * The sortBy values are what SORT_BY stores; changing one makes stored choices read as another
     * order.
     */
    COMPETITION(0, "TRANS_SETTINGS_LIVESCORE_ORDER_BY_COMPETITION", "competition"),
    TIME(1, "TRANS_SETTINGS_LIVESCORE_ORDER_BY_TIME", "time");

    private final int sortBy;
    private final String labelKey;
    private final String analyticsPropertySortBy;

    SortByTypes(int sortBy, String labelKey, String analyticsPropertySortBy) {
        this.sortBy = sortBy;
        this.labelKey = labelKey;
        this.analyticsPropertySortBy = analyticsPropertySortBy;
    }

    public int getSortBy() {
        return sortBy;
    }

    public String getLabel() {
        return Translate.get(labelKey);
    }

    public String getAnalyticsPropertySortBy() {
        return analyticsPropertySortBy;
    }

    /**
     * The stored order; by competition when none is stored.
     */
    public static SortByTypes getSelected() {
        // A stored value matching no type gives COMPETITION.
        int sortBy = Settings.INSTANCE.getInt(Settings.Keys.SORT_BY);
        for (SortByTypes type : values()) {
            if (type.sortBy == sortBy) {
                return type;
            }
        }
        return COMPETITION;
    }

    /**
     * Stores any int unchecked; getSelected turns unknown values into COMPETITION.
     */
    public static void setSelected(int sortBy) {
        Settings.INSTANCE.setInt(Settings.Keys.SORT_BY, sortBy);
    }
}
