/*
 * Decides whether a downloaded config entity applies to this install by checking its optional
 * package name, app version range and SDK range. A bound or package that is absent accepts any
 * value.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * Data can be specific for some app version or sdk version or app for specific package.
 * This class is validating if is that data valid for this specific version.
 */
public final class ConfigEntityValidator {
    private final int sdkVersion;
    private final String packageName;
    private final String appVersion; // app version name without trailing non-digit characters

    public ConfigEntityValidator(int sdk, String packageName, String version) {
        this.sdkVersion = sdk;
        this.packageName = packageName;
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(version, "packageVersionName");
        // Strips trailing non-digit characters before any version comparison; for example
        // "5.3.1-beta" becomes "5.3.1".
        this.appVersion = new Regex("[^0-9]*$").replace(version, "");
    }

    public final boolean validate(ConfigEntity entity) {
        boolean valid = false;
        Intrinsics.checkParameterIsNotNull(entity, "configEntity");

        if (entity.getType() == null)
            return false;

        String minAppVersion = entity.getVersionMin();
        String maxAppVersion = entity.getVersionMax();
        String requiredPackageName = entity.getPackage();
        // These defaults are never tested, because each comparison result is read only after a
        // non-null check of its bound.
        int compareMinResult = Integer.MIN_VALUE;
        int compareMaxResult = Integer.MAX_VALUE;

        if (minAppVersion != null)
            compareMinResult = Common.compareVersions(this.appVersion, minAppVersion);

        if (maxAppVersion != null)
            compareMaxResult = Common.compareVersions(this.appVersion, maxAppVersion);

        // All four checks must pass. The min comparison must return exactly 0 or 1, and the max
        // comparison exactly 0 or -1. For example, app version 5.3.1 with min "5.0" and max "6.0"
        // is valid when compareVersions returns 1 and then -1.
        if (requiredPackageName == null || Intrinsics.areEqual(requiredPackageName, this.packageName))
            if (minAppVersion == null || compareMinResult == 0 || compareMinResult == 1)
                if (maxAppVersion == null || compareMaxResult == 0 || compareMaxResult == -1)
                    if (isSdkVersionValid(entity.getSdkMin(), entity.getSdkMax())) {
                        valid = true;
                    }

        return valid;
    }

    private final boolean isSdkVersionValid(String minSdkVersion, String maxSdkVersion) {
        boolean valid = false;
        // Integer.MIN_VALUE is the fallback; if it is returned, the lower bound admits any SDK
        // level, since no int is smaller. Integer.MAX_VALUE plays the same role for the upper
        // bound.
        int minSdk = NumberUtils.parseIntSafe(minSdkVersion, Integer.MIN_VALUE);

        if (this.sdkVersion >= minSdk) {
            // Parsed only once the lower bound has passed.
            int maxSdk = NumberUtils.parseIntSafe(maxSdkVersion, Integer.MAX_VALUE);

            if (this.sdkVersion <= maxSdk) {
                valid = true;
            }
        }

        return valid;
    }
}
