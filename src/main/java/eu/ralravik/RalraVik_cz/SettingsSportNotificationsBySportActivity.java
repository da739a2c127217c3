/*
 * Shows the notification settings for one sport, picked by the ATTRIBUTE_SPORT_ID intent extra.
 * The list holds an empty row, a header built from that sport's config menu name, and one
 * NotificationCheckItem for each settings holder that PushNotificationSettings allows for the
 * sport. Dialog results reach those items through a listener map keyed by request code, as on the
 * global screen. DialogManagerHandler, which shows list dialogs under a fixed tag, is also used by
 * the global screen.
 */
package eu.ralravik.RalraVik_cz;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.SettingsHolder;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolver;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverImpl;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItemDialogListener;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItemDialogListenerRegister;
import eu.ralravik.sharedlib.config.Config;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Settings;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SettingsSportNotificationsBySportActivity extends SettingsSportAbstractActivity
implements ListViewDialogFragment.ListViewDialogStateListener<Void>, NotificationCheckItemDialogListenerRegister {

	private CustomListView.Adapter<DataAdapter.AdapterItem> sportAdapter;

	private HashMap<Integer, NotificationCheckItemDialogListener> notificationCheckItemDialogListenerCallbacks = new LinkedHashMap<>();
	private Config config;
	private Sport sport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The sport and config are set before super.onCreate, so they are ready if the base class
		// builds the list then; getListItems reads both. An intent without extras throws
		// NullPointerException here, and a missing id reads as 0.
		sport = Sports.getById(getIntent().getExtras().getInt("ATTRIBUTE_SPORT_ID"));
		config = ConfigResolver.getInstance().forSettings(Settings.getDefaultFor(sport.getId()));
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupListView() {
		CustomListView sportListView = findViewById(R.id.push_notifications_listview);
		prepareListView(sportListView);

		List<DataAdapter.AdapterItem> listItems = getListItems();
		sportAdapter = new CustomListView.Adapter<>(this, listItems, SettingsListviewItems.ViewTypes.getCount());
		sportListView.setAdapter(sportAdapter);
	}

	public List<DataAdapter.AdapterItem> getListItems() {
		List<DataAdapter.AdapterItem> list = new ArrayList<>();
		PushNotificationSettings pushNotificationSettings = PushNotificationSettings.getInstance();

		final DialogItemFactory dialogItemFactory = new DialogItemFactory();
		final PositionHolderFactory positionHolderFactory = new PositionHolderFactory();

		list.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 5999L));
		// The header joins the two parts with " - ", for example menu name "X" gives "X - "
		// followed by the translated title.
		list.add(SettingsListviewItems.makeHeader(
				5000,
				config.names().menuName() + " - " + Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS"))
		);

		// Reads sportAdapter only when called, and setupListView assigns it right after this list
		// is built.
		NotificationCheckItem.DataChangeListener dataChangeListener = () -> sportAdapter.notifyDataSetChanged();

		DialogManagerHandler dialogManagerHandler = new DialogManagerHandler(this, "list_view_dialog_tag");
		ListViewDialogFragmentFactoryImpl listViewDialogFragmentFactory = new ListViewDialogFragmentFactoryImpl();

		IconResourceResolver iconResourceResolver = IconResourceResolverImpl.getInstance();

		for(SettingsHolder holder : pushNotificationSettings.getAllowed(sport)) {
			// The icon stays 0 unless the sport's config is valid; otherwise it comes from the
			// config's notification icon for the holder's icon type.
			int iconResID = 0;
			Config config = ConfigResolver.getInstance().forSettings(Settings.getDefaultFor(sport.getId()));
			if (ConfigResolver.getInstance().isValid(config)) {
				iconResID = iconResourceResolver.resolve(config.notifications().getNotificationIcon(holder.getIconType()));
			}
			list.add(new NotificationCheckItem(holder, dataChangeListener, this, dialogManagerHandler, listViewDialogFragmentFactory, dialogItemFactory, positionHolderFactory, iconResID));
		}

		return list;
	}

	@Override
	public void onListViewDialogItemSelected(PositionHolder positionHolder, DialogItem<Void> item, int requestCode) {
		// The dialog's request code is the key an item used in registerListener; an unknown code
		// is ignored.
		NotificationCheckItemDialogListener listener = notificationCheckItemDialogListenerCallbacks.get(requestCode);
		if (listener != null) {
			listener.onItemSelected(positionHolder.getGroupPosition());
		}
	}

	@Override
	public void onCancelListViewDialog(int requestCode) {
		NotificationCheckItemDialogListener listener = notificationCheckItemDialogListenerCallbacks.get(requestCode);
		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	public void onItemChosen(Object data) {

	}

	/**
	 * Binds one activity and one fragment tag, so every dialog shown through it goes to that
	 * activity's support fragment manager under that tag.
	 */
	public static class DialogManagerHandler {

		private DialogManager dialogManager = new DialogManager();
		private AppCompatActivity activity;
		private String tag;

		public DialogManagerHandler(AppCompatActivity activity, String tag) {
			this.activity = activity;
			this.tag = tag;
		}

		public void showDialog(DialogFragment fragment) {
			dialogManager.showDialog(activity.getSupportFragmentManager(), fragment, tag);
		}
	}

	@Override
	public void registerListener(NotificationCheckItemDialogListener listener, int keyHash) {
		notificationCheckItemDialogListenerCallbacks.put(keyHash, listener);
	}
}
