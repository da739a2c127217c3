package eu.ralravik.RalraVik_cz;

import android.util.TypedValue;

public final class Common {

    public enum EventParticipantType {
        HOME, AWAY
    }

    private Common() {
    }

    /**
     * Compares dot-separated versions number by number ("5.10" > "5.9"); a part counts by its
     * leading digits ("2-rc1" as 2, none as 0) and a missing part as 0. Returns -1, 0 or 1.
     */
    public static int compareVersions(String version, String otherVersion) {
        String[] parts = version.split("\\.");
        String[] otherParts = otherVersion.split("\\.");
        // The shorter version is padded with zeros, so "5.1" and "5.1.0" compare equal.
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int part = i < parts.length ? parseVersionPart(parts[i]) : 0;
            int otherPart = i < otherParts.length ? parseVersionPart(otherParts[i]) : 0;
            if (part != otherPart) {
                return part < otherPart ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        int digits = 0;
        while (digits < part.length() && Character.isDigit(part.charAt(digits))) {
            digits++;
        }
        // Only digits are parsed, so this throws only when the run exceeds int range, e.g. ten
        // nines.
        return digits == 0 ? 0 : Integer.parseInt(part.substring(0, digits));
    }

    public static int dimensionToPx(int dp) {
        // Rounded to the nearest pixel: 10dp at density 1.5 gives 15px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                App.getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Takes a dp dimension written as in resources, e.g. "40dp".
     */
    public static int dimensionToPx(String dimension) {
        // Anything other than an integer left after removing "dp" throws NumberFormatException.
        return dimensionToPx(Integer.parseInt(dimension.replace("dp", "").trim()));
    }
}
