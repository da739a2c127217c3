package eu.ralravik.RalraVik_cz.net;

import eu.ralravik.RalraVik_cz.Translate;

/**
 * The app's translations (Translate) as one shared instance to hand to the fillers.
 */
public class NetTranslate {
    private static final NetTranslate INSTANCE = new NetTranslate();

    private NetTranslate() {
    }

    public static NetTranslate instance() {
        return INSTANCE;
    }

    public String get(String key) {
        return Translate.get(key);
    }
}
