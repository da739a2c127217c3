/*
 * Opens a player's page in a recording activity and checks each of its three match rows: the date,
 * teams, scores, the winner icon and label, and the styled stats line. It also checks how the
 * stats line is laid out and that tapping a row opens its event.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** A player's page (sample feed pl_pl_saka): match rows, winner icon, stats, a row opens its event. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerPageTest extends ScreenTest {
    private ListView list() {
        return (ListView) activity.findViewById(R.id.player_page_list);
    }

    private View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    private static TextView textView(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    private static int icon(View root) {
        // Returns the resource ID the winner icon's drawable was created from, so it can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) root.findViewById(R.id.player_match_image_winnerIcon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playerPageShowsMatchesWithScoreStatsAndWinnerIcon() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListTest.RecordingActivity.class);
        new IntentFiller().fill(intent, FragmentFactory.getFragmentClass(), FragmentFactory.makePlayerTag("pl_saka"),
                FragmentFactory.makePlayerArguments("pl_saka", 1), 0, 1);
        controller = Robolectric.buildActivity(EventListTest.RecordingActivity.class, intent).setup();
        activity = controller.get();
        // Waits for exactly three rows, the number of matches in the sample feed.
        waitFor(() -> list() != null && list().getAdapter().getCount() == 3);

        View first = row(0);
        assertEquals("01.01.2020", text(first, R.id.player_match_start_time));
        assertEquals("Arsenal", text(first, R.id.player_match_name_home));
        assertEquals("2:1", text(first, R.id.player_match_score));
        // The full-time score view is hidden in the first row and shown in the second.
        assertEquals(View.GONE, first.findViewById(R.id.player_match_scoreFT).getVisibility());
        assertEquals(R.drawable.ic_h2h_win, icon(first));
        assertEquals("W", text(first, R.id.player_match_image_winnerIconLabel));
        // yellow card icon, two goals ("2" after the ball), then the minutes over their icon
        Spanned stats = (Spanned) textView(first, R.id.player_match_stats).getText();
        // Three spans, one for each icon in the line.
        assertEquals(3, stats.getSpans(0, stats.length(), Object.class).length);
        assertTrue(stats.toString().contains("2") && stats.toString().endsWith("90"));

        // Lets the list lay out its children, so getChildAt and getLayout below refer to real,
        // measured views.
        ShadowLooper.idleMainLooper();
        assertTrue(textView(list().getChildAt(1), R.id.player_match_stats).getHeight() > 0); // the minutes icon alone, as laid out
        TextView shown = textView(list().getChildAt(0), R.id.player_match_stats);
        // The width from the start of "90" to the end of the line is compared with the bare text
        // width of "90".
        float minutesRoom = shown.getLayout().getLineWidth(0) - shown.getLayout().getPrimaryHorizontal(shown.getText().toString().lastIndexOf("90"));
        assertTrue(minutesRoom > shown.getPaint().measureText("90")); // "90" is set off from the goals' "2"

        View second = row(1);
        // A second score in brackets is shown in the full-time score view.
        assertEquals("(0:0)", text(second, R.id.player_match_scoreFT));
        assertEquals(R.drawable.ic_h2h_draw, icon(second));

        View third = row(2);
        // The third match has a status text instead of a stats line.
        assertEquals("Injured", text(third, R.id.player_match_stats));
        assertEquals(R.drawable.ic_h2h_lost_overtime, icon(third));
        // The label matches the icon's result, "LO".
        assertEquals("LO", text(third, R.id.player_match_image_winnerIconLabel));

        // The tapped row view comes from the adapter, and the test waits until the event fragment
        // with that event's tag is added.
        first.performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(FragmentFactory.makeEventTag("xIHJ4x1a", null)) != null);
    }
}
