/*
 * Builds the global push-notification settings screen: general rows for the MYGAMES and MYTEAMS
 * notification types, sound on/off, sound choice and vibration, followed by per-sport rows that
 * SettingsSubListFiller appends once the shared SportListEntity has loaded. On Android O and later
 * the sound and vibration rows only mirror the app's notification channel, and tapping them opens
 * the system channel settings; below O they read and write PushNotificationSettings. Choosing a
 * sound first runs a storage-permission and sound-copy flow, then opens the channel settings or a
 * ringtone picker. Dialog results from list items come back through a listener map keyed by
 * request code, and tapping a sport row opens the per-sport screen.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import kotlin.Unit;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.dependency.PermissionHelper;
import eu.ralravik.RalraVik_cz.dependency.RationaleDialogFactory;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.notification.NotificationHelper;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverImpl;
import eu.ralravik.RalraVik_cz.view.SportSettingsDataHolderFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.RingtoneModel;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItemDialogListener;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItemDialogListenerRegister;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationTypeCheckItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SelectItem;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SettingsSubListFiller;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SettingsSubListFillerFactory;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SportItem;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.utils.notification.sound.Sound;
import eu.ralravik.javalib.utils.notification.sound.SoundsCopyListener;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SettingsSportNotificationsActivity extends SettingsSportAbstractActivity
		implements ListViewDialogFragment.ListViewDialogStateListener<Void>, NotificationCheckItemDialogListenerRegister {

	/**
	 * Request code for the per-sport screen; onActivityResult refreshes the list whatever request
	 * and result codes come back.
	 */
	protected static final int SETTINGS_SPORT_NOTIFICATION_BY_SPORT_ACTIVITY_REQUEST_ID = 1;

	private ListView sportListView;
	private SettingsSubListFiller subListFiller;
	private DataAdapter<DataAdapter.AdapterItem> sportAdapter;
	private SelectItem notificationSoundSelect;
	private SettingsListviewItems.CheckItem notificationSoundEnable;
	private AbstractVibrationCheckItem notificationVibration;

	/**
	 * Each lock pairs this class with one dialog type, so the loading and network-error dialogs
	 * are shown and hidden independently.
	 */
	private DialogManager.DialogLock networkErrorDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);
	private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);
	/**
	 * Keyed by the hash passed to registerListener; dialog callbacks look listeners up by the
	 * dialog's request code, so both sides must use the same key. A repeated key replaces the earlier
	 * listener.
	 */
	private HashMap<Integer, NotificationCheckItemDialogListener> notificationCheckItemDialogListenerCallbacks = new LinkedHashMap<>();
	private RationaleDialogFactory rationaleDialogFactory;
	private RingtoneModel ringtoneModel;
	private PermissionHelper permissionHelper;

	/**
	 * Runs when the permission and copy flow ends, whether it succeeded, failed or was denied. On
	 * O and later the sound is set per channel, so the system channel settings open; below O the
	 * in-app ringtone picker is shown.
	 */
	PermissionFlowCallback permissionFlowCallback = new PermissionFlowCallback() {
		@Override
		public void flowFinished() {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				openSystemNotificationChannelSettings();
			} else {
				showNotificationSoundSelector();
			}
		}
	};

	/**
	 * Runs before onCreate, so the rationale text, ringtone model and permission helper are ready
	 * before any row can be tapped.
	 */
	public SettingsSportNotificationsActivity() {
		this.rationaleDialogFactory = new RationaleDialogFactory(
				Translate.get("TRANS_PORTABLE_PERMISSION_RATIONALE_STORAGE_REQUEST"),
				Translate.get("TRANS_OK")
		);
		this.ringtoneModel = new RingtoneModel(this);
		this.permissionHelper = new PermissionHelper(rationaleDialogFactory);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refreshes the rows so they show any settings changed in the per-sport screen.
		// sportAdapter stays null until the sport list has loaded, hence the check.
		super.onActivityResult(requestCode, resultCode, data);

		if (sportAdapter != null) {
			sportAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setupListView() {
		sportListView = findViewById(R.id.push_notifications_listview);
		// These three rows must exist before getListItems runs in onLoadFinished, and before
		// onResume reads them on O and later.
		notificationSoundEnable = getSoundEnabledCheckItem();
		notificationSoundSelect = new SelectItem(5004L, Translate.get("TRANS_SETTINGS_NOTIFICATION_SOUND_SELECT"), getNotificationSoundName(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startCopyFlow(permissionFlowCallback);
			}
		});
		notificationVibration = getVibrationEnabledCheckItem();

		prepareListView(sportListView);
		sportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Sport rows are recognised by their view holder tag and open the per-sport screen
				// with that sport's id. Any other row is looked up by position, and only a
				// SelectItem reacts, by running its own click listener.
				if (view.getTag() instanceof SportItem.SportItemViewHolder) {
					Intent sportNotificationBySportIntent = new Intent(SettingsSportNotificationsActivity.this, SettingsSportNotificationsBySportActivity.class);
					sportNotificationBySportIntent.putExtra("ATTRIBUTE_SPORT_ID", ((SportItem.SportItemViewHolder) view.getTag()).getSportId());
					sportNotificationBySportIntent.putExtra("ATTRIBUTE_SETTING_TYPE", SportSettingsDataHolderFactory.SettingsTypes.NOTIFICATIONS_BY_SPORT);
					startActivityForResult(sportNotificationBySportIntent, SETTINGS_SPORT_NOTIFICATION_BY_SPORT_ACTIVITY_REQUEST_ID);
				} else {
					DataAdapter.AdapterItem item = sportAdapter.getItem(position);
					if(item instanceof SelectItem) {
						((SelectItem)item).getOnClickListener().onClick(view);
					}
				}
			}
		});

		// Builds no list itself; the adapter is created in onLoadFinished once the shared sport
		// list arrives.
		updateSportListEntitySharedInstance();
	}

	private void openSystemNotificationChannelSettings() {
		startActivity(NotificationHelper.getInstance(getApplicationContext())
				.getChannelSettingIntent(getApplicationContext(), NotificationExecutorImpl.CHANNEL_ID));
	}

	/**
	 * Below O the switch stores the choice in PushNotificationSettings. On O and later the switch
	 * cannot be clicked, checked changes are ignored, the state is read from the channel, and
	 * tapping the row opens the channel settings.
	 */
	private SettingsListviewItems.CheckItem getSoundEnabledCheckItem() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return new AbstractSoundEnabledCheckItem() {
				@Override
				public void onCheckedChanged(boolean isChecked) {
					PushNotificationSettings.getInstance().setSoundEnabled(isChecked);
				}

				@Override
				public boolean isChecked() {
					return PushNotificationSettings.getInstance().isSoundEnabled();
				}
			};
		} else {
			return new AbstractSoundEnabledCheckItem() {
				private View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openSystemNotificationChannelSettings();
					}
				};

				@Override
				public void onCheckedChanged(boolean isChecked) {
				}

				@Override
				public boolean isChecked() {
					return NotificationHelper.getInstance(getApplicationContext()).isChannelSoundEnabled();
				}

				@Override
				protected View.OnClickListener getOnItemClickListener() {
					return onClickListener;
				}

				@Override
				protected boolean switchNotClickable() {
					return true;
				}
			};
		}
	}

	@Override
	public void onListViewDialogItemSelected(PositionHolder positionHolder, DialogItem<Void> item, int requestCode) {
		// The request code is the key used in registerListener; an unknown key is ignored.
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

	private abstract class AbstractSoundEnabledCheckItem extends SettingsListviewItems.CheckItem {
		@Override
		public String getName() { return Translate.get("TRANS_SETTINGS_NOTIFICATION_SOUND"); }

		/**
		 * Fixed row id; the vibration row uses 5005 and the sound picker 5004.
		 */
		@Override
		public long getItemId() {
			return 5003;
		}

		@Override
		public int getNotificationIconRes() { return 0; }
	}

	private abstract class AbstractVibrationCheckItem extends SettingsListviewItems.CheckItem {
		@Override
		public long getItemId() { return 5005; }

		@Override
		public String getName() {
			return Translate.get("TRANS_SETTINGS_NOTIFICATION_VIBRATION");
		}

		@Override
		public int getNotificationIconRes() {
			return 0;
		}
	}

	/**
	 * Follows the same split as the sound row: below O the value lives in
	 * PushNotificationSettings, on O and later it comes from the channel and the row opens the
	 * system settings.
	 */
	private AbstractVibrationCheckItem getVibrationEnabledCheckItem() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return new AbstractVibrationCheckItem() {

				@Override
				public void onCheckedChanged(boolean isChecked) {
					PushNotificationSettings.getInstance().setVibrationEnabled(isChecked);
				}

				@Override
				public boolean isChecked() {
					return PushNotificationSettings.getInstance().isVibrationEnabled();
				}
			};
		} else {
			return new AbstractVibrationCheckItem() {

				@Override
				protected boolean switchNotClickable() { return true; }

				@Override
				protected View.OnClickListener getOnItemClickListener() {
					return new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openSystemNotificationChannelSettings();
						}
					};
				}

				@Override
				public void onCheckedChanged(boolean isChecked) {
				}

				@Override
				public boolean isChecked() {
					return NotificationHelper.getInstance(getApplicationContext()).isChannelVibrationEnabled();
				}
			};
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user may have changed the channel in the system settings opened from this screen, so
		// the sound and vibration switches are read again on every resume.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			setUpByChannelSettings();
		}
	}

	private void setUpByChannelSettings() {
		notificationSoundEnable.setChecked(NotificationHelper.getInstance(getApplicationContext()).isChannelSoundEnabled());
		notificationVibration.setChecked(NotificationHelper.getInstance(getApplicationContext()).isChannelVibrationEnabled());
	}

	/**
	 * The rows come in a fixed order: an empty row, a header, the two type toggles, the sound
	 * switch, the sound picker and the vibration switch, and then whatever subListFiller appends.
	 * subListFiller is set only in onLoadFinished, so this must not run earlier.
	 */
	public List<DataAdapter.AdapterItem> getListItems() {
		List<DataAdapter.AdapterItem> list = new ArrayList<>();

		list.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 5999L));
		list.add(SettingsListviewItems.makeHeader(5000, Translate.get("TRANS_NOTIFICATION_SETTINGS_GENERAL_SETTINGS")));
		list.add(new NotificationTypeCheckItem(GlobalTypes.MYGAMES));
		list.add(new NotificationTypeCheckItem(GlobalTypes.MYTEAMS));
		list.add(notificationSoundEnable);
		list.add(notificationSoundSelect);
		list.add(notificationVibration);

		subListFiller.fill(list);

		return list;
	}

	/**
	 * On O and later the label stays empty because the channel owns the sound. Below O the stored
	 * name wins; without one the title of the system's default notification ringtone is used, and
	 * if no default exists the label is empty.
	 */
	private String getNotificationSoundName() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return "";
		}
		String notificationName = Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME);
		if (notificationName != null) {
			return notificationName;
		}

		final Ringtone ringtone = getDefaultRingtone();
		if (ringtone == null) {
			return "";
		}

		notificationName = ringtone.getTitle(this);
		return notificationName;
	}

	private void showNotificationSoundSelector() {
		// The loading dialog stays up while the ringtone model works. The first callback receives
		// the chosen sound's name, puts it on the picker row and redraws the list; the second
		// hides the dialog.
		showDialog(loadingDialogLock);
		ringtoneModel.selectSound(new kotlin.jvm.functions.Function1<String, Unit>() {
			@Override
			public Unit invoke(String soundName) {
				notificationSoundSelect.setSelectedItemLabel(soundName);
				sportAdapter.notifyDataSetChanged();
				return null;
			}
		}, new kotlin.jvm.functions.Function0<Unit>() {
			@Override
			public Unit invoke() {
				hideDialog(loadingDialogLock);
				return null;
			}
		});
	}

	private Ringtone getDefaultRingtone() {
		// Returns null when the system has no default notification sound set.
		final Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
		if (uri == null) {
			return null;
		}

		return RingtoneManager.getRingtone(getApplicationContext(), uri);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Releases the ringtone model's loader and calls remove on the sport-list callbacks, whose
		// onLoadFinished works on this activity's views.
		ringtoneModel.recycleLoader();
		sportListEntityCallbacks.remove();
	}

	private void updateSportListEntitySharedInstance() {
		// The loading dialog is hidden in onLoadFinished; on a network error the error dialog is
		// shown instead.
		showDialog(loadingDialogLock);
		SportListEntity.updateSharedInstance(sportListEntityCallbacks);
	}

	private final SportListEntity.SharedUpdaterCallbacks sportListEntityCallbacks = new SportListEntity.SharedUpdaterCallbacks() {

		@Override
		public void onLoadFinished(SportListEntity sportListEntity) {
			// Each load builds a new filler with its own dialog helpers. The data-change callback
			// is null-guarded because the filler gets it while getListItems is still running,
			// before sportAdapter is assigned. This activity is passed as the dialog listener
			// register.
			final SettingsSportNotificationsBySportActivity.DialogManagerHandler dialogManagerHandler =
					new SettingsSportNotificationsBySportActivity.DialogManagerHandler(SettingsSportNotificationsActivity.this, "list_view_dialog_tag");
			final ListViewDialogFragmentFactoryImpl listViewDialogFragmentFactory = new ListViewDialogFragmentFactoryImpl();
			final DialogItemFactory dialogItemFactory = new DialogItemFactory();
			final PositionHolderFactory positionHolderFactory = new PositionHolderFactory();

			subListFiller = SettingsSubListFillerFactory.makeInstance(
					sportListEntity,
					sportFilter,
					() -> {
						if (sportAdapter != null) {
							sportAdapter.notifyDataSetChanged();
						}
					},
					SettingsSportNotificationsActivity.this,
					Sports.getDefaultSport(),
					dialogManagerHandler,
					listViewDialogFragmentFactory,
					dialogItemFactory,
					positionHolderFactory,
					IconResourceResolverImpl.getInstance());

			// Order matters: the filler must exist before getListItems calls fill on it, and the
			// adapter before the list view can use it.
			List<DataAdapter.AdapterItem> listItems = getListItems();
			sportAdapter = new CustomListView.Adapter<>(SettingsSportNotificationsActivity.this, listItems, SettingsListviewItems.ViewTypes.getCount());
			sportListView.setAdapter(sportAdapter);

			hideDialog(loadingDialogLock);
		}

		@Override
		public void onNetworkError(boolean statusChanged) {
			showNetworkErrorDialog(networkErrorDialogLock, statusChanged);
		}

		@Override
		public void onRestart() { }

		@Override
		public void onRefresh() {}
	};

	private SettingsListviewItems.SportFilter sportFilter = new SettingsListviewItems.SportFilter() {

		// Taken once when the field is initialised; each sport is kept or dropped by
		// PushNotificationSettings.isAllowed.
		private PushNotificationSettings pushNotificationSettings = PushNotificationSettings.getInstance();

		@Override
		public boolean isAllowed(Sport sport) {
			return pushNotificationSettings.isAllowed(sport);
		}
	};

	@Override
	public void registerListener(NotificationCheckItemDialogListener listener, int keyHash) {
		notificationCheckItemDialogListenerCallbacks.put(keyHash, listener);
	}

	/**
	 * A single step that says the permission and copy flow has ended, whatever the outcome.
	 */
	private interface PermissionFlowCallback {
		void flowFinished();
	}

	private void startCopyFlow(final PermissionFlowCallback permissionFlowCallback) {
		// The helper calls the passed function to go on with the copy. When a system permission
		// dialog is shown instead, its answer arrives in onRequestPermissionsResult.
		permissionHelper.requestStoragePermission(this, new kotlin.jvm.functions.Function0<Unit>() {
			@Override
			public Unit invoke() {
				copySoundsToExternalStorageAndRegister(permissionFlowCallback);
				return null;
			}
		});
	}

	private void copySoundsToExternalStorageAndRegister(final PermissionFlowCallback copyPermissionFlowCallback) {
		// One Sound is collected for each SoundTypes value. A copy error is logged at ERROR level
		// through Kocka and still ends the flow, so the user can always go on to choose a sound.
		List<Sound> sounds = new ArrayList<>();
		for (SoundTypes soundType : SoundTypes.values()) {
			sounds.add(soundType.getSound());
		}

		App.getSoundManager().copyRawAssetsToExternalStorage(sounds, new SoundsCopyListener() {
			@Override
			public void copyFinished() {
				copyPermissionFlowCallback.flowFinished();
			}

			@Override
			public void copyError(final String message) {
				Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
					@Override
					public void onEnabled(LogManager logManager) {
						logManager.log("Error when copying sound files - " + message);
					}
				});

				copyPermissionFlowCallback.flowFinished();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		// The storage request code is PermissionHelper's;
		// a denial or an empty result still completes the flow.
		switch(requestCode) {
			// storage permission request
			case PermissionHelper.STORAGE_REQUEST_CODE:
				// Only the first grant result is checked; other request codes fall through
				// untouched.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					copySoundsToExternalStorageAndRegister(permissionFlowCallback);
				} else {
					permissionFlowCallback.flowFinished();
				}
				break;
		}
	}
}
