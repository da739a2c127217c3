/*
 * Decorator that may upgrade a URL's scheme. Only getString is changed, and the other reads pass
 * straight through. The decision reads ALWAYS_HTTPS_URLS, USE_HTTPS and HTTPS_EXCLUSIONS on each
 * call, so config changes apply to the next read.
 */
package eu.ralravik.RalraVik_cz.config;

import java.util.List;
import java.util.Map;

/**
 * Turns the wrapped "http://" URL into "https://" when it is listed in ALWAYS_HTTPS_URLS, or when
 * USE_HTTPS is on and no entry of HTTPS_EXCLUSIONS occurs in it.
 */
public class HttpsProcotolUrlConfigValueResolver implements ConfigValueResolver {
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    private final ConfigValueResolver urlResolver;

    public HttpsProcotolUrlConfigValueResolver(ConfigValueResolver urlResolver) {
        this.urlResolver = urlResolver;
    }

    @Override
    public Boolean getBool() {
        return urlResolver.getBool();
    }

    @Override
    public String getString() {
        String url = urlResolver.getString();
        if (url == null || !url.startsWith(HTTP)) {
            return url;
        }
        if (contains(Keys.ALWAYS_HTTPS_URLS.getConfigValueResolver().getList(), url)
                || (Config.getBool(Keys.USE_HTTPS) && !contains(Keys.HTTPS_EXCLUSIONS.getConfigValueResolver().getList(), url))) {
            return HTTPS + url.substring(HTTP.length());
        }
        return url;
    }

    /**
     * An entry matches as a substring anywhere in the URL, not by equality. An empty entry is
     * skipped because every string contains "" and it would match all URLs.
     */
    private static boolean contains(List<String> urlParts, String url) {
        for (String part : urlParts) {
            if (!part.isEmpty() && url.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getInt() {
        return urlResolver.getInt();
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> tClass) {
        return urlResolver.getMap(tClass);
    }

    @Override
    public List<String> getList() {
        return urlResolver.getList();
    }
}
