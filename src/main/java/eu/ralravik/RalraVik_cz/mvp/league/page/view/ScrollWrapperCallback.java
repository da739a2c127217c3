package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;

/**
 * The league header moves up with the list until only its menu is left.
 */
public class ScrollWrapperCallback implements FragmentScrollWrapperView.Callback {
    private final ListAdapterFactoryImpl.HeaderHeightProvider headerHeightProvider;

    public ScrollWrapperCallback(ListAdapterFactoryImpl.HeaderHeightProvider headerHeightProvider) {
        this.headerHeightProvider = headerHeightProvider;
    }

    @Override
    public int getScrollRange() {
        return Math.max(0, headerHeightProvider.getHeaderHeight() - headerHeightProvider.getMenuHeight());
    }
}
