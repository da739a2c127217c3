/*
 * Maps sport ids to their icon drawables through one eagerly built instance. resolve calls
 * SparseIntArray.get without a default, which yields 0 for any id not put here; this matches the
 * interface's contract for unknown ids.
 */
package eu.ralravik.RalraVik_cz.utils.sharedResources;

import android.util.SparseIntArray;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sports;

public final class IconResourceResolverImpl implements IconResourceResolver {
    private static final IconResourceResolverImpl INSTANCE = new IconResourceResolverImpl();

    private final SparseIntArray icons = new SparseIntArray();

    private IconResourceResolverImpl() {
        // The keys are ids taken from Sports, so callers must pass a sport's id as the iconResId
        // argument.
        icons.put(Sports.SOCCER.getId(), R.drawable.ic_sport_soccer);
        icons.put(Sports.TENNIS.getId(), R.drawable.ic_sport_tennis);
        icons.put(Sports.BASKETBALL.getId(), R.drawable.ic_sport_basketball);
        icons.put(Sports.HOCKEY.getId(), R.drawable.ic_sport_hockey);
    }

    public static IconResourceResolverImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public int resolve(int iconResId) {
        return icons.get(iconResId);
    }
}
