/*
 * A settings row that shows a label and the setting's current value, drawn from the
 * settings_spinner layout. It does not attach its click listener to the view itself. The list
 * fetches the listener through getOnClickListener. After a choice, setSelectedItemLabel swaps in
 * the new value, which appears on the next redraw.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

/**
 * A row naming a setting and its current value; the list calls its click listener.
 */
public class SelectItem implements DataAdapter.AdapterItem {
    private final long id;
    private final String label;
    /**
     * Not final, so that a choice made later can replace the value shown.
     */
    private String value;
    private final View.OnClickListener onClickListener;

    public SelectItem(long id, String label, String value, View.OnClickListener onClickListener) {
        this.id = id;
        this.label = label;
        this.value = value;
        this.onClickListener = onClickListener;
    }

    /**
     * The row never sets this on its view; whoever handles list clicks has to fetch it and call
     * it.
     */
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Shown once the list is redrawn.
     */
    public void setSelectedItemLabel(String value) {
        this.value = value;
    }

    @Override
    public long getItemId() {
        return id;
    }

    @Override
    public int getViewType() {
        return SettingsListviewItems.ViewTypes.SELECT_ITEM.ordinal();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // Both texts are set on every fill, so a recycled view that showed another setting's label
        // and value is fully overwritten.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_spinner, parent, false);
        ((TextView) view.findViewById(R.id.spinnerLabel)).setText(label);
        ((TextView) view.findViewById(R.id.spinnerSelected)).setText(value);
        return view;
    }
}
