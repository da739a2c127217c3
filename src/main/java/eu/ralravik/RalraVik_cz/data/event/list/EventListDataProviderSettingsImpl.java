/*
 * Holds the settings of an event list data provider as one value object, with each setting stored
 * in a final field. Callers fill the nested Builder through chained setters, and build() passes
 * the whole builder state to the private constructor in a single call. The interface getters then
 * expose each setting unchanged. equals, hashCode and toString all cover the full set of fields,
 * so two instances built from the same inputs compare equal and hash alike.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.FilterType;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverImpl;
import eu.ralravik.javalib.utils.filter.CollectionFilter;
import eu.ralravik.javalib.utils.sort.ListSort;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Settings;

/**
 * Instances can only come from the Builder, because the constructor is private; the class is
 * final, so the exact-class check in equals is never crossed by a subclass.
 */
public final class EventListDataProviderSettingsImpl implements EventListDataProviderSettings {
    private final String emptyTextMessage;

    private final int emptyImage;

    private final boolean addShowMore;
    private final TabTypes tab;
    private volatile int hashCode;
    /**
     * Stored exactly as handed to the builder and may be null; equals and hashCode defer to the
     * filter's own equals and hashCode.
     */
    private final CollectionFilter<EventEntity> filter;
    private final boolean showMyTeams;
    private final boolean showMyGames;
    private final String myTeamsEmptyMessage;
    private final boolean addLinks;
    private final boolean showParticipantsWithoutEvents;
    private final boolean sportSections;
    private final Sport sport;
    private final ListSort<EventEntity> listSort;
    private final boolean addLeagueRow;
    private final boolean addRoundRow;
    private final boolean isIgnorePopular;
    private final int day;
    private final boolean isSubheaderDisabled;
    private final boolean isParticipantMeetingPage;
    /**
     * Like tab and filterType, this is compared by reference in equals rather than through equals.
     */
    private final ParticipantPageConfigFactory.ConfigType participantPageConfigFactory;
    private final FilterType filterType;

    /**
     * Collects settings before construction; every field not set keeps its Java default (false, 0
     * or null), except addLeagueRow and filterType, which start with explicit values.
     */
    public static class Builder {
        /**
         * Starts as true, so built settings include the league row unless addLeagueRow(false) is
         * called.
         */
        private boolean addLeagueRow = true;
        private CollectionFilter<EventEntity> filter;
        private boolean showMyTeams;
        private boolean showMyGames;
        private String myTeamsEmptyMessage;
        private boolean addLinks;
        private boolean showParticipantsWithoutEvents;
        private boolean sportSections;
        private Sport sport;
        private String emptyTextMessage;
        private int emptyImage;
        private ListSort<EventEntity> listSort;
        private boolean addRoundRow;
        private boolean addShowMore;
        private boolean isIgnorePopular;
        private int day;
        private boolean isSubheaderDisabled;
        private TabTypes tab;
        private boolean isParticipantPage;
        private ParticipantPageConfigFactory.ConfigType participantPageConfigFactory;
        /**
         * Starts as FILTER_INVALID, so getFilterType() on a built instance is non-null unless
         * setFilterType(null) was called.
         */
        private FilterType filterType = FilterType.FILTER_INVALID;

        /**
         * Every setter stores its argument and returns this for chaining; calling the same setter
         * twice keeps only the last value.
         */
        public Builder setListSort(ListSort<EventEntity> listSort) {
            this.listSort = listSort;
            return this;
        }

        public Builder setFilter(CollectionFilter<EventEntity> filter) {
            this.filter = filter;
            return this;
        }

        public Builder setShowMyTeams(boolean showMyTeams) {
            this.showMyTeams = showMyTeams;
            return this;
        }

        public Builder setShowMyGames(boolean showMyGames) {
            this.showMyGames = showMyGames;
            return this;
        }

        public Builder setMyTeamsEmptyMessage(String myTeamsEmptyMessage) {
            this.myTeamsEmptyMessage = myTeamsEmptyMessage;
            return this;
        }

        public Builder setAddLinks(boolean addLinks) {
            this.addLinks = addLinks;
            return this;
        }

        /**
         * Unlike most setters this one has no set prefix; passing false is the only way to turn
         * off the default true.
         */
        public Builder addLeagueRow(boolean add) {
            this.addLeagueRow = add;
            return this;
        }

        public Builder addRoundRow(boolean add) {
            this.addRoundRow = add;
            return this;
        }

        public Builder addShowMoreRow(boolean add) {
            this.addShowMore = add;
            return this;
        }

        public Builder setShowParticipantsWithoutEvents(boolean showParticipantsWithoutEvents) {
            this.showParticipantsWithoutEvents = showParticipantsWithoutEvents;
            return this;
        }

        public Builder setSportSections(boolean sportSections) {
            this.sportSections = sportSections;
            return this;
        }

        public Builder setSport(Sport sport) {
            this.sport = sport;
            return this;
        }

        public Builder setEmptyTextMessage(String emptyTextMessage) {
            this.emptyTextMessage = emptyTextMessage;
            return this;
        }

        /**
         * The argument is a sport id, not an image: the default Settings for that sport go through
         * ConfigResolver, the menu icon resource id is read from them, and
         * IconResourceResolverImpl turns it into the stored image value via setImage. Because both
         * methods write the same field, whichever of setEmptyImage and setImage is called last
         * wins; for example, setImage(x) followed by setEmptyImage(id) leaves the resolved icon,
         * not x.
         */
        public Builder setEmptyImage(int sportId) {
            setImage(IconResourceResolverImpl.getInstance()
            .resolve(
                    ConfigResolver.getInstance().forSettings(Settings.getDefaultFor(sportId)).menu().iconResId()
            ));
            return this;
        }

        /**
         * Stores the image value directly with no lookup; if neither this nor setEmptyImage is
         * called, getEmptyImage() returns 0.
         */
        public Builder setImage(int emptyImage) {
            this.emptyImage = emptyImage;
            return this;
        }

        public Builder setIgnorePopular(boolean isIgnorePopular) {
            this.isIgnorePopular = isIgnorePopular;
            return this;
        }

        public Builder setDay(int day) {
            this.day = day;
            return this;
        }

        public Builder setSubheaderDisabled(boolean isSubheaderDisabled) {
            this.isSubheaderDisabled = isSubheaderDisabled;
            return this;
        }

        public Builder setTab(TabTypes tab) {
            this.tab = tab;
            return this;
        }

        /**
         * The value ends up in the field isParticipantMeetingPage and is read back through
         * isParticipantPage().
         */
        public Builder setIsParticipantPage(boolean isParticipantPage){
            this.isParticipantPage = isParticipantPage;
            return this;
        }

        public Builder setParticipantPageConfigFactory(ParticipantPageConfigFactory.ConfigType participantPageConfigFactory) {
            this.participantPageConfigFactory = participantPageConfigFactory;
            return this;
        }

        public Builder setFilterType(FilterType filterType) {
            this.filterType = filterType;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current state, so the builder can be
         * changed and built again. Object references such as filter, listSort and sport are handed
         * over as they are, so the built settings and the builder point to the same objects.
         */
        public EventListDataProviderSettingsImpl build() {
            return new EventListDataProviderSettingsImpl(
                    filter, showMyTeams, showMyGames, myTeamsEmptyMessage, addLinks,
                    showParticipantsWithoutEvents, sportSections, sport, emptyTextMessage, emptyImage, listSort, addLeagueRow, addRoundRow, addShowMore, isIgnorePopular, day, isSubheaderDisabled, tab, isParticipantPage, participantPageConfigFactory, filterType);
        }
    }

    @Override
    public String getEmptyTextMessage() {
        return emptyTextMessage;
    }

    @Override
    public int getEmptyImage() {
        return emptyImage;
    }

    @Override
    public boolean isAddShowMore() {
        return addShowMore;
    }

    @Override
    public TabTypes getTab() {
        return tab;
    }

    @Override
    public boolean isAddLinks() {
        return addLinks;
    }

    @Override
    public boolean isAddLeagueRow() {
        return addLeagueRow;
    }

    @Override
    public boolean isAddRoundRow() {
        return addRoundRow;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public boolean isSubheaderDisabled() {
        return isSubheaderDisabled;
    }

    /**
     * Assigns every argument straight to its field without any checks, so nulls and zero values
     * pass through unchanged; the argument order must match the call in Builder.build().
     */
    private EventListDataProviderSettingsImpl(CollectionFilter<EventEntity> filter,
                                             boolean showMyTeams,
                                             boolean showMyGames,
                                             String myTeamsEmptyMessage,
                                             boolean addLinks,
                                             boolean showParticipantsWithoutEvents,
                                             boolean sportSections,
                                             Sport sport, String emptyTextMessage,
                                             int emptyImage, ListSort<EventEntity> listSort,
                                             boolean addLeagueRow, boolean addRoundRow, boolean addShowMore, boolean isIgnorePopular, int day, boolean isSubheaderDisabled, TabTypes tab, boolean isParticipantPage, ParticipantPageConfigFactory.ConfigType participantPageConfigFactory, FilterType filterType) {
        this.sportSections = sportSections;
        this.sport = sport;
        this.listSort = listSort;
        this.addLeagueRow = addLeagueRow;
        this.addRoundRow = addRoundRow;
        this.day = day;
        this.tab = tab;

        this.filter = filter;
        this.showMyTeams = showMyTeams;
        this.showMyGames = showMyGames;
        this.myTeamsEmptyMessage = myTeamsEmptyMessage;
        this.addLinks = addLinks;
        this.showParticipantsWithoutEvents = showParticipantsWithoutEvents;
        this.emptyTextMessage = emptyTextMessage;
        this.emptyImage = emptyImage;
        this.addShowMore = addShowMore;
        this.isIgnorePopular = isIgnorePopular;
        this.isSubheaderDisabled = isSubheaderDisabled;
        // The builder's isParticipantPage flag is stored under a different field name here;
        // isParticipantPage() returns this field.
        this.isParticipantMeetingPage = isParticipantPage;
        this.participantPageConfigFactory = participantPageConfigFactory;
        this.filterType = filterType;
    }

    /**
     * Primitive fields are compared first, then the strings, filter, sport and listSort through a
     * null-safe equals, while tab, participantPageConfigFactory and filterType are compared by
     * reference. Any field added to the class must also be added here and in hashCode(), or equal
     * objects could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventListDataProviderSettingsImpl that = (EventListDataProviderSettingsImpl) o;

        if (emptyImage != that.emptyImage) return false;
        if (addShowMore != that.addShowMore) return false;
        if (hashCode != that.hashCode) return false;
        if (showMyTeams != that.showMyTeams) return false;
        if (showMyGames != that.showMyGames) return false;
        if (addLinks != that.addLinks) return false;
        if (showParticipantsWithoutEvents != that.showParticipantsWithoutEvents) return false;
        if (sportSections != that.sportSections) return false;
        if (addLeagueRow != that.addLeagueRow) return false;
        if (addRoundRow != that.addRoundRow) return false;
        if (isIgnorePopular != that.isIgnorePopular) return false;
        if (day != that.day) return false;
        if (isSubheaderDisabled != that.isSubheaderDisabled) return false;
        if (isParticipantMeetingPage != that.isParticipantMeetingPage) return false;
        // Null-safe comparison: two nulls count as equal, but a null on only one side makes the
        // objects unequal.
        if (emptyTextMessage != null ? !emptyTextMessage.equals(that.emptyTextMessage) : that.emptyTextMessage != null)
            return false;
        if (tab != that.tab) return false;
        if (filter != null ? !filter.equals(that.filter) : that.filter != null) return false;
        if (myTeamsEmptyMessage != null ? !myTeamsEmptyMessage.equals(that.myTeamsEmptyMessage) : that.myTeamsEmptyMessage != null) return false;
        if (sport != null ? !sport.equals(that.sport) : that.sport != null) return false;
        if (listSort != null ? !listSort.equals(that.listSort) : that.listSort != null)
            return false;
        if (participantPageConfigFactory != that.participantPageConfigFactory) return false;
        return filterType == that.filterType;

    }

    /**
     * Builds the hash by multiplying the running result by 31 before adding each field, with
     * booleans counted as 1 or 0 and null references as 0. For example, with a null
     * emptyTextMessage and emptyImage 5, the result after two steps is 31*0+5 = 5; with
     * addShowMore true it then becomes 31*5+1 = 156.
     */
    @Override
    public int hashCode() {
        int result = emptyTextMessage != null ? emptyTextMessage.hashCode() : 0;
        result = 31 * result + emptyImage;
        result = 31 * result + (addShowMore ? 1 : 0);
        result = 31 * result + (tab != null ? tab.hashCode() : 0);
        result = 31 * result + hashCode;
        result = 31 * result + (filter != null ? filter.hashCode() : 0);
        result = 31 * result + (showMyTeams ? 1 : 0);
        result = 31 * result + (showMyGames ? 1 : 0);
        result = 31 * result + (myTeamsEmptyMessage != null ? myTeamsEmptyMessage.hashCode() : 0);
        result = 31 * result + (addLinks ? 1 : 0);
        result = 31 * result + (showParticipantsWithoutEvents ? 1 : 0);
        result = 31 * result + (sportSections ? 1 : 0);
        result = 31 * result + (sport != null ? sport.hashCode() : 0);
        result = 31 * result + (listSort != null ? listSort.hashCode() : 0);
        result = 31 * result + (addLeagueRow ? 1 : 0);
        result = 31 * result + (addRoundRow ? 1 : 0);
        result = 31 * result + (isIgnorePopular ? 1 : 0);
        result = 31 * result + day;
        result = 31 * result + (isSubheaderDisabled ? 1 : 0);
        result = 31 * result + (isParticipantMeetingPage ? 1 : 0);
        result = 31 * result + (participantPageConfigFactory != null ? participantPageConfigFactory.hashCode() : 0);
        result = 31 * result + (filterType != null ? filterType.hashCode() : 0);
        return result;
    }

    /**
     * Prints every field in declaration-like order, with the two message strings wrapped in single
     * quotes, so a null message prints as 'null'.
     */
    @Override
    public String toString() {
        return "EventListDataProviderSettingsImpl{" +
                "emptyTextMessage='" + emptyTextMessage + '\'' +
                ", emptyImage=" + emptyImage +
                ", addShowMore=" + addShowMore +
                ", tab=" + tab +
                ", hashCode=" + hashCode +
                ", filter=" + filter +
                ", showMyTeams=" + showMyTeams +
                ", showMyGames=" + showMyGames +
                ", myTeamsEmptyMessage='" + myTeamsEmptyMessage + '\'' +
                ", addLinks=" + addLinks +
                ", showParticipantsWithoutEvents=" + showParticipantsWithoutEvents +
                ", sportSections=" + sportSections +
                ", sport=" + sport +
                ", listSort=" + listSort +
                ", addLeagueRow=" + addLeagueRow +
                ", addRoundRow=" + addRoundRow +
                ", isIgnorePopular=" + isIgnorePopular +
                ", day=" + day +
                ", isSubheaderDisabled=" + isSubheaderDisabled +
                ", isParticipantMeetingPage=" + isParticipantMeetingPage +
                ", participantPageConfigFactory=" + participantPageConfigFactory +
                ", filterType=" + filterType +
                '}';
    }

    /**
     * Returns the flag exactly as given to setIgnorePopular; it is false when the builder never
     * set it.
     */
    @Override
    public boolean isIgnorePopular() {
        return isIgnorePopular;
    }

    @Override
    public ListSort<EventEntity> getListSort() {
        return listSort;
    }

    @Override
    public Sport getSport() {
        return sport;
    }

    @Override
    public String getMyTeamsEmptyMessage() {
        return myTeamsEmptyMessage;
    }

    @Override
    public CollectionFilter<EventEntity> getFilter() {
        return filter;
    }

    @Override
    public boolean isShowParticipantsWithoutEvents() {
        return showParticipantsWithoutEvents;
    }

    /**
     * Reads isParticipantMeetingPage, the field filled from the builder's setIsParticipantPage.
     */
    @Override
    public boolean isParticipantPage() {
        return isParticipantMeetingPage;
    }

    /**
     * Returns FILTER_INVALID when the builder's default was never replaced.
     */
    @Override
    public FilterType getFilterType() {
        return filterType;
    }

    /**
     * Returns the ConfigType value given to the builder, or null if
     * setParticipantPageConfigFactory was never called.
     */
    @Override
    public ParticipantPageConfigFactory.ConfigType getParticipantPageConfigFactory() {
        return participantPageConfigFactory;
    }

    @Override
    public boolean isShowMyTeams() {
        return showMyTeams;
    }

    @Override
    public boolean isShowMyGames() {
        return showMyGames;
    }

    @Override
    public boolean isSportSections() {
        return sportSections;
    }
}
