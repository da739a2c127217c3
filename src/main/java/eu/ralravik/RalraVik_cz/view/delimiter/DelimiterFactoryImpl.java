/*
 * Produces the separator row in two forms from a single inflation path. makeCvm returns a generic
 * ConvertViewManager, and makeForDetail wraps one of these as a detail-tab list item. The
 * separator carries no data, so a recycled view is returned unchanged.
 */
package eu.ralravik.RalraVik_cz.view.delimiter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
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
                // Since there is nothing to bind, a recycled convertView is returned as it is;
                // only a missing one causes the delimiter layout to be inflated.
                return convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.fragment_event_list_delimiter, parent, false);
            }
        };
    }

    /**
     * The line as a row of a detail tab.
     */
    public TabFragment.TabListableInterface makeForDetail() {
        // One manager is made for each detail item and reused across its fillView calls. Passing
        // null as the model works because the manager never reads it.
        final ConvertViewManager<Object> convertViewManager = makeCvm();
        return new TabFragment.TabListableInterface() {
            @Override
            public View fillView(TabFragment.DetailTabSettings settings) {
                return convertViewManager.getView(settings.context(), settings.parent(), settings.convertView(), null);
            }

            @Override
            public ViewFiller.ViewModel viewModel() {
                // This always throws, so code handling tab items must not ask a DELIMITER item for
                // its model.
                throw new UnsupportedOperationException();
            }

            @Override
            public ViewType getViewType() {
                // This is the type by which callers tell this item apart from data rows.
                return ViewType.DELIMITER;
            }
        };
    }
}
