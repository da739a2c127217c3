// Stand-in for FirebaseRemoteConfigSettings and its Builder.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final boolean developerModeEnabled;
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.developerModeEnabled = builder.developerModeEnabled;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private boolean developerModeEnabled;
        /**
         * Starts at 0 here, while Firebase's Builder defaults to 12 hours.
         */
        private long minimumFetchIntervalInSeconds;

        public Builder setDeveloperModeEnabled(boolean developerModeEnabled) {
            this.developerModeEnabled = developerModeEnabled;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long minimumFetchIntervalInSeconds) {
            this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
