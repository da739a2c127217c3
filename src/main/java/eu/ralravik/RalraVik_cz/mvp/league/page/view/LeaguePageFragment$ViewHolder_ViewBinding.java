/*
 * Binds the fields of a LeaguePageFragment.ViewHolder to views found in a source view. The
 * constructor sets each field from its id, and unbind sets them all back to null, once only.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.mvp.view.MenuViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;

/**
 * Binding of LeaguePageFragment.ViewHolder, under the name ButterKnife looks up for the nested
 * class.
 */
public class LeaguePageFragment$ViewHolder_ViewBinding implements Unbinder {
    private LeaguePageFragment.ViewHolder target;

    public LeaguePageFragment$ViewHolder_ViewBinding(LeaguePageFragment.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into the message.
        target.menuView = Utils.findRequiredViewAsType(source, R.id.league_page_menu, "field 'menuView'", MenuViewImpl.class);
        target.tabsContentView = Utils.findRequiredViewAsType(source, R.id.league_page_list, "field 'tabsContentView'", TabListContentView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.league_page_scroll_wrapper, "field 'headerView'", FragmentScrollWrapperView.class);
        // Plain View fields need only findRequiredView, with no type check.
        target.headerContainer = Utils.findRequiredView(source, R.id.league_page_header_container, "field 'headerContainer'");
        target.leagueHeaderView = Utils.findRequiredViewAsType(source, R.id.league_page_header, "field 'leagueHeaderView'", LeagueHeaderView.class);
        target.contentWrapper = Utils.findRequiredView(source, R.id.league_page_content, "field 'contentWrapper'");
    }

    @Override
    public void unbind() {
        LeaguePageFragment.ViewHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its holder first, so it keeps no reference after unbinding.
        this.target = null;
        target.menuView = null;
        target.tabsContentView = null;
        target.headerView = null;
        target.headerContainer = null;
        target.leagueHeaderView = null;
        target.contentWrapper = null;
    }
}
