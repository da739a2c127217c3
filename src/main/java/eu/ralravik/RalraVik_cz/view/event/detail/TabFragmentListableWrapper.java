package eu.ralravik.RalraVik_cz.view.event.detail;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * A row of a detail tab made of a model and the view manager that draws it.
 */
public class TabFragmentListableWrapper<T> implements TabFragment.TabListableInterface {
    private final T model;
    private final ConvertViewManager<T> convertViewManager;
    private final ViewType viewType;

    public TabFragmentListableWrapper(T model, ConvertViewManager<T> convertViewManager, ViewType viewType) {
        this.model = model;
        this.convertViewManager = convertViewManager;
        this.viewType = viewType;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // The convert view is passed on as given, so the manager must accept any view the list
        // hands back for this type.
        return convertViewManager.getView(settings.context(), settings.parent(), settings.convertView(), model);
    }

    /**
     * The row is drawn by its view manager only.
     */
    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ViewType getViewType() {
        // Rows of the same type should use managers that can draw into each other's views.
        return viewType;
    }
}
