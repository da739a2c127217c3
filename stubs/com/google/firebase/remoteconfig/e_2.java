// Stand-in for FirebaseRemoteConfigSettings (shrunk `e_2`) and its Builder (`e_2.a_2`).
package com.google.firebase.remoteconfig;

public class e_2 {
    private final boolean developerModeEnabled;
    private final long minimumFetchIntervalInSeconds;

    private e_2(a_2 builder) {
        this.developerModeEnabled = builder.developerModeEnabled;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class a_2 {
        private boolean developerModeEnabled;
        private long minimumFetchIntervalInSeconds;

        // setDeveloperModeEnabled
        public a_2 a(boolean developerModeEnabled) {
            this.developerModeEnabled = developerModeEnabled;
            return this;
        }

        // setMinimumFetchIntervalInSeconds
        public a_2 a(long minimumFetchIntervalInSeconds) {
            this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
            return this;
        }

        // build
        public e_2 a() {
            return new e_2(this);
        }
    }
}
