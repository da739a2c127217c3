/*
 * Builds a top league's link row. Its title joins the country and league names, e.g. "Norway" and
 * "Division 2" give "Norway: Division 2". The single model is overwritten by each transform.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Titled "Country: League"; the model is reused by the next transform.
 */
public class TopLeagueLinkModelTransformer implements ModelTransformer<LeagueEntity, LinkRowModel> {
    private final LinkRowModel model = new LinkRowModel();

    @Override
    public LinkRowModel transform(LeagueEntity source) {
        model.title = source.getCountryName() + ": " + source.getLeagueName();
        model.league = source;
        return model;
    }

    @Override
    public void recycle() {
        // The title stays until the next transform overwrites it.
        model.league = null;
    }
}
