package eu.ralravik.RalraVik_cz.view.settings.notifications;

/**
 * Hears how a setting's choice dialog ended: a row chosen, or nothing.
 */
public interface NotificationCheckItemDialogListener {
    /**
     * position is the chosen row's index in the dialog's list.
     */
    void onItemSelected(int position);

    void onCancel();
}
