package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.net.UrlOverrideFactory;
import eu.ralravik.javalib.push.UrlLoader;

/**
 * Gives the push server's URLs through the app's URL overrides, like every other URL the app
 * loads.
 */
public class UpdaterUrlLoader implements UrlLoader {
    @Override
    public String load(String url) {
        // Every push URL goes through the override factory before it is used.
        return UrlOverrideFactory.getInstance().getUrl(url);
    }
}
