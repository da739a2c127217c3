/*
 * Converts a LeagueEntity into header data by writing into the single MeetingModelImpl given at
 * construction and returning it. Each call therefore overwrites the previous result. It fills the
 * title, a date text, the country id as flag, and clickability taken from the league's sport
 * Dependency.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProvider;

public class MeetingTransformer implements ModelTransformer<LeagueEntity, MeetingModel> {

    private final TimeZoneProvider timeZoneProvider;
    private final MeetingModelImpl meetingModel;

    public MeetingTransformer(TimeZoneProvider timeZoneProvider, MeetingModelImpl meetingModel) {
        this.timeZoneProvider = timeZoneProvider;
        this.meetingModel = meetingModel;
    }

    @Override
    public MeetingModel transform(LeagueEntity source) {
        meetingModel.setTitle(source.getModel().meetingName);

        // The start date uses the short date format and the end date the full one; both are
        // rendered from seconds in the provider's time zone.
        String meetingStartTime = TimeDateFormatter.DATE_SHORT.getInTZFromSeconds(timeZoneProvider,
                source.getModel().meetingStartTime);

        String meetingEndTime = TimeDateFormatter.DATE.getInTZFromSeconds(timeZoneProvider,
                source.getModel().meetingEndTime);

        // Compares the short-format start with the short-format end. If they match, as for a
        // one-day meeting, only the full end date is shown. Otherwise the text is "start - end",
        // with the start short and the end full.
        String meetingStartEndData = meetingStartTime.equals(TimeDateFormatter.DATE_SHORT.getInTZFromSeconds(timeZoneProvider,
                source.getModel().meetingEndTime)) ? meetingEndTime : meetingStartTime + " - " + meetingEndTime;
        meetingModel.setTime(meetingStartEndData);
        meetingModel.setFlag(source.getCountryId());

        Dependency dependency = Dependency.getForConfig(DependencyConfig.forLeague(source));
        // Headers are clickable unless the league's sport dependency reports a no-duel sport.
        meetingModel.setHeaderClickable(!dependency.isNoDuelSport());

        return meetingModel;
    }

    @Override
    public void recycle() {
        meetingModel.recycle();
    }
}
