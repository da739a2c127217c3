/*
 * Builds archive holders from a name, a visibility flag and a tap callback, one new instance per
 * call.
 */
package eu.ralravik.javalib.mvp.league.page.model.archive;

import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

public class ArchiveHolderFactory {

    public ArchiveHolder makeArchive(String name, boolean visible, LeagueHeaderView.LeagueArchiveOnClickCallback callback) {
        return new ArchiveHolderImpl(name, visible, callback);
    }
}
