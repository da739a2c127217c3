/*
 * Builds the rows of the settings lists as DataAdapter items. Each row reports a fixed id, a view
 * type taken from a ViewTypes ordinal, and a view that reuses the convertView it is given. The
 * empty row and the header are anonymous items made by the two factory methods. CheckItem leaves
 * its state, name, id and icon to subclasses, and fills its switch so that drawing a state is
 * never reported back as a user change.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

/**
 * Rows of the settings lists.
 */
public class SettingsListviewItems {

    public enum ViewTypes {
        /**
         * Each row's getViewType returns one of these ordinals, so reordering the constants
         * changes the numbers the list sees for every kind of row.
         */
        EMPTY_ROW, HEADER, CHECK_ITEM, SELECT_ITEM, SPORT_ITEM;

        public static int getCount() {
            // Five kinds of row here, one more than the largest ordinal any row returns, which is
            // 4 for SPORT_ITEM.
            return values().length;
        }
    }

    public interface SportFilter {
        /**
         * SettingsSubListFillerImpl asks this for each sport and adds a row only when it returns
         * true.
         */
        boolean isAllowed(Sport sport);
    }

    /**
     * A blank 16 dp row.
     */
    public static DataAdapter.AdapterItem makeEmptyRow(final Context context, final long id) {
        return new DataAdapter.AdapterItem() {
            @Override
            public long getItemId() {
                return id;
            }

            @Override
            public int getViewType() {
                return ViewTypes.EMPTY_ROW.ordinal();
            }

            @Override
            public View getView(View convertView, ViewGroup parent) {
                // A recycled blank row is returned as it is, because it holds nothing that needs
                // refilling.
                if (convertView != null) {
                    return convertView;
                }
                View view = new View(context);
                // Full width, with a height of 16 passed through Common.dimensionToPx.
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Common.dimensionToPx(16)));
                return view;
            }
        };
    }

    public static DataAdapter.AdapterItem makeHeader(final long id, final String title) {
        return new DataAdapter.AdapterItem() {
            @Override
            public long getItemId() {
                return id;
            }

            @Override
            public int getViewType() {
                return ViewTypes.HEADER.ordinal();
            }

            @Override
            public View getView(View convertView, ViewGroup parent) {
                // A reused header view still gets this header's title, since it may have shown
                // another one before.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_header, parent, false);
                ((TextView) view.findViewById(R.id.settings_header_title)).setText(title);
                return view;
            }
        };
    }

    /**
     * A row with an icon, a name and a switch. The switch shows isChecked and reports its changes
     * to onCheckedChanged; a click on the row flips it, unless the item has its own click.
     */
    public abstract static class CheckItem implements DataAdapter.AdapterItem {
        /**
         * The switch of the view this item filled last. Because rows are recycled, another item
         * may have filled that view since, and the switch's tag shows which item did.
         */
        private CompoundButton checkSwitch;

        public abstract void onCheckedChanged(boolean isChecked);

        public abstract boolean isChecked();

        public abstract String getName();

        @Override
        public abstract long getItemId();

        /**
         * 0 for no icon.
         */
        public abstract int getNotificationIconRes();

        /**
         * The row's own click; null when a click flips the switch.
         */
        protected View.OnClickListener getOnItemClickListener() {
            return null;
        }

        /**
         * True when the switch only shows the state and takes no touch.
         */
        protected boolean switchNotClickable() {
            return false;
        }

        /**
         * Shows the state on the item's switch without reporting it as a change.
         */
        public void setChecked(boolean checked) {
            // The tag check skips the update when the switch now belongs to another CheckItem, so
            // this item's state is not painted on someone else's row.
            if (checkSwitch != null && checkSwitch.getTag() == this) {
                showChecked(checked);
            }
        }

        @Override
        public int getViewType() {
            return ViewTypes.CHECK_ITEM.ordinal();
        }

        @Override
        public View getView(View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_check_item, parent, false);
            ImageView icon = (ImageView) view.findViewById(R.id.settings_check_item_icon);
            icon.setImageResource(getNotificationIconRes());
            // A resource of 0 hides the icon, so rows without an icon take up no space for one.
            icon.setVisibility(getNotificationIconRes() == 0 ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.settings_check_item_name)).setText(getName());
            checkSwitch = (CompoundButton) view.findViewById(R.id.settings_check_item_switch);
            // The tag marks this item as the switch's current owner, which setChecked checks
            // before it draws anything.
            checkSwitch.setTag(this);
            checkSwitch.setClickable(!switchNotClickable());
            showChecked(isChecked());
            // A row's own click wins. With no own click and a switch that takes no touch, the row
            // gets no click at all; otherwise a tap anywhere on the row flips the switch.
            View.OnClickListener onItemClickListener = getOnItemClickListener();
            if (onItemClickListener != null) {
                view.setOnClickListener(onItemClickListener);
            } else if (switchNotClickable()) {
                view.setOnClickListener(null);
            } else {
                // A final local copy, so the click always toggles this view's switch, even after
                // checkSwitch points to another view.
                final CompoundButton rowSwitch = checkSwitch;
                view.setOnClickListener(v -> rowSwitch.toggle());
            }
            return view;
        }

        private void showChecked(boolean checked) {
            // The listener is removed while the state is set, so drawing a state never calls
            // onCheckedChanged. It is put back afterwards, so later user toggles are reported.
            checkSwitch.setOnCheckedChangeListener(null);
            checkSwitch.setChecked(checked);
            checkSwitch.setOnCheckedChangeListener((button, isChecked) -> onCheckedChanged(isChecked));
        }
    }
}
