/*
 * Drives the settings screen under Robolectric: setUp starts a BackendStandIn on the sample feeds
 * folder, points the app at it, builds the main event list screen, picks its settings menu entry
 * and builds the settings screen from the intent that entry starts. Each row is a SpinnerView
 * whose click shows a ListViewDialogFragment under the tag "list_view_dialog_tag"; the static
 * helpers find that fragment, its list and its items, and idle the main looper after each click so
 * the dialog's fragment transactions run. The assertions then read back both the row's text and
 * the stored setting through Sports, Settings, OddsFormater and SortByTypes.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import backend.BackendStandIn;
import com.android.internal.view.menu.MenuBuilder;
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.settings.SpinnerView;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Settings screen reached from the main screen's menu: each row opens a list dialog and keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private BackendStandIn standIn;
    private ActivityController<SettingsActivity> controller;

    @Before
    public void setUp() throws Exception {
        standIn = new BackendStandIn(new File("src/test/resources/feeds"), 0).start();
        HostDriver.pointAppAt(standIn);
        // The main screen has to exist first, because fromMenu inflates its options menu and reads
        // the intent that picking the entry records.
        Activity main = Robolectric.buildActivity(EventListActivity.class).setup().get();
        controller = Robolectric.buildActivity(SettingsActivity.class, fromMenu(main, R.id.menu_settings, SettingsActivity.class)).setup();
    }

    @After
    public void tearDown() {
        // Only the settings screen is torn down here; after that the app settings are restored and
        // the server stopped, the reverse of the order in setUp.
        controller.pause().stop().destroy();
        HostDriver.restoreAppSettings();
        standIn.stop();
    }

    @Test
    public void rowsStoreDefaultSportOddsFormatAndEventOrder() throws Exception {
        SpinnerView sport = row(R.id.settings_default_sport);
        // The sport row's text is empty until its data arrives, so the test polls until the text
        // is non-empty before it asserts.
        waitFor(() -> sport.getSelected().getText().length() > 0);
        assertEquals("Default sport", sport.getLabel().getText());
        assertEquals("Soccer", sport.getSelected().getText());
        ListView sports = open(sport);
        // Position 1 of the sport dialog is Hockey, as the next two lines show; one pick both
        // relabels the row and changes the stored default sport.
        choose(sports, 1);
        assertEquals("Hockey", sport.getSelected().getText());
        assertSame(Sports.HOCKEY, Sports.getDefaultSport());

        SpinnerView odds = row(R.id.settings_odds_format);
        assertEquals("Decimal (1.50)", odds.getSelected().getText());
        // With the default decimal format, the odd string comes back unchanged.
        assertEquals("1.85", OddsFormater.getFormatedOdd("1.85"));
        choose(open(odds), 1);
        assertEquals("uk", Settings.INSTANCE.getString(Settings.Keys.ODDS_FORMAT));
        // In the UK format, 1.85 becomes the fraction of its profit, 0.85 = 17/20.
        assertEquals("17/20", OddsFormater.getFormatedOdd("1.85"));
        choose(open(odds), 2);
        // In the third format a decimal odd below 2 gives a negative figure, -100 / 0.85 ≈ -117.6,
        // shown as -118; at 2.50 or above it gives a positive one, 1.50 × 100 = +150.
        assertEquals("-118", OddsFormater.getFormatedOdd("1.85"));
        assertEquals("+150", OddsFormater.getFormatedOdd("2.50"));

        SpinnerView order = row(R.id.settings_event_sort);
        assertEquals("Competition", order.getSelected().getText());
        choose(open(order), 1);
        assertEquals("Time", order.getSelected().getText());
        assertSame(SortByTypes.TIME, SortByTypes.getSelected());
    }

    @Test
    public void dialogMarksTheStoredChoiceAndCancelsWithoutStoring() throws Exception {
        SpinnerView sport = row(R.id.settings_default_sport);
        waitFor(() -> sport.getSelected().getText().length() > 0);
        ListView sports = open(sport);
        // Position 2 is Soccer, the stored default. The adapter builds a fresh view because the
        // convertView is null, and that view has the selected colour as its ColorDrawable
        // background.
        View soccer = sports.getAdapter().getView(2, null, sports);
        int selected = controller.get().getColor(R.color.fcl_dialog_selected_item);
        assertEquals(selected, ((ColorDrawable) soccer.findViewById(R.id.item_container).getBackground()).getColor());

        // The close icon dismisses the dialog. Idling lets the removal commit, so that
        // findFragmentByTag then returns null.
        dialog().getDialog().findViewById(R.id.ic_close_listview_dialog).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog());
        // Picking Soccer, which is already the stored choice, still closes the dialog.
        choose(open(sport), 2);
        assertNull(dialog());
        open(sport);
        // A click on the dialog's outer container also dismisses it. The following asserts show
        // that the row and the default sport are still Soccer, so nothing was stored.
        dialog().getDialog().findViewById(R.id.listview_dialog_container).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog());
        assertEquals("Soccer", sport.getSelected().getText());
        assertSame(Sports.SOCCER, Sports.getDefaultSport());
    }

    @Test
    public void dialogThatStaysOpenReportsTheChosenChildOnClose() {
        // One group, England, whose model is null, with two children whose models are "s1" and
        // "s2".
        List<DialogItem<String>> stages = Arrays.asList(new DialogItemImpl<>("England", Arrays.<DialogItem<String>>asList(
                new DialogItemImpl<>("Main", new ArrayList<>(), "s1"), new DialogItemImpl<>("Play Offs", new ArrayList<>(), "s2")), null));
        Set<Object> reported = new HashSet<>();
        // The dialog is built straight from the factory, not from a settings row. Its listener
        // puts every selected model into a set, so repeats collapse and the final assert checks
        // which models were reported.
        new ListViewDialogFragmentFactoryImpl().createForActivity(new PositionHolderImpl(0, 0), 0, "Stage", R.color.black, stages, false,
                new ListViewDialogFragment.ListViewDialogStateListener<String>() {
                    public void onListViewDialogItemSelected(PositionHolder item, DialogItem<String> mainData, int requestCode) {
                        reported.add(mainData.getModel());
                    }

                    public void onItemChosen(Object mainData) {
                    }

                    public void onCancelListViewDialog(int requestCode) {
                    }
                }).show(controller.get().getFragmentManager(), "list_view_dialog_tag");
        // Idling commits the show() transaction; without it the fragment and its dialog would not
        // yet exist.
        ShadowLooper.idleMainLooper();
        ExpandableListView list = (ExpandableListView) dialogList(controller.get());
        list.expandGroup(0);
        // Once group 0 is expanded, the flat positions are: group 0 at 0, child 0 at 1, child 1 at
        // 2. The click therefore targets position 2, the "s2" child.
        list.performItemClick(list.getExpandableListAdapter().getChildView(0, 1, true, null, list),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        dialog().getDialog().findViewById(R.id.listview_dialog_container).performClick();
        ShadowLooper.idleMainLooper();
        // After the container click, the set holds exactly "s2".
        assertEquals(Collections.singleton("s2"), reported);
    }

    private SpinnerView row(int id) {
        return controller.get().findViewById(id);
    }

    private ListViewDialogFragment<?> dialog() {
        return dialog(controller.get());
    }

    private ListView open(SpinnerView row) {
        row.performClick();
        ShadowLooper.idleMainLooper();
        // The cast fails if the row did not open a dialog, because dialog() then returns null.
        return dialogList(controller.get());
    }

    static ListViewDialogFragment<?> dialog(Activity activity) {
        // Returns null when no fragment carries the tag; the assertNull checks above depend on
        // that.
        return (ListViewDialogFragment<?>) activity.getFragmentManager().findFragmentByTag("list_view_dialog_tag");
    }

    /** The list of the open list dialog. */
    static ListView dialogList(Activity activity) {
        // The list is the first child of the dialog's holder FrameLayout. Callers that need an
        // ExpandableListView cast it further.
        return (ListView) ((FrameLayout) dialog(activity).getDialog().findViewById(R.id.list_view_dialog_holder)).getChildAt(0);
    }

    /** Picks the main screen's menu entry and gives the screen it starts. */
    static Intent fromMenu(Activity main, int id, Class<?> screen) {
        // MenuBuilder is the platform's internal menu class. onCreateOptionsMenu inflates the
        // screen's entries into it, and performIdentifierAction dispatches the chosen id as a
        // selection.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(id, 0);
        // The shadow records the started intent instead of launching it. Reading it consumes it,
        // and if nothing was started the result is null and the next line fails.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void choose(ListView list, int position) {
        // The position is passed both as the list position and as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike ScreenTest.waitFor, this one idles with no duration argument and allows up to 500
        // rounds with a 10 ms sleep each.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
