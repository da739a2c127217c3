/*
 * Handles clicks in the league page list by what the clicked item is. A LoadMoreRow runs the
 * action given at construction, an EventEntity opens its detail page through the activity's
 * navigator, and any other item is ignored.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;
import android.widget.AdapterView;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.LoadMoreRow;

/**
 * Taps on the league page list: the "load more" row runs the given action, an event opens its
 * detail.
 */
public class ContentViewOnItemClickListener implements AdapterView.OnItemClickListener {
    private final Runnable onLoadMore;

    public ContentViewOnItemClickListener(Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof LoadMoreRow) {
            onLoadMore.run();
        } else if (item instanceof EventEntity && parent.getContext() instanceof LsFragmentActivity) {
            EventEntity event = (EventEntity) item;
            ((LsFragmentActivity) parent.getContext()).getNavigation().getNavigator()
                    .showDetailPage(event.getId(), event.getSportId());
        }
    }
}
