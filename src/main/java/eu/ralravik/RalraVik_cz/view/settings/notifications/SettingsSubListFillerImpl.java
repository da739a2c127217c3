/*
 * Appends the sports section to a settings list: first a translated "Sports" header with id 5006,
 * then one SportItem for each sport that the filter allows. The sports are taken from
 * getSortedSportsForSettingsMenu, and the rows keep that order.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

import java.util.List;

/**
 * A "Sports" header and a row for each sport of the list that the filter lets through, in menu
 * order.
 */
public class SettingsSubListFillerImpl implements SettingsSubListFiller {
    private final SportListEntity sportListEntity;
    private final SettingsListviewItems.SportFilter sportFilter;

    public SettingsSubListFillerImpl(SportListEntity sportListEntity, SettingsListviewItems.SportFilter sportFilter) {
        this.sportListEntity = sportListEntity;
        this.sportFilter = sportFilter;
    }

    @Override
    public void fill(List<DataAdapter.AdapterItem> list) {
        // The header is added even when the filter lets no sport through, so the section title
        // shows with no rows under it.
        list.add(SettingsListviewItems.makeHeader(5006, Translate.get("TRANS_NOTIFICATION_SETTINGS_SPORTS")));
        for (Sport sport : sportListEntity.getSortedSportsForSettingsMenu()) {
            if (sportFilter.isAllowed(sport)) {
                // Each row's id is its sport's id, as SportItem.getItemId returns it.
                list.add(new SportItem(sport));
            }
        }
    }
}
