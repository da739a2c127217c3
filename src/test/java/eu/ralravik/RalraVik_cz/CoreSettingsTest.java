/*
 * Robolectric tests of Translate lookups, of Settings defaults, and of how the stored default
 * sport id picks Sports.getDefaultSport.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class CoreSettingsTest {

    @Test
    public void translateReadsPhpResourceElseGivesKeyBack() {
        // A known key reads its text from the resources; an unknown key comes back unchanged; a
        // sport's translation can be a format string.
        assertEquals("No matches today.", Translate.get("TRANS_SOCCER_1"));
        assertEquals("TRANS_NO_SUCH_TEXT", Translate.get("TRANS_NO_SUCH_TEXT"));
        assertEquals("No earlier matches in the last 7 days.", String.format(Sports.HOCKEY.getTrans(3), "7"));
    }

    @Test
    public void settingsGiveDefaultsUntilSetAndDriveDefaultSport() {
        assertTrue(Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED));
        assertNull(Settings.INSTANCE.getString(Settings.Keys.ODDS_FORMAT));
        assertSame(Sports.SOCCER, Sports.getDefaultSport());

        Settings.INSTANCE.setString(Settings.Keys.ODDS_FORMAT, "eu");
        Settings.INSTANCE.setInt(Settings.Keys.DEFAULT_SPORT, Sports.TENNIS.getId());
        assertEquals("eu", Settings.INSTANCE.getString(Settings.Keys.ODDS_FORMAT));
        assertSame(Sports.TENNIS, Sports.getDefaultSport());

        // An id with no sport falls back to soccer.
        Settings.INSTANCE.setInt(Settings.Keys.DEFAULT_SPORT, 999);
        assertNull(Sports.getById(999));
        assertSame(Sports.SOCCER, Sports.getDefaultSport());
    }
}
