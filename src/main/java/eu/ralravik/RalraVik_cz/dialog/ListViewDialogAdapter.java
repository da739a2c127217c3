/*
 * An array-backed adapter that draws each dialog entry as a single text row. The row whose index
 * equals the selection's group position gets a bold typeface and the selected background colour.
 * Every other row gets the regular typeface and a selector drawable. Rows are inflated once and
 * reused through a ViewHolder kept in the view tag. setSelection only swaps the stored position,
 * so visible rows change only when getView runs again, for example after notifyDataSetChanged.
 */
package eu.ralravik.RalraVik_cz.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

public class ListViewDialogAdapter extends ArrayAdapter<Object> implements DialogListViewAdapter {


	private LayoutInflater inflater;
	private PositionHolder selection;
	private final TypefaceProvider typeface;

	public static class ViewHolder {
		public TextView label;
		public View container;
	}

	public ListViewDialogAdapter(final Context context,  LayoutInflater inflater, final int resource, final Object[] objects, PositionHolder selection, TypefaceProvider typeface) {
		super(context, resource, objects);
		this.inflater = inflater;
		this.selection = selection;
		this.typeface = typeface;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		try {
			if (view != null) {
				// A recycled view already carries the holder set below, so its children are not
				// looked up again.
				holder = (ViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.listview_dialog_item_layout, parent, false);
				holder = new ViewHolder();
				holder.label = view.findViewById(R.id.item_label);
				holder.container = view.findViewById(R.id.item_container);
				view.setTag(holder);
			}
			// Only the group index is compared; the holder's child index plays no part in this
			// flat list.
			if (position == selection.getGroupPosition()) {
				holder.label.setTypeface(typeface.getBold());
				holder.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fcl_dialog_selected_item));
			} else {
				holder.label.setTypeface(typeface.getRegular());
				holder.container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.listview_selector));
			}
			// Items are cast to DialogItem, so each element of the array passed in must be one. A
			// null item shows an empty label.
			DialogItem item = (DialogItem) getItem(position);
			holder.label.setText(item != null ? item.getTitle() : "");
		} catch (final Throwable throwable) {
			// Any failure while binding is logged and swallowed, so the row is still returned as
			// far as it got.
			Kocka.logToCrashlytics(Level.ERROR, logManager -> logManager.logException("Problem with setting background on dialog view row.", throwable));
		}

		return view;
	}

	@Override
	public void setSelection(PositionHolder selection) {
		this.selection = selection;
	}
}
