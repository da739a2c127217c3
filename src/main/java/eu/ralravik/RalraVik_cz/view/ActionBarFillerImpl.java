/*
 * Applies a league page's model to the hosting activity's action bar, and later restores the bar.
 * fill sets the title, the background colour and up-navigation. clean turns up-navigation off and
 * puts back the theme's action bar background. Both methods skip the bar when the activity has
 * none, though fill still sets the title.
 */
package eu.ralravik.RalraVik_cz.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;

import eu.ralravik.javalib.mvp.league.page.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.page.view.ActionBarFiller;

/**
 * Fills the activity's action bar: the league name as title (the sport's name until it is known),
 * the sport's colour, and outside two-pane layouts the back icon.
 */
public class ActionBarFillerImpl implements ActionBarFiller {
    private final Activity activity;

    public ActionBarFillerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void fill(ActionBarModelImpl model) {
        activity.setTitle(model.getLeagueName() != null ? model.getLeagueName() : model.getSport().getMenuName());
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            // The sport config supplies a colour resource id, and activity.getColor resolves it to
            // the actual colour before it is wrapped in a drawable.
            actionBar.setBackgroundDrawable(new ColorDrawable(activity.getColor(model.getSport().getActionBarConfig().getColor())));
            actionBar.setDisplayHomeAsUpEnabled(!model.isTwoPane());
            actionBar.setHomeAsUpIndicator(model.getBackIconResId());
        }
    }

    @Override
    public void clean() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            // Reads the background attribute of the theme's actionBarStyle so the bar regains its
            // themed look. recycle must come after the drawable has been read, because it releases
            // the TypedArray.
            TypedArray style = activity.obtainStyledAttributes(null, new int[]{android.R.attr.background}, android.R.attr.actionBarStyle, 0);
            actionBar.setBackgroundDrawable(style.getDrawable(0));
            style.recycle();
        }
    }
}
