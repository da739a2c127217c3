package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.Push;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notification settings, kept in the storage "push_notification_settings": sound and
 * vibration (used below Android 8, where the app sets them itself), the global kinds and each
 * sport's kinds, all on until switched off. The kinds that are on go to the push server as the
 * channels tagged NOTIFICATION_SETTINGS: "MYGAMES", "MYTEAMS" and sport id + "_" + kind
 * ("1_GOAL"), for the sports of the sport list.
 */
public class PushNotificationSettings {
    private static final String STORAGE_NAME = "push_notification_settings";
    private static final String SOUND_ENABLED = "SOUND_ENABLED";
    private static final String VIBRATION_ENABLED = "VIBRATION_ENABLED";
    private static final String CHANNEL_TAG = "NOTIFICATION_SETTINGS";

    private static PushNotificationSettings instance;

    private PushNotificationSettings() {
    }

    /**
     * Synchronized so concurrent first calls create one instance; the instance holds no state of
     * its own.
     */
    public static synchronized PushNotificationSettings getInstance() {
        if (instance == null) {
            instance = new PushNotificationSettings();
        }
        return instance;
    }

    public boolean isSoundEnabled() {
        return storage().getBoolean(SOUND_ENABLED, true);
    }

    public void setSoundEnabled(boolean enabled) {
        storage().putBoolean(SOUND_ENABLED, enabled);
    }

    public boolean isVibrationEnabled() {
        return storage().getBoolean(VIBRATION_ENABLED, true);
    }

    public void setVibrationEnabled(boolean enabled) {
        storage().putBoolean(VIBRATION_ENABLED, enabled);
    }

    public boolean isEnabled(GlobalTypes type) {
        // The key is the constant's name, e.g. "MYGAMES"; on by default.
        return storage().getBoolean(type.name(), true);
    }

    public void setEnabled(GlobalTypes type, boolean enabled) {
        storage().putBoolean(type.name(), enabled);
        publish();
    }

    /**
     * Only the sports the app knows (Sports) have notification settings.
     */
    public boolean isAllowed(Sport sport) {
        // Checked by id against the app's known sports; a null sport throws.
        return Sports.getById(sport.getId()) != null;
    }

    /**
     * The sport's settings: start, goals (soccer, hockey), red cards (soccer), period results
     * (tennis: game or set results, one of them), final result, lineups with highlights (soccer).
     */
    public Iterable<SettingsHolder> getAllowed(Sport sport) {
        List<SettingsHolder> holders = new ArrayList<>();
        if (!isAllowed(sport)) {
            return holders;
        }
        int id = sport.getId();
        boolean soccer = id == Sports.SOCCER.getId();
        // Holder ids are sport id * 100 + slot, e.g. sport 2, goals: 202; they stay unique while
        // slots stay below 100.
        holders.add(new SettingsHolder(this, id * 100 + 1, sport, null, null, Types.START));
        if (soccer || id == Sports.HOCKEY.getId()) {
            holders.add(new SettingsHolder(this, id * 100 + 2, sport, null, null, Types.GOAL));
        }
        if (soccer) {
            holders.add(new SettingsHolder(this, id * 100 + 3, sport, null, null, Types.RED_CARD));
        }
        if (id == Sports.TENNIS.getId()) {
            // Tennis offers one choice between game and set results; with nothing stored
            // GAME_RESULT is on and PERIOD_RESULT off.
            holders.add(new SettingsHolder(this, id * 100 + 4, sport, "TRANS_NOTIFICATION_GROUP_SCORE",
                    NotificationCheckItem.ItemGroup.SELECT, Types.GAME_RESULT, Types.PERIOD_RESULT));
        } else {
            holders.add(new SettingsHolder(this, id * 100 + 4, sport, null, null, Types.PERIOD_RESULT));
        }
        holders.add(new SettingsHolder(this, id * 100 + 5, sport, null, null, Types.FINAL_RESULT));
        if (soccer) {
            holders.add(new SettingsHolder(this, id * 100 + 6, sport, "TRANS_NOTIFICATION_GROUP_MEDIA",
                    NotificationCheckItem.ItemGroup.GROUP, Types.LINEUPS, Types.HIGHLIGHT));
        }
        return holders;
    }

    boolean isEnabled(Sport sport, Type type, boolean byDefault) {
        // The key is sport id + "_" + the kind as a string, e.g. "1_GOAL"; publish names the
        // channel the same way.
        return storage().getBoolean(sport.getId() + "_" + type, byDefault);
    }

    void setEnabled(Sport sport, Type type, boolean enabled) {
        storage().putBoolean(sport.getId() + "_" + type, enabled);
    }

    /**
     * Replaces the settings channels with the kinds that are on and sends the change; nothing is
     * sent before push has started (PushFactory). The start (SplashScreenActivity) calls it once the
     * sport list is loaded.
     */
    public void publish() {
        Push push = PushFactory.shared();
        if (push == null) {
            return;
        }
        // All settings channels are removed first so that kinds switched off drop out; only then
        // are the ones that are on added.
        push.removeAllChannelByTag(CHANNEL_TAG);
        for (GlobalTypes type : GlobalTypes.values()) {
            if (isEnabled(type)) {
                push.addChannel(new Channel(type.name(), CHANNEL_TAG, false));
            }
        }
        // Without a loaded sport list only the global channels go out; sport kinds follow on a
        // later publish.
        SportListEntity sportList = SportListEntity.getSharedInstance();
        if (sportList != null) {
            for (SportEntity sportEntity : sportList.getSortedSports()) {
                for (SettingsHolder holder : getAllowed(sportEntity.getSport())) {
                    for (Type type : holder.getItems()) {
                        if (holder.isEnabled(type)) {
                            push.addChannel(new Channel(sportEntity.getSport().getId() + "_" + type, CHANNEL_TAG, false));
                        }
                    }
                }
            }
        }
        // One update after all channel changes.
        push.updateSubscribes();
    }

    /**
     * Adds or removes the channel of a followed game (MYGAMES) or team (MYTEAMS), named by the
     * event's or the participant's id, and sends the change; nothing is sent before push has
     * started (PushFactory).
     */
    public static void publishChannel(GlobalTypes type, String id, boolean followed) {
        Push push = PushFactory.shared();
        if (push == null) {
            return;
        }
        // Tagged with the type name rather than CHANNEL_TAG, so publish's removal by tag leaves
        // followed games and teams in place.
        Channel channel = new Channel(id, type.name(), false);
        if (followed) {
            push.addChannel(channel);
        } else {
            push.removeChannel(channel);
        }
        push.updateSubscribes();
    }

    private static DataStorage storage() {
        // A new storage object on each call; every read and write goes by key.
        return new DataStorage(STORAGE_NAME, App.getContext());
    }
}
