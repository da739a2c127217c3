package eu.ralravik.javalib.tabMenu;

import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * One tab of a detail menu: its title, the analytics event its opening sends and the menu of its
 * own sub-tabs.
 */
public class Tab {
    private String title;
    /**
     * Null until set.
     */
    private AnalyticsEvent.Type analyticsEventType;
    /**
     * Each tab gets its own empty sub-menu when it is made; the sub-menu is never replaced.
     */
    private final Menu menu = new Menu();

    /**
     * Protected, so tabs come from TabFactory, this package or subclasses.
     */
    protected Tab(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setAnalyticsEventType(AnalyticsEvent.Type analyticsEventType) {
        this.analyticsEventType = analyticsEventType;
    }
}
