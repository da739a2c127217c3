/*
 * Fills a day header with the DATE format of the model's day time, given in UTC seconds. It is
 * rendered in the zone of the provider passed at construction, so every header of one filler uses
 * that provider.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.section;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProvider;

/**
 * A day's header: its date in the provider's zone.
 */
public class DaySectionTitleFiller implements ViewHolderFiller<DaySectionTitleHolder, DaySectionModel> {
    private final TimeZoneProvider timeZoneProvider;

    public DaySectionTitleFiller(TimeZoneProvider timeZoneProvider) {
        this.timeZoneProvider = timeZoneProvider;
    }

    @Override
    public void fillHolder(Context context, DaySectionTitleHolder holder, DaySectionModel model) {
        // Any second within the day gives the same title, as only the date is formatted.
        holder.title.setText(TimeDateFormatter.DATE.getInTZFromSeconds(timeZoneProvider, model.getDayTime()));
    }
}
