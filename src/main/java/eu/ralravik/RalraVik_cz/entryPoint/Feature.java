/*
 * Enumerates the features started at entry, and each constant's make returns the feature for that
 * constant. Some loaders are constructed directly. Four are passed as constructor references to
 * FeatureContextWrapper. The remote config constant delegates to a factory.
 */
package eu.ralravik.RalraVik_cz.entryPoint;

import eu.ralravik.RalraVik_cz.config.firebase.RemoteConfigFeatureFactory;
import eu.ralravik.RalraVik_cz.entryPoint.loader.ConfigFeedLoader;
import eu.ralravik.RalraVik_cz.entryPoint.loader.MyGamesLoader;
import eu.ralravik.RalraVik_cz.entryPoint.loader.MyTeamsLoader;
import eu.ralravik.RalraVik_cz.entryPoint.loader.TimeSyncLoader;
import eu.ralravik.RalraVik_cz.entryPoint.loader.TopLeaguesLoader;
import eu.ralravik.RalraVik_cz.loader.SportFeedFeatureLoader;

public enum Feature implements FeatureCreator {
	CONFIG_FEED {
		@Override
		public eu.ralravik.javalib.entryPoint.Feature make() {
			return new ConfigFeedLoader();
		}
	},
	SPORT_FEED {
		@Override
		public eu.ralravik.javalib.entryPoint.Feature make() {
			// The wrapper receives a constructor reference rather than a loader, so the wrapper
			// decides when the loader is built.
			return new FeatureContextWrapper(SportFeedFeatureLoader::new);
		}
	},
	TIME_SYNC {
		@Override
		public eu.ralravik.javalib.entryPoint.Feature make() {
			return new TimeSyncLoader();
		}
	},
	MY_GAMES {
		@Override
		public eu.ralravik.javalib.entryPoint.Feature make() {
			return new FeatureContextWrapper(MyGamesLoader::new);
		}
	},
	MY_TEAMS {
		@Override
		public eu.ralravik.javalib.entryPoint.Feature make() {
			return new FeatureContextWrapper(MyTeamsLoader::new);
		}
	},
	TOP_LEAGUES {
		@Override
		public eu.ralravik.javalib.entryPoint.Feature make() {
			return new FeatureContextWrapper(TopLeaguesLoader::new);
		}
	},
	FIREBASE_REMOTE_CONFIG {
		// The factory is created once along with the constant and is shared by every make call on
		// it.
		final private FeatureFactory featureFactory = new RemoteConfigFeatureFactory();
		@Override
		public eu.ralravik.javalib.entryPoint.Feature make() {
			return featureFactory.make();
		}
	},
}
