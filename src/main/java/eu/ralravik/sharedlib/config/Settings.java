package eu.ralravik.sharedlib.config;

/**
 * Which configuration is asked for: the default one of a sport.
 */
public final class Settings {
    private final int sportId;

    /**
     * Private, so every instance comes from getDefaultFor and names one sport's default.
     */
    private Settings(int sportId) {
        this.sportId = sportId;
    }

    public static Settings getDefaultFor(int sportId) {
        return new Settings(sportId);
    }

    public int getSportId() {
        return sportId;
    }
}
