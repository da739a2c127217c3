/*
 * Adapts a SettingsHolder to a checkable row in the notification settings list. For plain rows the
 * check box writes the holder's first Type straight through setEnabled. For grouped rows of
 * ItemGroup.SELECT, checking the box or tapping a checked row opens a list dialog of the holder's
 * Types instead. Before the dialog is shown, the item registers itself under the holder id, and
 * the dialog reports back through onItemSelected or onCancel. Those callbacks write the choice
 * into the holder and ask the DataChangeListener to redraw. typeItems is the state shared between
 * opening the dialog and those callbacks.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SettingsSportNotificationsBySportActivity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.SettingsHolder;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Type;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class NotificationCheckItem extends SettingsListviewItems.CheckItem implements NotificationCheckItemDialogListener {

    /**
     * Set only when a dialog is opened; the callbacks treat null as no dialog yet and do nothing.
     */
    private ArrayList<Type> typeItems;

    private final SettingsHolder settingsHolder;
    private final NotificationCheckItemDialogListenerRegister callbackRegister;
    private SettingsSportNotificationsBySportActivity.DialogManagerHandler dialogManagerHandler;
    private ListViewDialogFragmentFactory listViewDialogFragmentFactory;
    private final DialogItemFactory dialogItemFactory;
    private final PositionHolderFactory positionHolderFactory;
    private final DataChangeListener dataChangeListener;
    private int incidentIcon;

    public enum ItemGroup {
        SELECT, GROUP
    }

    /**
     * Tapping the row reopens the chooser, but only while the holder is checked.
     */
    private final View.OnClickListener onItemSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (settingsHolder.isChecked()) {
                openSelectDialog(settingsHolder);
            }
        }
    };

    public NotificationCheckItem(SettingsHolder settingsHolder,
                                  DataChangeListener dataChangeListener,
                                  NotificationCheckItemDialogListenerRegister callbackRegister,
                                  SettingsSportNotificationsBySportActivity.DialogManagerHandler dialogManagerHandler,
                                  ListViewDialogFragmentFactory listViewDialogFragmentFactory,
                                  DialogItemFactory dialogItemFactory,
                                  PositionHolderFactory positionHolderFactory,
                                  int incidentIcon) {
        this.settingsHolder = settingsHolder;
        this.dataChangeListener = dataChangeListener;
        this.callbackRegister = callbackRegister;
        this.dialogManagerHandler = dialogManagerHandler;
        this.listViewDialogFragmentFactory = listViewDialogFragmentFactory;
        this.dialogItemFactory = dialogItemFactory;
        this.positionHolderFactory = positionHolderFactory;
        this.incidentIcon = incidentIcon;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Grouped SELECT rows pick their Type through the dialog, and unchecking one disables the
        // first Type and refreshes the list. Other rows toggle the first Type directly, without a
        // refresh. Both branches expect the holder to have at least one item.
        if (settingsHolder.isGrouped() && settingsHolder.getItemGroup() == ItemGroup.SELECT){
            if (isChecked) {
                openSelectDialog(settingsHolder);
            } else {
                settingsHolder.setEnabled(settingsHolder.getItems().get(0), false);
                dataChangeListener.notifyDataSetChanged();
            }
        } else {
            settingsHolder.setEnabled(settingsHolder.getItems().get(0), isChecked);
        }
    }

    @Override
    protected View.OnClickListener getOnItemClickListener() {
        // Returns null for every other row, so only checked grouped SELECT rows respond to taps.
        return settingsHolder.isGrouped() && settingsHolder.isChecked() && settingsHolder.getItemGroup() == ItemGroup.SELECT
                ? onItemSelectClickListener
                : null;
    }

    @Override
    public boolean isChecked() {
        return settingsHolder.isChecked();
    }

    @Override
    public String getName() {
        return settingsHolder.getName();
    }

    @Override
    public long getItemId() {
        return settingsHolder.getId();
    }

    @Override
    public int getNotificationIconRes() {
        return incidentIcon;
    }

    /**
     * Registration under the holder id happens before showDialog, and the same id is passed to the
     * dialog, so the dialog's result can be routed back to this item.
     */
    private void openSelectDialog(SettingsHolder settingsHolder){
        typeItems = settingsHolder.getItems();
        Type currentItem = settingsHolder.getEnabled();
        DialogItems dialogItems= getDialogItems(typeItems, currentItem);
        callbackRegister.registerListener(this, settingsHolder.getId());

        ListViewDialogFragment dialogFragment = listViewDialogFragmentFactory.createForActivity(
                positionHolderFactory.makePositionHolder(dialogItems.selected),
                0,
                settingsHolder.getGroupName(),
                R.color.black,
                dialogItems.items,
                true,
                settingsHolder.getId()
        );
        dialogManagerHandler.showDialog(dialogFragment);
    }

    /**
     * Matches the current Type by reference. Example: items [A, B, C] with B enabled give three
     * labels named for the holder's sport and selected 1. If the current Type isn't in the list,
     * selected stays -1.
     */
    DialogItems getDialogItems(ArrayList<Type> items, Type selected){
        DialogItems dialogItems = new DialogItems();
        dialogItems.items = new ArrayList<>(items.size());
        dialogItems.selected = -1;
        int i = 0;
        for (Type type : items) {
            if (type == selected) {
                dialogItems.selected = i;
            }
            final String typeName = type.getTypeName(this.settingsHolder.getSport());
            dialogItems.items.add(dialogItemFactory.makeDialogItem(typeName));
            i++;
        }
        return dialogItems;
    }

    @Override
    public void onItemSelected(int position) {
        if (typeItems != null){
            // position indexes typeItems, which is in the same order as the labels built in
            // getDialogItems.
            Type enabled = typeItems.get(position);
            settingsHolder.setEnabled(enabled, true);
            dataChangeListener.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling changes something only when the holder isn't checked: the first Type is
        // written as disabled and the list is refreshed. The size check guards get(0) against an
        // empty list.
        if (typeItems != null && typeItems.size() != 0 && !settingsHolder.isChecked()) {
            settingsHolder.setEnabled(typeItems.get(0), false);
            dataChangeListener.notifyDataSetChanged();
        }
    }

    public interface DataChangeListener {
        void notifyDataSetChanged();
    }

    /**
     * Dialog labels in item order, plus the index to preselect, or -1 for none.
     */
    public class DialogItems {
        public List<DialogItem<Void>> items;
        public int selected;
    }
}
