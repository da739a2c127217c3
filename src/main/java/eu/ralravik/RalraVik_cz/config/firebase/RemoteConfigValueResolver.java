/*
 * Resolves a key against the RemoteConfig singleton on every read, so a newly activated value is
 * seen at once. Flags and numbers are both derived from the string value.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import eu.ralravik.RalraVik_cz.config.ConfigValueResolver;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.List;
import java.util.Map;

/**
 * Reads the active Firebase remote config value of a key (its default until a fetch activates
 * another one).
 */
public class RemoteConfigValueResolver implements ConfigValueResolver {
    private final String key;

    public RemoteConfigValueResolver(String key) {
        this.key = key;
    }

    @Override
    public Boolean getBool() {
        // Only exactly "1" is true: "true" and "01" give false, unlike
        // ResourceConfigValueResolver, which also accepts "true".
        return getString().equals("1");
    }

    @Override
    public String getString() {
        return RemoteConfig.getInstance().getRemoteConfig().getString(key);
    }

    @Override
    public int getInt() {
        // Text that is not a number gives 0, the fallback passed to parseIntSafe.
        return NumberUtils.parseIntSafe(getString(), 0);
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
