package eu.ralravik.RalraVik_cz;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import eu.ralravik.RalraVik_cz.data.webConfig.GlobalCallbacks;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.net.UrlOverrideFactory;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ViewFiller.setContext(this);
        GlobalCallbacks.register();
        // Made here, on the main thread, before any download reads it (Http.get).
        UrlOverrideFactory.getInstance();
    }

    public PackageVersion getPackageVersion() {
        try {
            return new PackageVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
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
