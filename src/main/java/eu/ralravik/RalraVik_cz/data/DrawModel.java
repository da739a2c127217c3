package eu.ralravik.RalraVik_cz.data;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The draw of a cup stage: its rounds (the sub-tabs of menuTab) and, per round, its item pairs in
 * dataList. An item is one tie of two participants; items are shown in pairs, and each pair points
 * at the item of the next round its winners go to. The parser builds everything in the parsed*
 * fields and publishes it at the end of the feed.
 */
public class DrawModel {
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    /**
     * dataList starts empty and non-null, so a view can read it before any feed. parsedDataList
     * stays null until it is assigned.
     */
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList = new HashMap<>();
    public HashMap<Integer, EventParticipant> eventParticipants;
    public HashMap<Integer, Round> rounds;
    public Tab parsedMenuTab;
    public Tab menuTab;
    public HashMap<String, ItemCursor> parsedEventToDrawItem;
    public HashMap<String, ItemCursor> eventToDrawItem;
    /**
     * The parser's current position: the round, item, pair and siblings being built. These fields
     * mean something only while a feed is read.
     */
    public Round parsedRound;
    public Round parsedRoundForPair;
    public RoundItem parsedRoundItem;
    public RoundItemPair parsedRoundItemPair;
    public RoundItemPairSiblingsHolder parsedRoundItemPairSiblingsHolder;
    public EventParticipant homeEventParticipant;
    public EventParticipant awayEventParticipant;
    public String participantsImageUrl;

    /**
     * A round of the draw; a round with a parent round shows its items in the parent's list.
     */
    public class Round extends Tab {
        public final int id;
        public Round prevRound;
        public Round nextRound;
        public Round parentRound;
        /**
         * Whether the round's items are shown two per pair.
         */
        public boolean pairItems;

        public Round(int id, String title, DrawModel drawModel) {
            // The title becomes the tab's title.
            super(title);
            this.id = id;
        }
    }

    /**
     * Like Round, RoundItem and RoundItemPair, this is an inner class. Each instance holds its
     * DrawModel, and one is needed to create it. EventParticipant keeps Object equality, so two
     * participants with the same id are still different keys and never compare equal.
     */
    public class EventParticipant {
        public final int id;
        public final String name;
        /**
         * -1: no image.
         */
        public final int imageOffset;

        public EventParticipant(int id, String name, int imageOffset) {
            this.id = id;
            this.name = name;
            this.imageOffset = imageOffset;
        }
    }

    /**
     * A tie: its two participants, their results per match, the one going through and the matches
     * played.
     */
    public class RoundItem {
        public Round round;
        public EventParticipant homeEventParticipant;
        public EventParticipant awayEventParticipant;
        /**
         * This is compared by identity with the home and away participant to pick the bold one. It
         * must be that same object, not an equal copy.
         */
        public EventParticipant advancingEventParticipant;
        /**
         * One entry per match, joined with two spaces when shown: {"2", "1"} shows "2  1". A null
         * array shows an empty column.
         */
        public String[] homeResults;
        public String[] awayResults;
        /**
         * Keyed by participant instance, so a lookup needs the very object stored in the item.
         */
        public HashMap<EventParticipant, String> eventParticipantInfo;
        /**
         * Starts empty, never null, so matches can be added at once.
         */
        public List<EventInfo> eventsInfo = new ArrayList<>();
        public RoundItemPair roundItemPair;
    }

    /**
     * One or two items of a round shown together; nextRoundItem is the item of the next round the
     * winners go to, prevFirst/SecondRoundItemPair the pairs of the round before whose winners
     * meet in this pair's items.
     */
    public class RoundItemPair implements TabFragment.TabListableInterface {
        private final TypefaceProvider typefaceProvider;
        public RoundItem firstRoundItem;
        public RoundItem secondRoundItem;
        public RoundItem nextRoundItem;
        public RoundItemPairSiblingsHolder siblingsHolder;
        public Round round;
        public int dataListOrder;
        public RoundItemPair prevFirstRoundItemPair;
        public RoundItemPair prevSecondRoundItemPair;

        public RoundItemPair(TypefaceProvider typefaceProvider) {
            this.typefaceProvider = typefaceProvider;
        }

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            View view = settings.convertView();
            if (view == null || view.getId() != R.id.drawPair) {
                view = settings.inflater().inflate(R.layout.fragment_standing_draw_pair, settings.parent(), false);
            }
            fillItem(view.findViewById(R.id.drawFirstItem), firstRoundItem);
            fillItem(view.findViewById(R.id.drawSecondItem), secondRoundItem);
            return view;
        }

        /**
         * A missing item, such as the second of a one-item pair, hides its half with GONE so the
         * other half takes the space. Visibility is set on every call because rows are recycled.
         */
        private void fillItem(View view, RoundItem item) {
            view.setVisibility(item != null ? View.VISIBLE : View.GONE);
            if (item != null) {
                fillParticipant((TextView) view.findViewById(R.id.drawHomeName), (TextView) view.findViewById(R.id.drawHomeResults),
                        item, item.homeEventParticipant, item.homeResults);
                fillParticipant((TextView) view.findViewById(R.id.drawAwayName), (TextView) view.findViewById(R.id.drawAwayResults),
                        item, item.awayEventParticipant, item.awayResults);
            }
        }

        /**
         * The participant going through is bold.
         */
        private void fillParticipant(TextView name, TextView results, RoundItem item, EventParticipant participant, String[] participantResults) {
            // A null participant shows empty text, which clears a recycled row's old name.
            name.setText(participant != null ? participant.name : "");
            results.setText(participantResults != null ? String.join("  ", participantResults) : "");
            // The null check keeps a missing participant from turning bold when
            // advancingEventParticipant is also null.
            Typeface typeface = participant != null && participant == item.advancingEventParticipant
                    ? typefaceProvider.getBold() : typefaceProvider.getRegular();
            name.setTypeface(typeface);
            results.setTypeface(typeface);
        }

        /**
         * This row is filled only through fillView. Asking for a view model throws
         * UnsupportedOperationException.
         */
        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ViewType getViewType() {
            return ViewType.DRAW_ROUND_ITEM_PAIR;
        }
    }

    /**
     * Two pairs of a round next to each other.
     */
    public static class RoundItemPairSiblingsHolder {
        public RoundItemPair firstPair;
        public RoundItemPair secondPair;
    }

    /**
     * Where a match is in the draw.
     */
    public static class ItemCursor {
        public final Round round;
        public final RoundItemPair roundItemPair;

        public ItemCursor(Round round, RoundItemPair roundItemPair) {
            this.round = round;
            this.roundItemPair = roundItemPair;
        }
    }

    /**
     * A match of a tie, as the feed gives it: its event id, participants, start time, result and
     * the participant it names last.
     */
    public static class EventInfo {
        public final String eventId;
        public final EventParticipant homeEventParticipant;
        public final EventParticipant awayEventParticipant;
        public final int startTime;
        public final String result;
        public final EventParticipant instigator;

        public EventInfo(String eventId, EventParticipant homeEventParticipant, EventParticipant awayEventParticipant,
                         int startTime, String result, EventParticipant instigator) {
            this.eventId = eventId;
            this.homeEventParticipant = homeEventParticipant;
            this.awayEventParticipant = awayEventParticipant;
            this.startTime = startTime;
            this.result = result;
            this.instigator = instigator;
        }
    }
}
