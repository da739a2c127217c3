/*
 * Binds each flag of the DebugMode to a check box that writes back on every toggle. The geo IP
 * override is copied back only in onPause. The push log is dumped once, when the screen is
 * created, and is not refreshed while the screen stays open.
 */
package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.javalib.utils.debug.mode.DebugMode;

/**
 * The debug screen (main menu, when the config's debug elements are on): the debug mode's flags,
 * each kept as soon as it is switched, the geo IP override (kept when the screen is left) and the
 * push log.
 */
public class DebugActivity extends Activity {
    /**
     * Every read and write on this screen goes through this one object, taken from the holder when
     * the activity is constructed.
     */
    private final DebugMode debugMode = DebugModeHolder.getInstance();
    private EditText geoIpOverride;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_activity);
        // The stored value is set before the listener is attached, so setting the initial state
        // does not write it back.
        flag(R.id.debug_enabled, debugMode.isEnabled())
                .setOnCheckedChangeListener((view, checked) -> debugMode.setEnabled(checked));
        flag(R.id.debug_geo_ip_override_enabled, debugMode.isGeoIpOverrideEnabled())
                .setOnCheckedChangeListener((view, checked) -> debugMode.setGeoIpOverrideEnabled(checked));
        flag(R.id.debug_force_single_context, debugMode.isForceSingleContext())
                .setOnCheckedChangeListener((view, checked) -> debugMode.setForceSingleContext(checked));
        flag(R.id.debug_firebase_analytics, debugMode.isFirebaseAnalyticsDebug())
                .setOnCheckedChangeListener((view, checked) -> debugMode.setFirebaseAnalyticsDebug(checked));
        flag(R.id.debug_bypass_ca_verification, debugMode.isBypassCaVerificationEnabled())
                .setOnCheckedChangeListener((view, checked) -> debugMode.setBypassCaVerificationEnabled(checked));
        flag(R.id.debug_test_ads, debugMode.isTestAdsEnabled())
                .setOnCheckedChangeListener((view, checked) -> debugMode.setTestAdsEnabled(checked));
        geoIpOverride = findViewById(R.id.debug_geo_ip_override);
        geoIpOverride.setText(debugMode.getGeoIpOverride());
        ((TextView) findViewById(R.id.debug_push_log)).setText(PushLoggerFactory.dump(PushLoggerFactory.make()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Typed text is saved only when the screen pauses, not on each keystroke.
        debugMode.setGeoIpOverride(geoIpOverride.getText().toString());
    }

    /**
     * Returns the check box so the caller can attach its listener after the initial state is set.
     */
    private CheckBox flag(int id, boolean checked) {
        CheckBox flag = findViewById(id);
        flag.setChecked(checked);
        return flag;
    }
}
