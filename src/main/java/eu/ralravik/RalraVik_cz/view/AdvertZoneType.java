package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * The ad zones a layout can hold (attribute "zone" of AdvertZone, by ident), each with its MoPub
 * ad unit id from the config.
 */
public enum AdvertZoneType {
    /**
     * Layouts store these idents. They must stay unique, because getByIdent returns the first
     * match.
     */
    mopub_leagues(0, Keys.BANNER_AD_UNIT_ID_MOPUB_LEAGUES),
    mopub_matches(1, Keys.BANNER_AD_UNIT_ID_MOPUB_MATCHES),
    mopub_detail(2, Keys.BANNER_AD_UNIT_ID_MOPUB_DETAIL);

    private final int ident;
    private final Keys adUnitIdKey;

    AdvertZoneType(int ident, Keys adUnitIdKey) {
        this.ident = ident;
        this.adUnitIdKey = adUnitIdKey;
    }

    public int getIdent() {
        return ident;
    }

    /**
     * Null for an unknown ident.
     */
    public static AdvertZoneType getByIdent(int ident) {
        for (AdvertZoneType type : values()) {
            if (type.ident == ident) {
                return type;
            }
        }
        return null;
    }

    /**
     * A zone is shown only when it is known and the config gives it an ad unit id.
     */
    public static boolean isZoneValidToDisplay(AdvertZoneType type) {
        return type != null && type.getAdUnitId() != null;
    }

    public String getAdUnitId() {
        // Read from the config on every call, so a zone's validity follows the current config.
        return Config.get(adUnitIdKey);
    }
}
