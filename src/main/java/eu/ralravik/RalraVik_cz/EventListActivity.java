package eu.ralravik.RalraVik_cz;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.navigation.ActivityLauncher;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.utils.navigation.NavigatorImpl;
import eu.ralravik.RalraVik_cz.utils.navigation.NotificationIdHolder;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;

public class EventListActivity extends SportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragmentFromIntent(getIntent(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showFragmentFromIntent(intent, true);
    }

    /**
     * Without a fragment in the intent the screen shows today's matches of the default sport.
     */
    private void showFragmentFromIntent(Intent intent, boolean addToBackStack) {
        Class<?> fragmentClass = (Class<?>) intent.getSerializableExtra(IntentFiller.FRAGMENT_CLASS);
        if (fragmentClass != null) {
            onItemSelected(fragmentClass, intent.getStringExtra(IntentFiller.FRAGMENT_TAG),
                    intent.getBundleExtra(IntentFiller.FRAGMENT_ARGUMENTS), addToBackStack);
        } else if (!addToBackStack) {
            Sport sport = Sports.getDefaultSport();
            onItemSelected(EventListFragment.class, EventListFragment.makeTag(sport.getId()),
                    EventListFragment.makeArguments(sport.getId(), 0, TabTypes.MATCHES), false);
        }
        showEventOfNotification(intent.getBundleExtra("ACTIVITY_SETTINGS_BUNDLE"));
    }

    /**
     * A notification's event opens its detail over the screen, on the tab the notification names.
     */
    private void showEventOfNotification(Bundle settings) {
        String eventId = settings != null ? settings.getString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID") : null;
        if (eventId == null) {
            return;
        }
        EventEntity.DetailTabs tab = (EventEntity.DetailTabs) settings.getSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB");
        onItemSelected(FragmentFactory.getFragmentClass(), FragmentFactory.makeEventTag(eventId, null),
                FragmentFactory.makeEventArguments(eventId, null, 0, tab != null ? tab.ordinal() : 0), true);
    }

    @Override
    protected Navigator makeNavigator() {
        return new NavigatorImpl(this, new IntentFiller(), NotificationIdHolder.getInstance(), Analytics.getInstance(),
                new ActivityLauncher(this), () -> Config.getBool(Keys.PARTICIPANT_PAGE_ENABLED));
    }

    /**
     * Menu entries of the other screens: settings, notification settings, contact form, and the
     * debug screen when the config's debug elements are on.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_settings, Menu.NONE, R.string.settings)
                .setIntent(new Intent(this, SettingsActivity.class));
        menu.add(Menu.NONE, R.id.menu_notifications, Menu.NONE, R.string.notification_settings)
                .setIntent(new Intent(this, SettingsSportNotificationsActivity.class));
        menu.add(Menu.NONE, R.id.menu_contact, Menu.NONE, R.string.contact_form)
                .setIntent(new Intent(this, ContactFormActivity.class));
        if (Config.getBool(Keys.USE_DEBUG_ELEMENTS)) {
            menu.add(Menu.NONE, R.id.menu_debug, Menu.NONE, R.string.debug)
                    .setIntent(new Intent(this, DebugActivity.class));
        }
        return true;
    }

    public void onItemSelected(Class<?> fragmentClass, String tag, Bundle arguments, boolean addToBackStack) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), arguments);
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
