/*
 * Resolver for a key with no source: each read gives a neutral value. getMap and getList build new
 * empty collections on every call, so no caller's changes reach another read.
 */
package eu.ralravik.RalraVik_cz.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves to no value: an empty string, false, 0 and empty collections.
 */
public class EmptyConfigValueResolver implements ConfigValueResolver {
    @Override
    public Boolean getBool() {
        // Returns false, not null, so the null handling in Config.getBool and
        // DependOnParentConfigResolver is not needed for this resolver.
        return false;
    }

    @Override
    public String getString() {
        return "";
    }

    @Override
    public int getInt() {
        return 0;
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> tClass) {
        return new HashMap<>();
    }

    @Override
    public List<String> getList() {
        return new ArrayList<>();
    }
}
