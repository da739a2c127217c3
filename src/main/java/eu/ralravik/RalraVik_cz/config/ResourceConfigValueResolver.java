/*
 * Reads one Android resource by id through the app context on every call, so nothing is cached.
 * The resource's type name picks the route: an integer resource is read as a number, and any other
 * type as a string that is then parsed or converted.
 */
package eu.ralravik.RalraVik_cz.config;

import android.content.res.Resources;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a string or integer resource. A string resource is also read as a number ("40"), a flag
 * ("1" or "true") or a JSON array of strings.
 */
public class ResourceConfigValueResolver implements ConfigValueResolver {
    private final int resourceId;

    public ResourceConfigValueResolver(int resourceId) {
        this.resourceId = resourceId;
    }

    private boolean isInteger(Resources resources) {
        // getResourceTypeName returns "integer" for integer resources. Every other type, such as
        // string, goes down the string path.
        return "integer".equals(resources.getResourceTypeName(resourceId));
    }

    @Override
    public Boolean getBool() {
        Resources resources = App.getContext().getResources();
        if (isInteger(resources)) {
            // Any nonzero integer is true, so 2 gives true and 0 gives false.
            return resources.getInteger(resourceId) != 0;
        }
        String value = resources.getString(resourceId);
        // Only "1", or "true" in any letter case, is true. "yes", "0" and "" are false, and the
        // result is never null.
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    @Override
    public String getString() {
        Resources resources = App.getContext().getResources();
        if (isInteger(resources)) {
            // An integer resource of 40 comes back as "40".
            return String.valueOf(resources.getInteger(resourceId));
        }
        return resources.getString(resourceId);
    }

    @Override
    public int getInt() {
        Resources resources = App.getContext().getResources();
        if (isInteger(resources)) {
            return resources.getInteger(resourceId);
        }
        // 0 is the fallback passed to parseIntSafe for text that is not a number.
        return NumberUtils.parseIntSafe(resources.getString(resourceId), 0);
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> tClass) {
        throw new RuntimeException("Unimplemented!");
    }

    /**
     * Parses the string as JSON and keeps only string elements, so ["a",1,"b"] gives [a, b]. If
     * getString or JsonHelper.toList throws, the exception is dropped and an empty list is
     * returned.
     */
    @Override
    public List<String> getList() {
        List<String> res = new ArrayList<>();
        try {
            for (Object o : JsonHelper.toList(getString())) {
                if (o instanceof String) {
                    res.add((String) o);
                }
            }
        } catch (Exception e) {

        }
        return res;
    }
}
