/*
 * Builds the content of the screen shown when an event list has no events: main text, optional
 * subtext, image, and optional calendar navigation to the previous and next days that have events.
 * Chained setters store values in mutable fields, and build hands them to EmptyScreenModelImpl.
 * Setters called later overwrite earlier values, and fields never set stay null, 0 or false in the
 * built model. Day offsets come from getDay, which shifts the current time and the event time into
 * the current time zone and counts the days between them.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.javalib.utils.time.CurrentTime;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeResolver;
import eu.ralravik.javalib.utils.time.TimeUtils;
import eu.ralravik.javalib.utils.time.TimeZoneProvider;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;
import eu.ralravik.sharedlib.config.Resolver;
import eu.ralravik.sharedlib.config.Settings;

public class EmptyScreenBuilder {
    private final CurrentTime currentTime;
    private final Resolver configResolver;
    private final IconResourceResolverFactory iconResourceResolverFactory;
    private final TimeZoneProvider timeZoneProvider;
    /**
     * Number of days formatted into the no-event messages; the three-argument constructor reads it
     * from the config key CALENDAR_RANGE.
     */
    private final int calendarRange;

    private String emptyText;
    private int image;
    private boolean navigationEnable;
    private String lastMessage;
    private String nextMessage;
    /**
     * Day offsets for the two arrows, or DAY_UNKNOWN when there is no event in that direction;
     * they stay 0 until setLastMessage or setNextMessage runs.
     */
    private int lastDay;
    private int nextDay;
    private EmptyScreenManager.OnDayChangeListener onDayChangeListener;

    /**
     * Uses the given time zone provider and calendar range instead of the shared provider and
     * configured range that the other constructor picks.
     */
    public EmptyScreenBuilder(
            final CurrentTime currentTime,
            final Resolver configResolver,
            final IconResourceResolverFactory iconResourceResolverFactory,
            final TimeZoneProvider timeZoneProvider,
            final int calendarRange
    ) {
        this.currentTime = currentTime;
        this.configResolver = configResolver;
        this.iconResourceResolverFactory = iconResourceResolverFactory;
        this.timeZoneProvider = timeZoneProvider;
        this.calendarRange = calendarRange;
    }

    public EmptyScreenBuilder(
            final CurrentTime currentTime,
            final Resolver configResolver,
            final IconResourceResolverFactory iconResourceResolverFactory) {
        this.currentTime = currentTime;
        this.configResolver = configResolver;
        this.iconResourceResolverFactory = iconResourceResolverFactory;
        // Falls back to the shared time zone provider and to the calendar range stored in config.
        this.timeZoneProvider = TimeZoneProviderImpl.getInstance();
        this.calendarRange = Config.getInt(Keys.CALENDAR_RANGE);
    }

    /**
     * Splits emptyText at its first blank line: the part before it becomes the main text and the
     * part after it the subtext. For example, "No matches\n\nTry later" gives "No matches" and
     * "Try later". Text without "\n\n" goes whole into the main text with a null subtext, and a
     * null text gives two nulls.
     */
    public EmptyScreenModel build() {
        String txt = emptyText;
        String subTxt = null;
        if (emptyText != null) {
            int pos = emptyText.indexOf("\n\n");
            if (pos != -1) {
                txt = emptyText.substring(0, pos);
                // The + 2 skips both newline characters of the separator, so the subtext starts
                // right after the blank line.
                subTxt = emptyText.substring(pos + 2);
            }
        }
        return new EmptyScreenModelImpl(txt, subTxt, image, navigationEnable, lastMessage, nextMessage, lastDay, nextDay, onDayChangeListener);
    }

    public EmptyScreenBuilder setOnDayChangeListener(EmptyScreenManager.OnDayChangeListener onDayChangeListener) {
        this.onDayChangeListener = onDayChangeListener;
        return this;
    }

    public EmptyScreenBuilder setEmptyTextMessage(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public EmptyScreenBuilder setImage(int image) {
        this.image = image;
        return this;
    }

    /**
     * Resolves the default settings for the given id, takes their menu icon resource, and maps it
     * through the large-size icon resolver to the image resource that is shown.
     */
    public EmptyScreenBuilder setImageFrom(int defaultSettingsId) {
        setImage(iconResourceResolverFactory.getIconResourceResolver(IconResourceResolverFactory.SIZE.LARGE)
                .resolve(configResolver.forSettings(Settings.getDefaultFor(defaultSettingsId)).menu().iconResId()));
        return this;
    }

    public EmptyScreenBuilder setNavigationVisible() {
        navigationEnable = true;
        return this;
    }

    /**
     * With no last event, the day becomes DAY_UNKNOWN, which later hides the left arrow, and the
     * range is formatted into translation 3. Otherwise the day offset is computed and the "[time]"
     * placeholder in translation 4 is replaced with the event date in the provider's time zone.
     */
    public EmptyScreenBuilder setLastMessage(int lastEventTime, Sport sport) {
        if (lastEventTime == EventListEntity.NO_EVENT_TIME) {
            lastDay = EmptyScreenModel.DAY_UNKNOWN;
            // The range is concatenated with an empty string, so it reaches String.format as a
            // String argument.
            lastMessage = String.format(sport.getTrans(3), calendarRange + "");
        } else {
            lastDay = getDay(lastEventTime);
            lastMessage = sport.getTrans(4).replace("[time]", TimeDateFormatter.DATE.getInTZFromSeconds(timeZoneProvider, lastEventTime));
        }
        return this;
    }

    /**
     * Mirrors setLastMessage for the next event, using translations 5 and 6 and filling nextDay
     * instead.
     */
    public EmptyScreenBuilder setNextMessage(int nextEventTime, Sport sport) {
        if (nextEventTime == EventListEntity.NO_EVENT_TIME) {
            nextDay = EmptyScreenModel.DAY_UNKNOWN;
            nextMessage = String.format(sport.getTrans(5), calendarRange + "");
        } else {
            nextDay = getDay(nextEventTime);
            nextMessage = sport.getTrans(6).replace("[time]", TimeDateFormatter.DATE.getInTZFromSeconds(timeZoneProvider, nextEventTime));
        }
        return this;
    }

    /**
     * Selected day 0 picks translation 1 and any other day picks translation 2; the chosen text
     * may still contain a blank line, which build splits off as the subtext.
     */
    public EmptyScreenBuilder setMessageFor(int selectedDay, Sport sport) {
        if (selectedDay == 0) {
            setEmptyTextMessage(sport.getTrans(1));
        } else {
            setEmptyTextMessage(sport.getTrans(2));
        }
        return this;
    }

    /**
     * Converts the current UTC time (milliseconds turned into seconds) and the event time (UTC
     * seconds) into the current time zone, then counts the days between them. The result is the
     * offset the filler later passes to the day-change listener when an arrow or message is
     * tapped.
     */
    private int getDay(int eventTime) {
        return TimeUtils.getDaysBetween(TimeResolver.convertSecondsFromUTCtoCurrentTZ(
                currentTime.getCurrentTimeZoneProvider(), TimeUtils.getSecondsFromMillis(currentTime.getCurrentTimeUTCMillis())),
                TimeResolver.convertSecondsFromUTCtoCurrentTZ(currentTime.getCurrentTimeZoneProvider(), eventTime));
    }
}
