/*
 * Converts LeagueEntity objects into LeagueViewModel for league header rows. The display options
 * (ignore-popular, short name, stage time and its formatter) are fixed once through the nested
 * Builder. Each transform writes those options and the entity's fields into one private
 * LeagueViewModelImpl and returns it, so a result is overwritten by the next call and must be used
 * first. The round name is never set here, so these headers never get a round suffix, only an
 * optional stage time.
 */
package eu.ralravik.RalraVik_cz.view.league;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;

public class LeagueViewModelTransformer implements ModelTransformer<LeagueEntity, LeagueViewModel> {
    private final boolean isIgnorePopular;
    private final boolean isUseShortName;
    private final boolean isUseStageTime;
    private final TimeDateFormatter stageTimeFormatter;
    private final LeagueViewModelImpl model;

    /**
     * Options left unset stay false, and the formatter stays null, which the header text code
     * later replaces with TIME.
     */
    public static class Builder {
        private boolean isIgnorePopular;
        private boolean isUseShortName;
        private boolean isUseStageTime;
        private TimeDateFormatter stageTimeFormatter;

        public Builder setIgnorePopular(boolean ignorePopular) {
            this.isIgnorePopular = ignorePopular;
            return this;
        }

        public Builder setUseShortName(boolean useShortName) {
            this.isUseShortName = useShortName;
            return this;
        }

        public Builder setUseStageTime(boolean useStageTime) {
            this.isUseStageTime = useStageTime;
            return this;
        }

        public Builder setStageTimeFormatter(TimeDateFormatter stageTimeFormatter) {
            this.stageTimeFormatter = stageTimeFormatter;
            return this;
        }

        public LeagueViewModelTransformer build() {
            return new LeagueViewModelTransformer(this.isIgnorePopular, this.isUseShortName, this.isUseStageTime, this.stageTimeFormatter);
        }
    }

    /**
     * Private, so instances come only from Builder.build; the model object is created here once
     * and reused by every transform.
     */
    private LeagueViewModelTransformer(boolean isIgnorePopular, boolean isUseShortName, boolean isUseStageTime, TimeDateFormatter stageTimeFormatter) {
        this.model = new LeagueViewModelImpl();
        this.isIgnorePopular = isIgnorePopular;
        this.isUseShortName = isUseShortName;
        this.isUseStageTime = isUseStageTime;
        this.stageTimeFormatter = stageTimeFormatter;
    }

    @Override
    public void recycle() {
        this.model.recycle();
    }

    @Override
    public LeagueViewModel transform(LeagueEntity data) {
        // The builder options are written on every call because recycle clears them on the shared
        // model.
        this.model.setIgnorePopular(this.isIgnorePopular);
        this.model.setUseShortName(this.isUseShortName);
        this.model.setUseStageTime(this.isUseStageTime);
        this.model.setStageTimeFormatter(this.stageTimeFormatter);
        // Stage time is copied even when isUseStageTime is false; the header text uses it only
        // when the flag is set and the value is nonzero.
        this.model.setStageTime(data.getStageTime());
        this.model.setCountryId(data.getCountryId());
        this.model.setCountryName(data.getCountryName());
        this.model.setIsTopLeague(data.isTopLeague());
        this.model.setLeagueShortName(data.getShortName());
        this.model.setLeagueName(data.getLeagueName());
        this.model.setSportId(data.getSport().getId());
        this.model.setTournamentId(data.getTournamentId());
        this.model.setTournamentStageId(data.getTournamentStageId());
        this.model.setTournamentTemplateId(data.getTemplateId());
        this.model.setDuel(data.isDuel());
        return this.model;
    }
}
