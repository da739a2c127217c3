package eu.ralravik.RalraVik_cz.utils.sharedResources;

import android.util.SparseIntArray;

import eu.ralravik.RalraVik_cz.R;

/**
 * Country flags by the feeds' country id; countries without a flag of their own show the world
 * flag.
 */
public final class CountryFlagResolverImpl {
    public static final CountryFlagResolverImpl INSTANCE = new CountryFlagResolverImpl();

    private final SparseIntArray flags = new SparseIntArray();

    private CountryFlagResolverImpl() {
        // The keys are feed country ids. An id put twice keeps the later flag.
        flags.put(81, R.drawable.flag_germany);
        flags.put(77, R.drawable.flag_france);
        flags.put(198, R.drawable.flag_england);
        flags.put(176, R.drawable.flag_spain);
        flags.put(98, R.drawable.flag_italy);
    }

    public int resolve(int countryId) {
        // Any id not listed, including 0 or a negative id, gets the world flag.
        return flags.get(countryId, R.drawable.flag_world);
    }
}
