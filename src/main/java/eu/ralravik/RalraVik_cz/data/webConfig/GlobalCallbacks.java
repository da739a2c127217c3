/*
 * Registers app-wide listeners on the web config change manager. One opens a web page and closes
 * the app when a modal URL arrives, and two pass hard and soft version-check values to the
 * unsupported-version reporter. Each is registered with cache replay, so data that is already
 * downloaded reaches it at once. All three ignore network errors.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

import android.content.Intent;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.WebViewInfo;
import eu.ralravik.RalraVik_cz.utils.UnsupportedVersionReporter;

public class GlobalCallbacks {

    /**
     * Nothing here removes these listeners. Each anonymous instance is a distinct set entry, so
     * calling register twice adds a second set of listeners.
     */
    public static void register() {
        registerWebViewInfoCallback();
        registerUnsupportedVersionReporterCallbacks();
    }

    private static void registerWebViewInfoCallback() {
        WebConfigModel.getConfigChangeManager().addListenerAndUpdateIfChanged(new ConfigChangeManager.ChangeListener() {

            @Override
            public ConfigTypes configType() {
                return ConfigTypes.WWW_MODAL;
            }

            @Override
            public void onChange(final String url) {
                // A null URL is ignored, so only a delivered address opens the page.
                if (url != null) {
                    // Queued rather than run at once, because it needs an LsFragmentActivity to
                    // start the new screen from.
                    LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {

                        @Override
                        public void run(LsFragmentActivity activity) {
                            Intent intent = new Intent(activity, WebViewInfo.class);
                            // If WebViewInfo is already in the task, the activities above it are
                            // closed instead of a new copy being stacked on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("WEBVIEWINFO_ARG_URL", url);
                            activity.startActivity(intent);
                            // After the page is started, finishes the calling activity and then
                            // tells the app it is closing.
                            activity.finish();
                            App.getInstance().appClosing();
                        }

                    });
                }
            }

            @Override
            public void onNetworkError(boolean foreground) {
                // Do nothing
            }
        });
    }

    private static void registerUnsupportedVersionReporterCallbacks() {
        WebConfigModel.getConfigChangeManager().addListenerAndUpdateIfChanged(new ConfigChangeManager.ChangeListener() {

            @Override
            public ConfigTypes configType() {
                return ConfigTypes.VERSION_CHECK_HARD;
            }

            @Override
            public void onChange(String value) {
                // Passes the raw value on, tagged as the hard level; the soft listener below does
                // the same with the soft level.
                UnsupportedVersionReporter.setReportUnsupportedVersionActivityTask(UnsupportedVersionReporter.Level.HARD, value);
            }

            @Override
            public void onNetworkError(boolean foreground) {
                // Do nothing
            }
        });

        WebConfigModel.getConfigChangeManager().addListenerAndUpdateIfChanged(new ConfigChangeManager.ChangeListener() {

            @Override
            public ConfigTypes configType() {
                return ConfigTypes.VERSION_CHECK_SOFT;
            }

            @Override
            public void onChange(String value) {
                UnsupportedVersionReporter.setReportUnsupportedVersionActivityTask(UnsupportedVersionReporter.Level.SOFT, value);
            }

            @Override
            public void onNetworkError(boolean foreground) {
                // Do nothing
            }
        });
    }
}
