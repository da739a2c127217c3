package eu.ralravik.RalraVik_cz.view.settings.notifications;

/**
 * The screen that hears the choice dialogs' results and hands each to the listener registered
 * under the dialog's request code.
 */
public interface NotificationCheckItemDialogListenerRegister {
    /**
     * keyHash is the request code of the dialog whose result the listener gets.
     */
    void registerListener(NotificationCheckItemDialogListener listener, int keyHash);
}
