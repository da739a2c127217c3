/*
 * Gates a child value behind a parent key's flag. Each read first checks the parent through
 * Config.getBool, which runs the parent's own resolver chain on every call, so a change to the
 * parent applies at once. A value of a disabled child is never read.
 */
package eu.ralravik.RalraVik_cz.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives the wrapped value only while the parent key is on; otherwise the value is off ("0",
 * false, 0, empty).
 */
public class DependOnParentConfigResolver implements ConfigValueResolver {
    private final Keys parentKey;
    private final ConfigValueResolver configValueResolver;

    public DependOnParentConfigResolver(Keys parentKey, ConfigValueResolver configValueResolver) {
        this.parentKey = parentKey;
        this.configValueResolver = configValueResolver;
    }

    private boolean isParentEnabled() {
        // Reading through Config means a null parent flag counts as off.
        return Config.getBool(parentKey);
    }

    @Override
    public Boolean getBool() {
        // With && the child is not read when the parent is off. Boolean.TRUE.equals turns a null
        // child flag into false.
        return isParentEnabled() && Boolean.TRUE.equals(configValueResolver.getBool());
    }

    @Override
    public String getString() {
        // The off text is "0" rather than empty, so a caller parsing it as a number gets 0,
        // matching getInt.
        return isParentEnabled() ? configValueResolver.getString() : "0";
    }

    @Override
    public int getInt() {
        return isParentEnabled() ? configValueResolver.getInt() : 0;
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> tClass) {
        // Off gives a new empty collection per call, so a caller that fills it affects no later
        // read.
        return isParentEnabled() ? configValueResolver.getMap(tClass) : new HashMap<String, T>();
    }

    @Override
    public List<String> getList() {
        return isParentEnabled() ? configValueResolver.getList() : new ArrayList<String>();
    }
}
