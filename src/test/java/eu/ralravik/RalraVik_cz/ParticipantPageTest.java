/*
 * Opens Arsenal's participant page in a recording activity and checks the league-grouped meeting
 * rows, the follow star with its push channel, and where a tapped row leads.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Arsenal's participant page (sample feed pp_p_ars). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticipantPageTest extends ScreenTest {
    private ListView list() {
        return (ListView) activity.findViewById(R.id.participant_page_list);
    }

    private View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    @Test
    public void participantPageGroupsMeetingsByLeagueAndRowsLeadOn() {
        // The recording activity logs navigation calls in its shown list, so a tap can be checked
        // without opening the next screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListTest.RecordingActivity.class);
        // The tag and arguments come from FragmentFactory, which builds the participant page the
        // same way the app does.
        new IntentFiller().fill(intent, FragmentFactory.getFragmentClass(), FragmentFactory.makeParticipantTag("p_ars"),
                FragmentFactory.makeParticipantArguments("p_ars", 1), 0, 1);
        controller = Robolectric.buildActivity(EventListTest.RecordingActivity.class, intent).setup();
        activity = controller.get();
        // The adapter fills asynchronously; waiting for a non-zero count means the feed has
        // loaded.
        waitFor(() -> list() != null && list().getAdapter().getCount() > 0);
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof ParentFragment);

        // Premier League, its 2 meetings, FA Cup, its meeting
        assertEquals(5, list().getAdapter().getCount());
        assertEquals("Premier League", text(row(0), R.id.league_name));
        assertEquals("Arsenal", text(row(1), R.id.meeting_row_home_name));
        assertEquals("Chelsea", text(row(1), R.id.meeting_row_away_name));
        assertEquals("2:1", text(row(1), R.id.meeting_row_score));
        assertEquals("01.01.2020", text(row(1), R.id.meeting_row_date));
        // The second meeting has no score yet and shows "-:-".
        assertEquals("-:-", text(row(2), R.id.meeting_row_score));
        assertEquals("FA Cup", text(row(3), R.id.league_name));
        assertEquals("Leeds", text(row(4), R.id.meeting_row_away_name));

        View star = activity.findViewById(R.id.participant_page_star);
        // Starts from the current followed state rather than a fixed one, so the test holds either
        // way and ends with that state restored.
        boolean followed = MyTeams.getInstance().isMyTeam("p_ars");
        assertEquals(followed, star.isActivated());
        // One click flips both the saved team set and the star's activated state straight away.
        star.performClick();
        assertEquals(!followed, MyTeams.getInstance().isMyTeam("p_ars"));
        assertEquals(!followed, star.isActivated());
        waitFor(() -> HostDriver.pushToken(standIn).getChannels().contains("p_ars") != followed);
        star.performClick();
        assertEquals(followed, MyTeams.getInstance().isMyTeam("p_ars"));
        waitFor(() -> HostDriver.pushToken(standIn).getChannels().contains("p_ars") == followed);

        // A league header row does not open a page itself; it asks the navigator, and the recorded
        // call lists the arguments it passed.
        row(0).performClick();
        waitFor(() -> !((EventListTest.RecordingActivity) activity).shown.isEmpty());
        assertEquals("showLeaguePage[1, lEtX2Yap, dYlOSQOD, abc123]", ((EventListTest.RecordingActivity) activity).shown.get(0));

        row(1).performClick();
        // A meeting row opens its event in the same activity, found by the event tag.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(FragmentFactory.makeEventTag("xIHJ4x1a", null)) != null);
    }
}
