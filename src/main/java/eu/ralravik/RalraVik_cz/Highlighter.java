package eu.ralravik.RalraVik_cz;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

/**
 * Marks parts of an event as changed for a while (a new score, stage or rank), so that rows show
 * them highlighted until the time is up. Safe to use from the parsing threads.
 */
public class Highlighter {
    /**
     * A single handler on the main looper, shared by all instances.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Map<Type, Long> highlightedUntil = new EnumMap<>(Type.class);

    public void highlight(Type type, int durationMillis) {
        highlight(type, durationMillis, null);
    }

    /**
     * The stop callback runs on the main thread when the time is up.
     */
    public void highlight(Type type, int durationMillis, final HighlightStop onStop) {
        synchronized (highlightedUntil) {
            // uptimeMillis does not advance in deep sleep. A new highlight of the same type
            // replaces the end time.
            highlightedUntil.put(type, SystemClock.uptimeMillis() + durationMillis);
        }
        if (onStop != null) {
            // Each call posts its own callback. A later highlight of the same type does not remove
            // an earlier one.
            mainHandler.postDelayed(onStop::onStop, durationMillis);
        }
    }

    public boolean isHighlighted(Type type) {
        synchronized (highlightedUntil) {
            Long until = highlightedUntil.get(type);
            // Expired entries stay in the map but read as not highlighted.
            return until != null && SystemClock.uptimeMillis() < until;
        }
    }

    public interface HighlightStop {
        void onStop();
    }

    public enum Type {
        STAGE,
        HOME_CURRENT_SCORE,
        AWAY_CURRENT_SCORE,
        PLAYER_HOLE,
        PAR_DIFF,
        PLAYER_RANK,
        COLUMNS_NONE,
        COLUMNS_POINTS,
        COLUMNS_JUMP1,
        COLUMNS_JUMP2,
        COLUMNS_TIME_GAP,
        COLUMNS_JUMPS_COUNT,
        COLUMNS_SHOOTING
    }
}
