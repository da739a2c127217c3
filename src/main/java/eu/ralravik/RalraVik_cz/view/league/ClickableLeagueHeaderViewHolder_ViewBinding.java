/*
 * Binds the holder's five view fields by id from the source view when constructed, and clears them
 * again in unbind. Each lookup fails if the view is missing, and the three typed lookups also fail
 * if the view has the wrong class.
 */
package eu.ralravik.RalraVik_cz.view.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;

public class ClickableLeagueHeaderViewHolder_ViewBinding implements Unbinder {
    private ClickableLeagueHeaderViewHolder target;

    public ClickableLeagueHeaderViewHolder_ViewBinding(ClickableLeagueHeaderViewHolder target, View source) {
        this.target = target;
        target.countryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'countryFlag'", ImageView.class);
        target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
        target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
        target.root = Utils.findRequiredView(source, R.id.league_list_header, "field 'root'");
        target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    }

    public void unbind() {
        ClickableLeagueHeaderViewHolder target = this.target;
        // The target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the holder reference first, so a later unbind on this binding is detected even
        // though the holder's fields are cleared afterwards.
        this.target = null;
        target.countryFlag = null;
        target.leagueName = null;
        target.countryName = null;
        target.root = null;
        target.arrow = null;
    }
}
