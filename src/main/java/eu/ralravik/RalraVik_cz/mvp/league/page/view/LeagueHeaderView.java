/*
 * Implements the league page header interface on a LinearLayout. Each setter goes to a child view
 * that is looked up once after inflation. A country id becomes a flag resource through
 * CountryFlagResolverImpl, and the league image is loaded by name. The season and stage selectors
 * can each be shown, hidden and given a click callback. The setters need onFinishInflate to have
 * run, since the child fields are null before it.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

/**
 * The league page header (its children come from the layout): flag and country, league title and
 * image, the season selector next to the title and the stage selector below it.
 */
public class LeagueHeaderView extends LinearLayout implements eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView {
    private ImageView countryFlag;
    private TextView countryName;
    private TextView leagueName;
    private ImageLoaderView leagueImage;
    private View seasonArchive;
    private TextView stageArchive;

    /**
     * The constructor with attributes is the one the layout inflater calls.
     */
    public LeagueHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countryFlag = (ImageView) findViewById(R.id.league_header_flag);
        countryName = (TextView) findViewById(R.id.league_header_country);
        leagueName = (TextView) findViewById(R.id.league_header_name);
        leagueImage = (ImageLoaderView) findViewById(R.id.league_header_image);
        seasonArchive = findViewById(R.id.league_header_season_archive);
        stageArchive = (TextView) findViewById(R.id.league_header_stage_archive);
    }

    @Override
    public void setCountryId(int countryId) {
        countryFlag.setImageResource(CountryFlagResolverImpl.INSTANCE.resolve(countryId));
    }

    @Override
    public void setCountryName(String countryName) {
        this.countryName.setText(countryName);
    }

    @Override
    public void setLeagueName(String leagueName) {
        this.leagueName.setText(leagueName);
    }

    @Override
    public void setLeagueImage(String image) {
        leagueImage.setImageName(image);
    }

    @Override
    public void setLeagueArchiveVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden selector takes no space in the layout.
        seasonArchive.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setLeagueArchiveOnClickCallback(LeagueArchiveOnClickCallback callback) {
        setOnClick(seasonArchive, callback);
    }

    @Override
    public void setLeagueStageText(String text) {
        stageArchive.setText(text);
    }

    @Override
    public void setLeagueStageVisibility(boolean visible) {
        stageArchive.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setLeagueStageArchiveOnClickCallback(LeagueArchiveOnClickCallback callback) {
        setOnClick(stageArchive, callback);
    }

    private static void setOnClick(View view, final LeagueArchiveOnClickCallback callback) {
        // A null callback removes the click listener. Otherwise a new listener calls the
        // callback's onClick on each tap.
        view.setOnClickListener(callback != null ? v -> callback.onClick() : null);
    }
}
