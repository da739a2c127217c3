/*
 * Fills a clickable league header row from a LeagueViewModel. It marks the country and league
 * texts as selected for top leagues and picks a hover background that sets popular top leagues
 * apart. Flag, country and league label text come from a LeagueHolderViewFillerTransformer built
 * per call. It then shows the arrow and attaches a root click listener that queues navigation
 * through the shared NavigatorHelper. Each call sets the background and the listener again, so a
 * reused holder keeps nothing from the previous row.
 */
package eu.ralravik.RalraVik_cz.view.league;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.time.TimeZoneProvider;

public final class ClickableLeagueHeaderViewFiller implements ViewHolderFiller<ClickableLeagueHeaderViewHolder, LeagueViewModel> {
    private final TimeZoneProvider timeZoneProvider;
    private final NavigatorHelper navigatorHelper;

    public ClickableLeagueHeaderViewFiller(TimeZoneProvider timeZoneProvider) {
        // Passing mask 2 makes the four-argument constructor swap the null helper for a new
        // NavigatorHelper before the two-argument constructor checks it for null.
        this(timeZoneProvider, null, 2, null);
    }

    public ClickableLeagueHeaderViewFiller(TimeZoneProvider timeZoneProvider, NavigatorHelper navigatorHelper) {
        Intrinsics.checkParameterIsNotNull(timeZoneProvider, "timeZoneProvider");
        Intrinsics.checkParameterIsNotNull(navigatorHelper, "navigatorHelper");
        this.timeZoneProvider = timeZoneProvider;
        this.navigatorHelper = navigatorHelper;
    }

    // Default-arguments constructor: bit 2 of the mask means a new NavigatorHelper is used
    public ClickableLeagueHeaderViewFiller(TimeZoneProvider timeZoneProvider, NavigatorHelper navigatorHelper, int defaultsMask, DefaultConstructorMarker marker) {
        this(timeZoneProvider, (defaultsMask & 2) != 0 ? new NavigatorHelper() : navigatorHelper);
    }

    @Override
    public void fillHolder(Context context, final ClickableLeagueHeaderViewHolder holder, final LeagueViewModel leagueViewModel) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(leagueViewModel, "model");
        TextView countryName = holder.countryName;
        Intrinsics.checkExpressionValueIsNotNull(countryName, "holder.countryName");
        // Both texts take their selected state from isTopLeague, so any state-dependent styling on
        // them differs between top and other leagues.
        countryName.setSelected(leagueViewModel.isTopLeague());
        TextView leagueName = holder.leagueName;
        Intrinsics.checkExpressionValueIsNotNull(leagueName, "holder.leagueName");
        leagueName.setSelected(leagueViewModel.isTopLeague());
        // The popular background needs a top league whose model does not ignore popularity;
        // EventDetailLeagueViewModelTransformer always sets ignorePopular, so its headers get the
        // plain background even for top leagues.
        if (leagueViewModel.isTopLeague() && !leagueViewModel.ignorePopular()) {
            holder.root.setBackgroundResource(R.drawable.event_list_bg_all_leagues_header_popular_hover);
        } else {
            holder.root.setBackgroundResource(R.drawable.event_list_bg_all_leagues_header_hover);
        }
        // Built fresh for each row because it captures the model passed in and the filler's time
        // zone provider.
        LeagueHolderViewFillerTransformer leagueHolderViewFillerTransformer = new LeagueHolderViewFillerTransformer(leagueViewModel, this.timeZoneProvider);
        holder.countryFlag.setImageResource(leagueHolderViewFillerTransformer.getCountryFlagResourceId());
        countryName.setText(leagueHolderViewFillerTransformer.getCountryName());
        leagueName.setText(leagueHolderViewFillerTransformer.getLeagueNameText());
        decorateWithOnClickListener(holder, leagueViewModel);
    }

    /**
     * The ids are copied into locals before the listeners are made, so each listener keeps this
     * row's values even after a transformer refills or recycles its shared model instance.
     */
    private final void decorateWithOnClickListener(ClickableLeagueHeaderViewHolder holder, LeagueViewModel model) {
        final int sportId = model.sportId();
        final String tournamentId = model.tournamentId();
        final String tournamentStageId = model.tournamentStageId();
        final String tournamentTemplateId = model.tournamentTemplateId();
        View arrow = holder.arrow;
        Intrinsics.checkExpressionValueIsNotNull(arrow, "holder.arrow");
        arrow.setVisibility(View.VISIBLE);
        // Duel leagues open the league page with stage, tournament and template ids; all others
        // open the race stage page with only the sport and stage id. NavigatorHelper throws at
        // click time if any id it needs is null.
        if (model.isDuel()) {
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ClickableLeagueHeaderViewFiller.this.navigatorHelper.navigateToLeaguePage(sportId, tournamentStageId, tournamentId, tournamentTemplateId);
                }
            });
        } else {
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ClickableLeagueHeaderViewFiller.this.navigatorHelper.navigateToRaceStage(sportId, tournamentStageId);
                }
            });
        }
    }
}
