package eu.ralravik.RalraVik_cz;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import dagger.android.AndroidInjector;
import dagger.android.HasServiceInjector;

import eu.ralravik.RalraVik_cz.dagger.PushComponent;
import eu.ralravik.RalraVik_cz.data.webConfig.GlobalCallbacks;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.net.UrlOverrideFactory;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundManager;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

public class App extends Application implements HasServiceInjector {
    private static App instance;
    private PushComponent pushComponent;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that the steps below and anything they start can reach the app through
        // getInstance and getContext.
        instance = this;
        ViewFiller.setContext(this);
        GlobalCallbacks.register();
        pushComponent = new PushComponent(this);
        // The push start runs once the main thread is free, after the app's start.
        new Handler(getMainLooper()).post(pushComponent::start);
        // Made here, on the main thread, before any download reads it (Http.get).
        UrlOverrideFactory.getInstance();
        loadOddsFormat();
    }

    /**
     * Makes the odds format stored in the settings the one odds are shown in.
     */
    public static void loadOddsFormat() {
        OddsFormater.setFormat(OddsFormater.Format.getByIdent(Settings.INSTANCE.getString(Settings.Keys.ODDS_FORMAT)));
    }

    public static SoundManager getSoundManager() {
        // Each call makes a new SoundManager; callers share nothing.
        return new SoundManager(instance);
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        // Made in onCreate; before that this returns null.
        return pushComponent;
    }

    public PackageVersion getPackageVersion() {
        try {
            return new PackageVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package, so this is not expected; it is rethrown unchecked
            // rather than returned as null.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Called when the app closes itself (web modal, unsupported version): stops the web config
     * download.
     */
    public void appClosing() {
        WebConfigModel.stopChecking();
    }

    public static final class PackageVersion {
        private final String name;

        PackageVersion(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
