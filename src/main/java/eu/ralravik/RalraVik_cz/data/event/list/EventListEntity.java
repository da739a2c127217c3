package eu.ralravik.RalraVik_cz.data.event.list;

import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.EventListEntityDataGetter;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event list as its feed gives it: leagues in feed order with their events, the participants,
 * and for an empty day the times of the last and the next match (10000000: none in the calendar
 * range). Shown lists register a RestoreListener to rebuild their rows when a parse changes how an
 * event is listed.
 */
public class EventListEntity implements EventListEntityDataGetter {
    /**
     * A time equal to this marks that there is no such match within the calendar range; it is not
     * a real timestamp.
     */
    public static final int NO_EVENT_TIME = 10000000;

    /**
     * Bound to the main looper, so listeners always run on the main thread whatever thread the
     * parse runs on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener may add or remove listeners during onRestore, and registration
     * from other threads does not disturb a running dispatch.
     */
    private static final List<RestoreListener> restoreListeners = new CopyOnWriteArrayList<>();

    private final List<LeagueEntity> leagues = new ArrayList<>();
    private final Map<String, EventEntity> events = new LinkedHashMap<>();
    private final Map<String, ParticipantModel.Builder> participantBuilders = new LinkedHashMap<>();
    private int lastEventTime = NO_EVENT_TIME;
    private int nextEventTime = NO_EVENT_TIME;

    public static void addRestoreListener(RestoreListener listener) {
        restoreListeners.add(listener);
    }

    public static void removeRestoreListener(RestoreListener listener) {
        restoreListeners.remove(listener);
    }

    public static void restoreListWithEvent(String eventId) {
        restoreListProvidersWithEvents(Collections.singleton(eventId));
    }

    /**
     * Tells the registered lists on the main thread.
     */
    public static void restoreListProvidersWithEvents(Set<String> eventIds) {
        // Copied before posting, because the caller may change its set before the posted run;
        // every listener then gets the same ids.
        final Set<String> ids = new HashSet<>(eventIds);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RestoreListener listener : restoreListeners) {
                    listener.onRestore(ids);
                }
            }
        });
    }

    @Override
    public List<LeagueEntity> getLeagues() {
        return leagues;
    }

    public void addLeague(LeagueEntity league) {
        leagues.add(league);
    }

    @Override
    public EventEntity getEvent(String eventId) {
        return events.get(eventId);
    }

    /**
     * Adds the event to its league too.
     */
    public void addEvent(EventEntity event) {
        events.put(event.getId(), event);
        // Each event must be added only once: a second add of the same id replaces the map entry
        // but appends to the league's events again.
        event.getLeague().getEvents().add(event);
    }

    /**
     * Drops the event from the list and its league.
     */
    public void removeEvent(String eventId) {
        EventEntity event = events.remove(eventId);
        if (event != null) {
            // Removed from the league by equality with the stored event; an unknown id changes
            // nothing.
            event.getLeague().getEvents().remove(event);
        }
    }

    public Set<String> getEventIds() {
        // A copy, so callers may keep or change it while the list goes on being parsed.
        return new HashSet<>(events.keySet());
    }

    @Override
    public Iterable<ParticipantModel> getParticipants() {
        List<ParticipantModel> participants = new ArrayList<>();
        for (ParticipantModel.Builder builder : participantBuilders.values()) {
            participants.add(builder.getModel());
        }
        return participants;
    }

    /**
     * The builders of the participants of those ids that the list holds; none for null ids.
     */
    public Iterable<ParticipantModel.Builder> getParticipantsBuilders(EventHeap eventHeap, String[] participantIds) {
        List<ParticipantModel.Builder> builders = new ArrayList<>();
        if (participantIds != null) {
            for (String participantId : participantIds) {
                // Makes a builder for every id, even one the list had none for yet; the heap's
                // model is used only in that case.
                builders.add(getParticipantsBuilder(participantId, eventHeap.getParticipant(participantId)));
            }
        }
        return builders;
    }

    /**
     * The list's builder of that participant; the first request makes it around the given model.
     */
    public ParticipantModel.Builder getParticipantsBuilder(String participantId, ParticipantModel participant) {
        ParticipantModel.Builder builder = participantBuilders.get(participantId);
        if (builder == null) {
            // Later calls with the same id return this builder and ignore their model argument.
            builder = new ParticipantModel.Builder(participant);
            participantBuilders.put(participantId, builder);
        }
        return builder;
    }

    public int getLastEventTime() {
        return lastEventTime;
    }

    public void setLastEventTime(int lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    public int getNextEventTime() {
        return nextEventTime;
    }

    public void setNextEventTime(int nextEventTime) {
        this.nextEventTime = nextEventTime;
    }

    public interface RestoreListener {
        void onRestore(Set<String> eventIds);
    }

    /**
     * The key of a cached event row manager: the row layout and the list's row settings.
     */
    public static final class EventEntityConvertViewKey {
        private final Layout layout;
        private final EventListConvertViewManagerConfig config;

        public EventEntityConvertViewKey(Layout layout, EventListConvertViewManagerConfig config) {
            this.layout = layout;
            this.config = config;
        }

        public static ConvertViewManager<EventEntity> getFromMap(Map<EventEntityConvertViewKey, ConvertViewManager<EventEntity>> map,
                                                                 Layout layout, EventListConvertViewManagerConfig config) {
            return map.get(new EventEntityConvertViewKey(layout, config));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EventEntityConvertViewKey that = (EventEntityConvertViewKey) o;
            // Both keys need a non-null layout and config; config's equals and hashCode decide
            // which cached manager is reused.
            return layout.equals(that.layout) && config.equals(that.config);
        }

        @Override
        public int hashCode() {
            // Combines the two hashes that equals compares, so equal keys hash alike.
            return 31 * layout.hashCode() + config.hashCode();
        }
    }
}
