package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

/**
 * Notifications about the user's own choices, whatever the sport: followed games and teams.
 */
public enum GlobalTypes {
    /**
     * The constant names are storage keys and channel names; renaming one loses stored choices.
     */
    MYGAMES,
    MYTEAMS
}
