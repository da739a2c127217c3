/*
 * One settings switch for a GlobalTypes value. It reads its on/off state from the
 * PushNotificationSettings singleton each time it is drawn and writes every flip straight back to
 * it. Its label is looked up under a translation key built from the type's name.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

/**
 * The switch of a global kind of notifications (row 5001 my games, 5002 my teams).
 */
public class NotificationTypeCheckItem extends SettingsListviewItems.CheckItem {
    private final GlobalTypes type;

    public NotificationTypeCheckItem(GlobalTypes type) {
        this.type = type;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Saved at once on every flip; there is no separate save step.
        PushNotificationSettings.getInstance().setEnabled(type, isChecked);
    }

    @Override
    public boolean isChecked() {
        return PushNotificationSettings.getInstance().isEnabled(type);
    }

    @Override
    public String getName() {
        return Translate.get("TRANS_NOTIFICATION_SETTINGS_" + type.name());
    }

    @Override
    public long getItemId() {
        // The id follows the enum order: ordinal 0 gives 5001, ordinal 1 gives 5002.
        return 5001 + type.ordinal();
    }

    @Override
    public int getNotificationIconRes() {
        return 0;
    }
}
