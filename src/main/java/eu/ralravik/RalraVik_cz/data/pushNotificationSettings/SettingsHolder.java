package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One notification setting of a sport: a single kind, or kinds switched on and off together
 * (GROUP), or kinds of which at most one is on (SELECT; the first one is on until the user
 * chooses).
 */
public class SettingsHolder {
    private final PushNotificationSettings settings;
    private final int id;
    private final Sport sport;
    private final String groupNameKey;
    private final NotificationCheckItem.ItemGroup itemGroup;
    /**
     * At least one kind is needed: getName, getGroupName, getIconType and a SELECT's default read
     * items.get(0).
     */
    private final ArrayList<Type> items;

    SettingsHolder(PushNotificationSettings settings, int id, Sport sport, String groupNameKey,
                   NotificationCheckItem.ItemGroup itemGroup, Type... items) {
        this.settings = settings;
        this.id = id;
        this.sport = sport;
        this.groupNameKey = groupNameKey;
        this.itemGroup = itemGroup;
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public boolean isChecked() {
        // On when at least one of its kinds is on.
        return getEnabled() != null;
    }

    public boolean isGrouped() {
        return itemGroup != null;
    }

    public NotificationCheckItem.ItemGroup getItemGroup() {
        return itemGroup;
    }

    public ArrayList<Type> getItems() {
        return items;
    }

    /**
     * The first kind that is on; null when none is.
     */
    public Type getEnabled() {
        for (Type type : items) {
            if (isEnabled(type)) {
                return type;
            }
        }
        return null;
    }

    boolean isEnabled(Type type) {
        // When nothing is stored a kind is on, except in a SELECT, where only the first one is;
        // for tennis, GAME_RESULT is on and PERIOD_RESULT off.
        return settings.isEnabled(sport, type, itemGroup != NotificationCheckItem.ItemGroup.SELECT || type == items.get(0));
    }

    /**
     * A GROUP switches all its kinds; in a SELECT, switching one on switches the others off and
     * switching one off switches all off. The new settings go to the push server.
     */
    public void setEnabled(Type type, boolean enabled) {
        for (Type item : items) {
            if (itemGroup == NotificationCheckItem.ItemGroup.GROUP || item == type) {
                settings.setEnabled(sport, item, enabled);
            } else if (itemGroup == NotificationCheckItem.ItemGroup.SELECT) {
                settings.setEnabled(sport, item, false);
            }
        }
        // Every change republishes all settings channels.
        settings.publish();
    }

    /**
     * A SELECT also names its chosen kind ("Score updates: Set results").
     */
    public String getName() {
        if (!isGrouped()) {
            return items.get(0).getTypeName(sport);
        }
        Type enabled = getEnabled();
        // A SELECT with nothing on shows only its group name.
        return itemGroup == NotificationCheckItem.ItemGroup.SELECT && enabled != null
                ? getGroupName() + ": " + enabled.getTypeName(sport)
                : getGroupName();
    }

    public int getId() {
        return id;
    }

    public String getGroupName() {
        return groupNameKey != null ? Translate.get(groupNameKey) : items.get(0).getTypeName(sport);
    }

    public Sport getSport() {
        return sport;
    }

    /**
     * The kind whose icon the row shows: the first one.
     */
    public String getIconType() {
        // For Types this is the constant's name, e.g. "GOAL".
        return String.valueOf(items.get(0));
    }
}
