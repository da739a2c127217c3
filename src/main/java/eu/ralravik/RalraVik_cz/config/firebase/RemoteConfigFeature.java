/*
 * A startup feature that starts a Remote Config fetch-and-activate and reports readiness to its
 * Listener when that task completes. The client comes from the RemoteConfig singleton, so the
 * defaults and fetch interval set there apply here. A successful task that actually activated new
 * values logs the current GEO_IP value through Kocka. Cancellation and failure are each logged by
 * their own listeners. getPriority returns 1 and onStop does nothing.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.log.Level;

public class RemoteConfigFeature implements Feature {
    @Override
    public void load(final Listener listener) {
        final FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfig.getInstance().getRemoteConfig();
        firebaseRemoteConfig.fetchAndActivate()
        .addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // getResult is only read after success. It is true when newly fetched values were
                // activated, and false when nothing changed, for example within the one-hour
                // interval.
                if (task.isSuccessful()) {
                    Boolean updated = task.getResult();
                    // The null check comes before unboxing the Boolean, so a null result cannot
                    // throw here.
                    if (updated != null && updated) {
                        Kocka.logToCrashlytics(Level.INFO,
                                logManager -> logManager.log(
                                        "Firebase FetchAndActivate successful and updated, geoIp:" + firebaseRemoteConfig.getString(RemoteConfig.GEO_IP_CONFIG_KEY)
                                ));
                    }

                }
                // onReady sits outside the success branch. A completed task calls it whether the
                // fetch succeeded, failed or was cancelled, so startup is not held back by Remote
                // Config.
                listener.onReady();
            }
        }).addOnCanceledListener(() ->
                    Kocka.logToCrashlytics(Level.INFO,
                            logManager -> logManager.log("Firebase FetchAndActivate was cancelled"))
                ).addOnFailureListener(exception ->
                    Kocka.logToCrashlytics(Level.INFO,
                            logManager -> logManager.log("Firebase FetchAndActivate failed: " + exception.getMessage()))
            );
    }

    @Override
    public void onStop() {

    }

    @Override
    public int getPriority() {
        return 1;
    }
}
