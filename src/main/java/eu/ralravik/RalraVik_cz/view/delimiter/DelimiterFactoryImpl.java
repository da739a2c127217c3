package eu.ralravik.RalraVik_cz.view.delimiter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * The thin line between list rows.
 */
public final class DelimiterFactoryImpl {
    public static final DelimiterFactoryImpl INSTANCE = new DelimiterFactoryImpl();

    private DelimiterFactoryImpl() {
    }

    /**
     * The line shows no model, so it serves rows of any model type.
     */
    public <M> ConvertViewManager<M> makeCvm() {
        return new ConvertViewManager<M>() {
            @Override
            public View getView(Context context, ViewGroup parent, View convertView, M model) {
                return convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.fragment_event_list_delimiter, parent, false);
            }
        };
    }
}
