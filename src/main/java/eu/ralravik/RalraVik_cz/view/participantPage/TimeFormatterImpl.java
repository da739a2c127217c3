package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

/**
 * Dates of the date column of the participant and player pages, in the user's time zone.
 */
public class TimeFormatterImpl {

    /**
     * The time zone provider is fetched on every call, not kept in a field.
     */
    public String getForDateCol(int seconds) {
        return TimeDateFormatter.DATE.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), seconds);
    }
}
