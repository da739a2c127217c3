package eu.ralravik.RalraVik_cz.utils;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows odds, which the feeds give as decimal odds ("1.85"), in the format chosen in the settings
 * (App.loadOddsFormat sets it).
 */
public final class OddsFormater {
    /**
     * Static and shared by the whole app; stays decimal until setFormat is called.
     */
    private static Format format = Format.EU;

    private OddsFormater() {
    }

    public static void setFormat(Format format) {
        OddsFormater.format = format;
    }

    /**
     * "1.85" is "1.85" decimal, "17/20" fractional and "-118" American ("2.50": "3/2", "+150").
     * A value that is no number above 1 is given back as it is.
     */
    public static String getFormatedOdd(String odd) {
        double value;
        try {
            value = Double.parseDouble(odd);
        } catch (NullPointerException | NumberFormatException e) {
            return odd;
        }
        // At 1 or below, fractional would give 0/1 and American would divide by zero, so such
        // values stay as given.
        if (value <= 1 || format == Format.EU) {
            return odd;
        }
        if (format == Format.UK) {
            // Profit per unit in hundredths, then reduced. For 1.85: 85/100, gcd 5, gives 17/20.
            // Only two decimals count, so 1.333 gives 33/100 and 1.001 gives 0/1.
            long numerator = Math.round((value - 1) * 100);
            long divisor = gcd(numerator, 100);
            return numerator / divisor + "/" + 100 / divisor;
        }
        // At 2.0 or above, this is the profit on a stake of 100 (2.50 gives +150). Below 2.0, it
        // is the stake needed to win 100 (1.85 gives 100/0.85 = 117.6, so -118).
        return value >= 2 ? "+" + Math.round((value - 1) * 100) : "-" + Math.round(100 / (value - 1));
    }

    private static long gcd(long a, long b) {
        // Euclid's algorithm. It is called with b = 100, so it never returns 0 and the division
        // above never fails.
        return b == 0 ? a : gcd(b, a % b);
    }

    public enum Format {
        EU("eu", "TRANS_PORTABLE_ODDS_FORMAT_EU"),
        UK("uk", "TRANS_PORTABLE_ODDS_FORMAT_UK"),
        US("us", "TRANS_PORTABLE_ODDS_FORMAT_US");

        private final String ident;
        private final String titleKey;

        Format(String ident, String titleKey) {
            this.ident = ident;
            this.titleKey = titleKey;
        }

        public String getIdent() {
            return ident;
        }

        public String getTitle() {
            return Translate.get(titleKey);
        }

        /**
         * The formats the config offers (ODDS_FORMATS), in its order.
         */
        public static List<Format> getSortedFormats() {
            List<Format> formats = new ArrayList<>();
            // Idents the enum does not know are skipped, so the list may be shorter than the
            // config's list, or empty.
            for (String ident : Keys.ODDS_FORMATS.getConfigValueResolver().getList()) {
                Format format = find(ident);
                if (format != null) {
                    formats.add(format);
                }
            }
            return formats;
        }

        /**
         * The format of that ident; else the config's default format (ODDS_FORMAT), else decimal.
         */
        public static Format getByIdent(String ident) {
            Format format = find(ident);
            if (format == null) {
                // Tried when ident is null or unknown.
                format = find(Config.get(Keys.ODDS_FORMAT));
            }
            return format != null ? format : EU;
        }

        private static Format find(String ident) {
            for (Format format : values()) {
                // Case-sensitive; a null ident matches nothing.
                if (format.ident.equals(ident)) {
                    return format;
                }
            }
            return null;
        }
    }
}
