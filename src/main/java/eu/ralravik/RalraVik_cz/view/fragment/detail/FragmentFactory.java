/*
 * Builds the fragment tags and argument bundles for the pages ParentFragment hosts. Every bundle
 * starts from the same base of page kind and sport id, and each page adds its own ids to it.
 * ParentFragment reads ARG_PAGE to pick the page and hands the whole bundle on to it, so these
 * keys are the contract between callers, host and pages.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.os.Bundle;

/**
 * Tags and arguments of the pages ParentFragment hosts: an event's detail, a participant's page
 * and a player's page.
 */
public final class FragmentFactory {
    static final String ARG_PAGE = "ARG_PAGE";
    static final String ARG_EVENT_ID = "ARG_EVENT_ID";
    static final String ARG_EVENT_PARTICIPANT_ID = "ARG_EVENT_PARTICIPANT_ID";
    static final String ARG_PARTICIPANT_ID = "ARG_PARTICIPANT_ID";
    /**
     * Public, unlike the other keys, because PlayerPageFragment reads it from another package.
     */
    public static final String ARG_PLAYER_ID = "ARG_PLAYER_ID";
    static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    static final String ARG_START_TAB = "ARG_START_TAB";

    /**
     * Stored as a Serializable under ARG_PAGE; ParentFragment compares it by identity to choose
     * the page.
     */
    enum Page {
        EVENT, PARTICIPANT, PLAYER
    }

    private FragmentFactory() {
    }

    /**
     * Every page kind is hosted by the same class; the pages differ only by their arguments.
     */
    public static Class<ParentFragment> getFragmentClass() {
        return ParentFragment.class;
    }

    /**
     * One tag per event, and per event participant of a no-duel event.
     */
    public static String makeEventTag(String eventId, String eventParticipantId) {
        // For example, event "e1" with participant "p2" gives "EVENT_DETAIL_e1_p2", and with a
        // null participant just "EVENT_DETAIL_e1".
        return "EVENT_DETAIL_" + eventId + (eventParticipantId != null ? "_" + eventParticipantId : "");
    }

    /**
     * startTab: the ordinal of the EventEntity.DetailTabs tab the detail opens on; 0 (SUMMARY) for
     * the first one.
     */
    public static Bundle makeEventArguments(String eventId, String eventParticipantId, int sportId, int startTab) {
        Bundle arguments = makeArguments(Page.EVENT, sportId);
        arguments.putString(ARG_EVENT_ID, eventId);
        arguments.putString(ARG_EVENT_PARTICIPANT_ID, eventParticipantId);
        arguments.putInt(ARG_START_TAB, startTab);
        return arguments;
    }

    public static String makeParticipantTag(String participantId) {
        return "PARTICIPANT_PAGE_" + participantId;
    }

    public static Bundle makeParticipantArguments(String participantId, int sportId) {
        Bundle arguments = makeArguments(Page.PARTICIPANT, sportId);
        arguments.putString(ARG_PARTICIPANT_ID, participantId);
        return arguments;
    }

    public static String makePlayerTag(String playerId) {
        return "PLAYER_PAGE_" + playerId;
    }

    public static Bundle makePlayerArguments(String playerId, int sportId) {
        Bundle arguments = makeArguments(Page.PLAYER, sportId);
        arguments.putString(ARG_PLAYER_ID, playerId);
        return arguments;
    }

    private static Bundle makeArguments(Page page, int sportId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_PAGE, page);
        arguments.putInt(ARG_SPORT_ID, sportId);
        return arguments;
    }
}
