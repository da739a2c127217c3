/*
 * Decorator over another ConfigValueResolver with a proxy hook. Both are fixed at construction.
 * Only the string read is routed through the proxy.
 */
package eu.ralravik.RalraVik_cz.config;

import java.util.List;
import java.util.Map;

/**
 * Passes the wrapped string value through a proxy that may replace it; other reads go straight
 * to the wrapped resolver.
 */
public class ConfigValueResolverWrapper implements ConfigValueResolver {
    private final ConfigValueResolver configValueResolver;
    private final ConfigValueResolverProxy resolverProxy;

    public ConfigValueResolverWrapper(ConfigValueResolver configValueResolver, ConfigValueResolverProxy resolverProxy) {
        this.configValueResolver = configValueResolver;
        this.resolverProxy = resolverProxy;
    }

    @Override
    public Boolean getBool() {
        return configValueResolver.getBool();
    }

    @Override
    public String getString() {
        // The wrapped resolver is read first, even when the proxy ignores its answer. That value
        // is passed to the proxy as its default.
        return resolverProxy.getString(configValueResolver.getString());
    }

    @Override
    public int getInt() {
        return configValueResolver.getInt();
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> tClass) {
        return configValueResolver.getMap(tClass);
    }

    @Override
    public List<String> getList() {
        return configValueResolver.getList();
    }

    /**
     * The proxy receives the wrapped resolver's string and returns the string callers get. A proxy
     * returning "1" does not change what getBool or getInt answer, since those skip it.
     */
    public interface ConfigValueResolverProxy {
        String getString(String defaultValue);
    }
}
