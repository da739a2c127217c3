package eu.ralravik.sharedlib.config;

public final class ConfigResolver implements Resolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();
    /**
     * Menu names by sport id (the sports of sportList/Sports).
     */
    private static final String[] MENU_NAMES = {null, "Soccer", "Tennis", "Basketball", "Hockey"};

    private ConfigResolver() {
    }

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }

    @Override
    public Config forSettings(Settings settings) {
        int sportId = settings.getSportId();
        // Index 0 and ids outside the array give a null name, so isValid fails. Sport 2 is Tennis;
        // sport 5 is unknown.
        return new Config(sportId, sportId > 0 && sportId < MENU_NAMES.length ? MENU_NAMES[sportId] : null);
    }

    /**
     * False for the configuration of an unknown sport.
     */
    public boolean isValid(Config config) {
        return config.names().menuName() != null;
    }
}
