package eu.ralravik.RalraVik_cz.utils.sharedResources;

/**
 * The sport icons come in one size; each size resolves to them.
 */
public class IconResourceResolverFactory {

    public enum SIZE {
        LARGE
    }

    /**
     * The size is ignored. Every size gets the same shared resolver.
     */
    public IconResourceResolver getIconResourceResolver(SIZE size) {
        return IconResourceResolverImpl.getInstance();
    }
}
