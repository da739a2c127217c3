package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * A kind of notification the user can switch on or off.
 */
public interface Type {
    /**
     * The kind's name as the sport words it.
     */
    String getTypeName(Sport sport);
}
