/*
 * Supplies a config value that a web config feed can override, deferring to a default resolver
 * until such a value exists. The constructor loads the last received value from a private
 * SharedPreferences file under the ConfigTypes type string, then registers a listener with
 * WebConfigModel's change manager. Each pushed value replaces the in-memory one and triggers
 * Config.notifyConfigChange if the resolved string differs from the old value; it is then written
 * back to preferences. The typed getters derive from that value, or delegate to
 * defaultValueResolver while it is null.
 */
package eu.ralravik.RalraVik_cz.config;

import android.content.Context;
import android.content.SharedPreferences;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebConfigValueResolver implements ConfigValueResolver {
    private static final String USER_PREFS_CONFIG_KEY = "USER_PREFS_CONFIG_KEY";

    /**
     * This field only ever holds null or a String; null means no web value is known, so the
     * getters use defaultValueResolver.
     */
    private Object value;
    private final String configKeyName;
    private final ConfigValueResolver defaultValueResolver;
    private final SharedPreferences prefs;


    public WebConfigValueResolver(final String configKeyName, ConfigValueResolver defaultValueResolver, final ConfigTypes configType) {
        this.configKeyName = configKeyName;
        this.defaultValueResolver = defaultValueResolver;


        prefs = App.getContext().getSharedPreferences(
                USER_PREFS_CONFIG_KEY,
                Context.MODE_PRIVATE
        );

        // The value cached by an earlier onChange, possibly in a previous run, is used
        // immediately.
        value = prefs.getString(configType.getType(), null);

        WebConfigModel.getConfigChangeManager().addListenerAndUpdateIfChanged(new ConfigChangeManager.ChangeListener() {
            @Override
            public ConfigTypes configType() {
                return configType;
            }

            @Override
            public void onChange(String value) {

                Object oldValue = WebConfigValueResolver.this.value;

                WebConfigValueResolver.this.value = value;
                // getString() is compared with the old value. For example, an old "0" and a new
                // "1" trigger a notification. An old null never equals the new string, so the
                // first value received always notifies.
                if(!WebConfigValueResolver.this.getString().equals(oldValue)) {
                    Config.notifyConfigChange(
                            WebConfigValueResolver.this.configKeyName,
                            WebConfigValueResolver.this.value
                    );
                }

                // The value is stored after notifying, and apply writes it asynchronously, so a
                // resolver built later starts from it.
                SharedPreferences.Editor editor = WebConfigValueResolver.this.prefs.edit();
                editor.putString(configType.getType(), value);
                editor.apply();
            }

            @Override
            public void onNetworkError(boolean isFirstTry) {

            }
        });


    }

    private boolean isEmpty() {
        return value == null;
    }

    @Override
    public Boolean getBool() {
        if(isEmpty()) {
            return defaultValueResolver.getBool();
        } else {
            // Only the exact string "1" is true; for example, "true" or "0" yields false.
            return getString().equals("1");
        }
    }

    @Override
    public String getString() {
        if(isEmpty()){
            return defaultValueResolver.getString();
        }
        else {
            return ""+value;
        }
    }

    @Override
    public int getInt() {
        if(isEmpty()){
            return defaultValueResolver.getInt();
        }
        else {
            // NumberUtils.parseIntSafe receives -1 as the fallback for text that is not an
            // integer.
            return NumberUtils.parseIntSafe(getString(),-1);
        }
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> tClass) {
        throw new RuntimeException("Unimplemented!");
    }

    @Override
    public List<String> getList() {
        List<String> res = new ArrayList<>();
        try{
            // getString() is parsed as a JSON list, even when it comes from the default resolver,
            // and only String elements are kept. Any exception ends the loop and returns the
            // strings gathered so far, possibly none.
            for(Object o : JsonHelper.toList(getString())){
                if(o instanceof String){
                    res.add((String) o);
                }
            }
        }catch (Exception e){

        }

        return res;
    }
}
