package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.javalib.entryPoint.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The launcher: runs the start-up features (entryPoint.Feature) one after another, highest
 * priority first, each after the previous one is ready, then opens the main screen. A feature
 * stopped with the screen is loaded again when the screen starts again. The notification kinds
 * then go to the push server (PushNotificationSettings.publish, the sport list being loaded). A
 * notification's ACTIVITY_SETTINGS_BUNDLE extras go on to the main screen.
 */
public class SplashScreenActivity extends Activity {
    /**
     * Kept in the order they run once onCreate has sorted them.
     */
    private final List<Feature> features = new ArrayList<>();
    /**
     * Index of the first feature not yet loaded. It moves on only when a feature reports it is
     * ready.
     */
    private int nextFeature;
    private Feature runningFeature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (eu.ralravik.RalraVik_cz.entryPoint.Feature feature : eu.ralravik.RalraVik_cz.entryPoint.Feature.values()) {
            features.add(feature.make());
        }
        // Highest priority first. Collections.sort is stable, so features of equal priority keep
        // their enum order.
        Collections.sort(features, (first, second) -> Integer.compare(second.getPriority(), first.getPriority()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A stopped feature left nextFeature unchanged, so this restarts that same feature.
        if (runningFeature == null) {
            loadNextFeature();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (runningFeature != null) {
            // Cleared before onStop, so a ready callback fired from inside onStop finds a
            // different feature and is ignored.
            Feature feature = runningFeature;
            runningFeature = null;
            feature.onStop();
        }
    }

    private void loadNextFeature() {
        // Also true at once when there are no features.
        if (nextFeature == features.size()) {
            PushNotificationSettings.getInstance().publish();
            openMainScreen();
            return;
        }
        final Feature feature = features.get(nextFeature);
        runningFeature = feature;
        feature.load(() -> {
            // A feature stopped with the screen is not waited for any more.
            if (runningFeature != feature) {
                return;
            }
            runningFeature = null;
            nextFeature++;
            loadNextFeature();
        });
    }

    private void openMainScreen() {
        Intent intent = new Intent(this, EventListActivity.class);
        Bundle settingsBundle = getIntent().getBundleExtra("ACTIVITY_SETTINGS_BUNDLE");
        if (settingsBundle != null) {
            intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", settingsBundle);
        }
        // Each extra is copied only when the notification carried it.
        String handledByUser = getIntent().getStringExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER");
        if (handledByUser != null) {
            intent.putExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER", handledByUser);
        }
        startActivity(intent);
        // Finishing keeps this screen out of the back stack behind the main screen.
        finish();
    }
}
