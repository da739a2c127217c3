package eu.ralravik.sharedlib.push;

import java.util.Set;

/**
 * Event ids are kept in a Set, so each one is held only once.
 */
public interface NotificationsDisabled {
    /**
     * The ids of the events whose notifications the user switched off.
     */
    Set<String> getDisabledEvents();
}
