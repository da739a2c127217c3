/*
 * Turns a league into a link row with the translated standings title. The same LinkRowModel
 * instance is returned by every call, so use it before the next transform.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Titled "Standings"; the model is reused by the next transform.
 */
public class RankingLinkModelTransformer implements ModelTransformer<LeagueEntity, LinkRowModel> {
    private final LinkRowModel model = new LinkRowModel();

    @Override
    public LinkRowModel transform(LeagueEntity source) {
        model.title = Translate.get("TRANS_MENU_STANDINGS");
        model.league = source;
        return model;
    }

    @Override
    public void recycle() {
        // Only the league is cleared; each transform sets the title again.
        model.league = null;
    }
}
