package eu.ralravik.RalraVik_cz.view;

public class SportSettingsDataHolderFactory {

    /**
     * Which settings a per-sport settings screen shows.
     */
    public enum SettingsTypes {
        /**
         * The only kind of settings listed here.
         */
        NOTIFICATIONS_BY_SPORT
    }
}
