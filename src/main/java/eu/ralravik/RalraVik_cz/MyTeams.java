package eu.ralravik.RalraVik_cz;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.storage.DataStorage;

import java.util.HashSet;
import java.util.Set;

/**
 * The teams the user follows: participant ids, stored in the "my_teams" storage as one
 * comma-separated string under "participantIds". Main thread only.
 */
public final class MyTeams {
    private static final String STORAGE_NAME = "my_teams";
    private static final String PARTICIPANT_IDS = "participantIds";
    private static final MyTeams INSTANCE = new MyTeams();

    /**
     * A HashSet, so the stored order is arbitrary.
     */
    private final Set<String> participantIds = new HashSet<>();

    private MyTeams() {
    }

    public static MyTeams getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the held teams with the stored ones.
     */
    public void restore(Context context) {
        participantIds.clear();
        // An empty store splits into [""], which is skipped. Ids must not hold commas.
        for (String id : new DataStorage(STORAGE_NAME, context).getString(PARTICIPANT_IDS, "").split(",")) {
            if (!id.isEmpty()) {
                participantIds.add(id);
            }
        }
    }

    public boolean isMyTeam(String participantId) {
        return participantIds.contains(participantId);
    }

    public boolean isMyTeam(ParticipantModel participant) {
        // Reads participant's id, so participant must not be null.
        return isMyTeam(participant.getId());
    }

    public int getCount() {
        return participantIds.size();
    }

    public Set<String> getParticipantIds() {
        // A copy; changing it does not change the followed teams.
        return new HashSet<>(participantIds);
    }

    /**
     * Follows the team if not followed, else unfollows it; stores the change and adds or removes
     * the team's channel at the push server.
     */
    public void toggle(Context context, String participantId) {
        // remove gives false when the team is absent, so one call flips the state.
        if (!participantIds.remove(participantId)) {
            participantIds.add(participantId);
        }
        // Stored before it is published. No listeners are told.
        new DataStorage(STORAGE_NAME, context).putString(PARTICIPANT_IDS, String.join(",", participantIds));
        // Publishes the new state: true when the team is now followed.
        PushNotificationSettings.publishChannel(GlobalTypes.MYTEAMS, participantId, participantIds.contains(participantId));
    }
}
