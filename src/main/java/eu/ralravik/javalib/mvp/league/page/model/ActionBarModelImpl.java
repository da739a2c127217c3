package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * The action bar of a league page: a back icon (left out in two-pane layouts), the league name as
 * title, in the colours of its sport.
 */
public class ActionBarModelImpl {
    private final boolean twoPane;
    private final int backIconResId;
    private final Sport sport;
    private String leagueName;
    private String templateId;

    /**
     * twoPane, the icon and the sport are fixed. The league name and template id are set later
     * through the chaining setters.
     */
    public ActionBarModelImpl(boolean twoPane, int backIconResId, Sport sport) {
        this.twoPane = twoPane;
        this.backIconResId = backIconResId;
        this.sport = sport;
    }

    public ActionBarModelImpl setLeagueName(String leagueName) {
        this.leagueName = leagueName;
        return this;
    }

    public ActionBarModelImpl setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    /**
     * In two-pane layouts the back icon is left out, though backIconResId is kept either way.
     */
    public boolean isTwoPane() {
        return twoPane;
    }

    public int getBackIconResId() {
        return backIconResId;
    }

    public Sport getSport() {
        return sport;
    }

    /**
     * Null until the league page has loaded.
     */
    public String getLeagueName() {
        return leagueName;
    }
}
