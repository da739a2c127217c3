/*
 * Static source of highlight managers; each call returns a new instance.
 */
package eu.ralravik.RalraVik_cz.view.event.highlight;

public final class HighlightManagerFactory {
    private HighlightManagerFactory() {
    }

    public static StatsHighlightManager getDarts() {
        return new StatsHighlightManager();
    }
}
