package eu.ralravik.RalraVik_cz.config;

import java.util.List;
import java.util.Map;

/**
 * Fills the template key's value ("http://%s/feeds/") with the domain key's value. Both are read
 * on every call, so a web override of the domain takes effect at once. A URL is read only as a
 * string.
 */
public class UrlValueResolver implements ConfigValueResolver {
    private final Keys templateKey;
    private final Keys domainKey;

    public UrlValueResolver(Keys templateKey, Keys domainKey) {
        this.templateKey = templateKey;
        this.domainKey = domainKey;
    }

    @Override
    public Boolean getBool() {
        throw new RuntimeException("Unimplemented!");
    }

    @Override
    public String getString() {
        return String.format(Config.get(templateKey), Config.get(domainKey));
    }

    @Override
    public int getInt() {
        throw new RuntimeException("Unimplemented!");
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> tClass) {
        throw new RuntimeException("Unimplemented!");
    }

    @Override
    public List<String> getList() {
        throw new RuntimeException("Unimplemented!");
    }
}
