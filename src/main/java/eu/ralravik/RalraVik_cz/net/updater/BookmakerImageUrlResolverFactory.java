/*
 * The single factory reads the logo base address from the config on each make, so a resolver made
 * later sees the current value; the resolver appends the width in pixels and the bookmaker id.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * Addresses of the bookmaker logos (Keys.LINK_BOOKAMKER_IMAGE), in the pixel width the screen
 * needs.
 */
public final class BookmakerImageUrlResolverFactory {
    public static final BookmakerImageUrlResolverFactory INSTANCE = new BookmakerImageUrlResolverFactory();

    private BookmakerImageUrlResolverFactory() {
    }

    public Resolver make() {
        return new Resolver(Config.get(Keys.LINK_BOOKAMKER_IMAGE));
    }

    public static final class Resolver {
        private final String baseUrl;

        Resolver(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * E.g. ".../bookmaker/160/16.png" for 80 dp on a 2x screen.
         */
        public String getImageForOdds(int widthDp, int bookmakerId) {
            // Nothing is put between the base address and the width, so the configured value must
            // end with a slash.
            return baseUrl + Common.dimensionToPx(widthDp) + "/" + bookmakerId + ".png";
        }

        public String getImageUrlforSummary(int widthDp, int bookmakerId) {
            // Summaries use the same address as the odds.
            return getImageForOdds(widthDp, bookmakerId);
        }
    }
}
