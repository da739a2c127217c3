package eu.ralravik.javalib.tabMenu;

import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * One tab of a detail menu: its title and the analytics event its opening sends.
 */
public class Tab {
    private String title;
    private AnalyticsEvent.Type analyticsEventType;

    Tab(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnalyticsEventType(AnalyticsEvent.Type analyticsEventType) {
        this.analyticsEventType = analyticsEventType;
    }
}
