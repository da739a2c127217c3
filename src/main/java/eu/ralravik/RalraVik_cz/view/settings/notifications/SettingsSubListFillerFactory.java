/*
 * A static factory that returns a new SettingsSubListFillerImpl on each call. Callers receive it
 * through the SettingsSubListFiller type, so they don't depend on the concrete class.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import eu.ralravik.RalraVik_cz.SettingsSportNotificationsBySportActivity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolver;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;

/**
 * Only sportListEntity and sportFilter are used; the remaining parameters are accepted but not
 * passed to the filler.
 */
public class SettingsSubListFillerFactory {


    /**
     * Nothing is checked for null here. The entity and the filter are handed unchanged to the
     * filler's constructor, so any null they carry surfaces inside the filler rather than at this
     * call.
     */
    public static SettingsSubListFiller makeInstance(SportListEntity sportListEntity, SettingsListviewItems.SportFilter sportFilter,
                                                     NotificationCheckItem.DataChangeListener dataChangeListener,
                                                     NotificationCheckItemDialogListenerRegister callbackRegister,
                                                     Sport sport,
                                                     SettingsSportNotificationsBySportActivity.DialogManagerHandler dialogManagerHandler,
                                                     ListViewDialogFragmentFactory listViewDialogFragmentFactory,
                                                     DialogItemFactory dialogItemFactory,
                                                     PositionHolderFactory positionHolderFactory,
                                                     IconResourceResolver iconResourceResolver
    ) {
        // A fresh instance is created on every call; this factory caches nothing.
        return new SettingsSubListFillerImpl(sportListEntity, sportFilter);
    }

}
