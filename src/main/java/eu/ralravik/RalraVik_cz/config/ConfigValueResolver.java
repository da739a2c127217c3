/*
 * Contract for reading one configuration value as a flag, text, number, map or list.
 */
package eu.ralravik.RalraVik_cz.config;

import java.util.List;
import java.util.Map;

public interface ConfigValueResolver {
    Boolean getBool();

    String getString();

    int getInt();

    <T> Map<String, T> getMap(Class<T> valueClass);

    List<String> getList();
}
