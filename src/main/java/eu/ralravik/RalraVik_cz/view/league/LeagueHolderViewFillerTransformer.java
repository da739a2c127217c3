/*
 * Derives the values a league header shows from a LeagueViewModel. The flag resource comes from
 * the country id through CountryFlagResolverImpl, and the country name is passed through
 * unchanged. The league label starts from the long or short name and may get a suffix: either the
 * formatted stage time or the round name.
 */
package eu.ralravik.RalraVik_cz.view.league;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProvider;

public final class LeagueHolderViewFillerTransformer {
    private final LeagueViewModel model;
    private final TimeZoneProvider timeZoneProvider;

    public LeagueHolderViewFillerTransformer(LeagueViewModel model, TimeZoneProvider timeZoneProvider) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(timeZoneProvider, "timeZoneProvider");
        this.model = model;
        this.timeZoneProvider = timeZoneProvider;
    }

    public final int getCountryFlagResourceId() {
        return CountryFlagResolverImpl.INSTANCE.resolve(this.model.countryId());
    }

    public final String getCountryName() {
        String countryName = this.model.countryName();
        // Throws if the model has no country name.
        Intrinsics.checkExpressionValueIsNotNull(countryName, "this.model.countryName()");
        return countryName;
    }

    public final String getLeagueNameText() {
        String leagueName = this.model.leagueName();
        if (this.model.isUseShortName()) {
            leagueName = this.model.leagueShortName();
        }
        // Stage time wins only when it is enabled and nonzero; otherwise the round name is
        // appended if present. For example, name A with round R and stage time 0 gives "A - R",
        // and with no round name it gives just "A".
        if (!this.model.isUseStageTime() || this.model.stageTime() == 0) {
            String roundName = this.model.roundName();
            if (roundName != null) {
                leagueName = leagueName + " - " + roundName;
            }
        } else {
            TimeDateFormatter timeDateFormatter = this.model.getStageTimeFormatter();
            if (timeDateFormatter == null) {
                // With no configured formatter, the stage time falls back to the TIME formatter.
                timeDateFormatter = TimeDateFormatter.TIME;
            }
            // The stage time is read as seconds and cast from long to int before it is formatted
            // in the provider's time zone.
            leagueName = leagueName + " - " + timeDateFormatter.getInTZFromSeconds(this.timeZoneProvider, (int) this.model.stageTime());
        }
        Intrinsics.checkExpressionValueIsNotNull(leagueName, "leagueName");
        return leagueName;
    }
}
