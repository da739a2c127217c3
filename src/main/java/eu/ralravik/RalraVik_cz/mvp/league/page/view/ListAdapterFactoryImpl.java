package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import eu.ralravik.RalraVik_cz.mvp.league.page.model.ListRow;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.LoadMoreRow;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the adapter of the league page list: a first, empty row as high as the header drawn over
 * the list, then the rows (ListRow, or TabFragment.TabListableInterface) of the section. Rows of
 * the sport's standings draw can point at a match through the pointer listener.
 */
public class ListAdapterFactoryImpl implements TabListContentView.ListAdapterFactory {
    private static final int SPACER_VIEW_TYPE = LoadMoreRow.VIEW_TYPE + 1;

    private final int sportId;
    private final HeaderHeightProvider headerHeightProvider;
    private final DrawMatchPointerListener drawMatchPointerListener;
    private final Map<TabFragment.TabListableInterface.ViewType, View> tabListableViews = new HashMap<>();

    public ListAdapterFactoryImpl(int sportId, HeaderHeightProvider headerHeightProvider,
                                  DrawMatchPointerListener drawMatchPointerListener) {
        this.sportId = sportId;
        this.headerHeightProvider = headerHeightProvider;
        this.drawMatchPointerListener = drawMatchPointerListener;
    }

    @Override
    public ListAdapter make(final List<? extends ViewFiller.ViewFill> rows) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position == 0 ? null : row(position).getItem();
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return SPACER_VIEW_TYPE + 1;
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? SPACER_VIEW_TYPE : row(position).getViewType();
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return position != 0 && row(position).isEnabled();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (position == 0) {
                    View spacer = convertView != null ? convertView : new View(parent.getContext());
                    spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            headerHeightProvider.getHeaderHeight()));
                    return spacer;
                }
                return row(position).getView(parent.getContext(), parent, convertView);
            }

            private ListRow row(int position) {
                ViewFiller.ViewFill row = rows.get(position - 1);
                return row instanceof ListRow ? (ListRow) row : new TabListableRow((TabFragment.TabListableInterface) row);
            }
        };
    }

    /**
     * A row that draws its own view (a TabFragment.TabListableInterface, e.g. the standings) for
     * the page's sport. Its view is its own: it is not recycled for other rows, and taps go to the
     * views in it. The view is filled again for the next row of its kind, so a reload keeps what
     * is chosen in it (e.g. the standings table).
     */
    private final class TabListableRow implements ListRow {
        private final TabFragment.TabListableInterface row;

        TabListableRow(TabFragment.TabListableInterface row) {
            this.row = row;
        }

        @Override
        public View getView(Context context, ViewGroup parent, View convertView) {
            View view = row.fillView(new TabFragment.DetailTabSettings(LayoutInflater.from(context),
                    tabListableViews.get(row.getViewType()), parent, sportId));
            tabListableViews.put(row.getViewType(), view);
            return view;
        }

        @Override
        public Object getItem() {
            return row;
        }

        @Override
        public int getViewType() {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    }

    /**
     * Heights of the header over the list and of the menu at its bottom.
     */
    public interface HeaderHeightProvider {
        int getHeaderHeight();

        int getMenuHeight();
    }
}
