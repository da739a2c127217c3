package eu.ralravik.RalraVik_cz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A settings screen showing one list (push_notifications_listview), with a loading dialog and a
 * network error dialog, at most one per lock.
 */
public abstract class SettingsSportAbstractActivity extends AppCompatActivity {
    /**
     * One dialog per lock; the lock is the key for hiding it.
     */
    private final Map<DialogManager.DialogLock, Dialog> dialogs = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_sport_notifications);
        setupListView();
    }

    /**
     * Fills the list; run again by the network error dialog's retry.
     */
    protected abstract void setupListView();

    protected void prepareListView(ListView listView) {
        listView.setSelector(R.drawable.listview_selector);
    }

    protected void showDialog(DialogManager.DialogLock dialogLock) {
        // Showing the same lock again while its dialog is up does nothing.
        if (!dialogs.containsKey(dialogLock)) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(Translate.get("TRANS_PORTABLE_LOADING"));
            // Not cancelable, so only hideDialog or onDestroy removes it.
            dialog.setCancelable(false);
            show(dialogLock, dialog);
        }
    }

    protected void hideDialog(DialogManager.DialogLock dialogLock) {
        Dialog dialog = dialogs.remove(dialogLock);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shown only when the user is left without data (inForeground); it replaces the screen's other
     * dialogs, and its retry fills the list again.
     */
    protected void showNetworkErrorDialog(DialogManager.DialogLock dialogLock, boolean inForeground) {
        // Also skipped when this lock already holds a dialog, the loading one included.
        if (!inForeground || dialogs.containsKey(dialogLock)) {
            return;
        }
        // Copied to an array, since hideDialog removes entries from the map during the loop.
        for (DialogManager.DialogLock shown : dialogs.keySet().toArray(new DialogManager.DialogLock[0])) {
            hideDialog(shown);
        }
        show(dialogLock, new AlertDialog.Builder(this)
                .setMessage(Translate.get("TRANS_PORTABLE_NETWORK_ERROR"))
                .setCancelable(false)
                .setPositiveButton(Translate.get("TRANS_PORTABLE_RETRY"), (dialog, which) -> {
                    // Removed before the list is filled again, so this lock can show a dialog
                    // again; the button closes the alert itself.
                    dialogs.remove(dialogLock);
                    setupListView();
                })
                .create());
    }

    private void show(DialogManager.DialogLock dialogLock, Dialog dialog) {
        dialogs.put(dialogLock, dialog);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Every dialog still open is dismissed here so none outlives the activity's window.
        for (Dialog dialog : dialogs.values()) {
            dialog.dismiss();
        }
        dialogs.clear();
        super.onDestroy();
    }
}
