/*
 * Hosts one fragment at a time in android.R.id.content. On creation and on each new intent, it
 * shows the fragment named by the intent's extras (class, tag, arguments) and then opens any
 * notification target bundled in the same intent. A first start without a fragment class falls
 * back to the default sport's match list. Other screens are reached through the NavigatorImpl from
 * makeNavigator and the options menu.
 */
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
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationTrackerFactory;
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
        // The intent is replayed only on a fresh start, because after recreation the fragment
        // manager restores the shown fragment itself; replaying would replace it and reopen a
        // notification target.
        if (savedInstanceState == null) {
            showFragmentFromIntent(getIntent(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls then return this intent rather than the one that first started
        // the activity.
        setIntent(intent);
        // Screens opened by a later intent go on the back stack, so Back returns to what was shown
        // before.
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
        // This runs even after a fragment from the extras is shown, so a notification target opens
        // on top of it with its own back-stack entry.
        showTargetOfNotification(intent);
    }

    /**
     * A tapped notification opens where it points: its event's detail (on the tab it names), its
     * URL, race stage, tournament page or sport; a tap by the user marks its collapse id handled.
     */
    private void showTargetOfNotification(Intent intent) {
        // Checked before the settings bundle, so the collapse id is marked handled even when the
        // intent carries no target.
        String handledByUser = intent.getStringExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER");
        if (handledByUser != null) {
            NotificationTrackerFactory.getInstance().getForUserAction().markHandled(handledByUser);
        }
        Bundle settings = intent.getBundleExtra("ACTIVITY_SETTINGS_BUNDLE");
        if (settings == null) {
            return;
        }
        String eventId = settings.getString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID");
        String url = settings.getString("ACTIVITY_SETTINGS_BUNDLE_URL");
        String raceStageId = settings.getString("ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID");
        String tournamentStageId = settings.getString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_STAGE_ID");
        // A missing key yields 0 here.
        int sportId = settings.getInt("ACTIVITY_SETTINGS_BUNDLE_SPORT_ID");
        // The first target present wins, in this order: event, URL, race stage, tournament stage,
        // sport. For example, a bundle holding both an event id and a URL opens only the event
        // detail.
        if (eventId != null) {
            EventEntity.DetailTabs tab = (EventEntity.DetailTabs) settings.getSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB");
            // The tab is passed by its ordinal, or 0 when the bundle names none.
            onItemSelected(FragmentFactory.getFragmentClass(), FragmentFactory.makeEventTag(eventId, null),
                    FragmentFactory.makeEventArguments(eventId, null, 0, tab != null ? tab.ordinal() : 0), true);
        } else if (url != null) {
            startActivity(new Intent(this, WebViewInfo.class).putExtra("WEBVIEWINFO_ARG_URL", url));
        } else if (raceStageId != null) {
            getNavigation().getNavigator().showRaceStagePage(sportId, raceStageId);
        } else if (tournamentStageId != null) {
            // A missing tournament id or template id is passed as "".
            getNavigation().getNavigator().showLeaguePage(sportId, tournamentStageId,
                    settings.getString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_ID", ""),
                    settings.getString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_TEMPLATE_ID", ""));
        } else if (Sports.getById(sportId) != null) {
            onItemSelected(EventListFragment.class, EventListFragment.makeTag(sportId),
                    EventListFragment.makeArguments(sportId, 0, TabTypes.MATCHES), true);
        }
    }

    @Override
    protected Navigator makeNavigator() {
        // The last argument is a lambda, so the participant page setting is read from the config
        // each time the navigator asks for it, not once here.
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
        // The config is checked each time the menu is built, so the debug entry follows the
        // current value.
        if (Config.getBool(Keys.USE_DEBUG_ELEMENTS)) {
            menu.add(Menu.NONE, R.id.menu_debug, Menu.NONE, R.string.debug)
                    .setIntent(new Intent(this, DebugActivity.class));
        }
        return true;
    }

    /**
     * The tag is used both as the fragment's tag and as its back-stack entry name. Without
     * addToBackStack, Back does not return to the replaced fragment.
     */
    public void onItemSelected(Class<?> fragmentClass, String tag, Bundle arguments, boolean addToBackStack) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), arguments);
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit() is asynchronous: the new fragment is attached when the main thread next runs
        // pending transactions.
        transaction.commit();
    }
}
