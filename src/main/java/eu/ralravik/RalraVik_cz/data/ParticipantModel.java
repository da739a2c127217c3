package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A team or player as the event feeds name it, with the events it plays in (side and order per
 * event) and their sports. Filled through its Builder while a feed is parsed.
 */
public class ParticipantModel {
    private final String id;
    private String name;
    private String image;
    private int participantTypeId;
    /**
     * Insertion order without duplicates: a sport added twice is kept once, at its first place.
     */
    private final Set<Sport> sports = new LinkedHashSet<>();
    /**
     * Keyed by event id; adding the same event again replaces its side and order.
     */
    private final Map<String, EventPlace> events = new LinkedHashMap<>();

    public ParticipantModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Iterable<String> getEventIds() {
        return events.keySet();
    }

    public Iterable<Sport> getSports() {
        return sports;
    }

    /**
     * Participants are listed by name.
     */
    public String getSortKey() {
        // Null while the participant has no name.
        return name;
    }

    /**
     * Only a named participant of a known sport can be listed in My Teams.
     */
    public boolean validateForMyTeams() {
        return name != null && !sports.isEmpty();
    }

    public boolean isTypeOf(String eventId, ParticipantType type) {
        EventPlace place = events.get(eventId);
        // False for an event the participant has no place in.
        return place != null && place.type == type;
    }

    /**
     * The participant's position on its side of that event (0 first), 0 for an event it does not
     * play in.
     */
    public int eventOrder(String eventId) {
        EventPlace place = events.get(eventId);
        // 0 is also the first position, so this value alone does not tell an absent event from
        // first place.
        return place != null ? place.order : 0;
    }

    private static final class EventPlace {
        private final ParticipantType type;
        private final int order;

        EventPlace(ParticipantType type, int order) {
            this.type = type;
            this.order = order;
        }
    }

    /**
     * Fills one participant model; the builder of a known participant fills that participant.
     */
    public static class Builder {
        private final ParticipantModel model;

        public Builder(ParticipantModel model) {
            this.model = model;
        }

        public ParticipantModel getModel() {
            return model;
        }

        /**
         * Tells whether a name is set already; setName replaces it either way.
         */
        public boolean hasName() {
            return model.name != null;
        }

        public void setName(String name) {
            model.name = name;
        }

        public void setImage(String image) {
            model.image = image;
        }

        public void setParticipantTypeId(int participantTypeId) {
            model.participantTypeId = participantTypeId;
        }

        public Builder addSport(Sport sport) {
            // A null sport is dropped, so validateForMyTeams only counts sports that were really
            // added.
            if (sport != null) {
                model.sports.add(sport);
            }
            return this;
        }

        public Builder addEvent(String eventId, ParticipantType type, int order) {
            model.events.put(eventId, new EventPlace(type, order));
            return this;
        }
    }
}
