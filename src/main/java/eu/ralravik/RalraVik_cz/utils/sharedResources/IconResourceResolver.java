package eu.ralravik.RalraVik_cz.utils.sharedResources;

/**
 * Turns a sport's icon id (sharedlib config menu().iconResId()) into a drawable resource.
 */
public interface IconResourceResolver {
    /**
     * 0 for an unknown icon id.
     */
    int resolve(int iconResId);
}
