/*
 * Builds tab indicators and registers each one as a tab on a TabHost. createAndAddTabView makes a
 * MainTabView with the held activity's layout inflater, sets its title and its unselected and
 * selected image ids, then passes it to addMainTabView, which wraps it in a TabSpec. The activity
 * and the TabHost are mutable fields, so both methods use whatever the setters last stored.
 */
package eu.ralravik.RalraVik_cz;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TabHost;

import eu.ralravik.RalraVik_cz.view.MainTabView;

public final class TabsFactoryImpl implements TabsFactory {

    private FragmentActivity fragmentActivity;
    private TabHost tabHost;

    public TabsFactoryImpl(FragmentActivity fragmentActivity, TabHost tabHost) {
        this.fragmentActivity = fragmentActivity;
        this.tabHost = tabHost;
    }

    public final FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public final TabHost getTabHost() {
        return tabHost;
    }

    public final void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public final void setTabHost(TabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public MainTabView createAndAddTabView(String text, int unselectedImageResourceId, int selectedImageResourceId) {
        MainTabView mainTabView = new MainTabView(fragmentActivity, fragmentActivity.getLayoutInflater());
        mainTabView.setTitle(text);
        mainTabView.setUnselectedImageResourceId(unselectedImageResourceId);
        mainTabView.setSelectedImageResourceId(selectedImageResourceId);
        addMainTabView(mainTabView,text);
        return mainTabView;
    }

    public final void addMainTabView(MainTabView mainTabView, String text) {
        // The title text doubles as the tab tag, so two tabs created with the same text get the
        // same tag.
        TabHost.TabSpec spec = tabHost.newTabSpec(text);
        spec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // Every tab gets the activity's one android.R.id.tabcontent view as its content.
                // The view is looked up through the getter only when the TabHost asks, so a later
                // setFragmentActivity changes which activity is searched.
                return TabsFactoryImpl.this.getFragmentActivity().findViewById(android.R.id.tabcontent);
            }
        });
        spec.setIndicator(mainTabView);
        tabHost.addTab(spec);
    }

}
