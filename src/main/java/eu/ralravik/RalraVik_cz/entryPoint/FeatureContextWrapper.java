package eu.ralravik.RalraVik_cz.entryPoint;

import android.content.Context;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

import java.util.function.Function;

/**
 * A feature whose loader needs a context: the loader is made from the application context the
 * first time the feature is used, and every call is handed on to it.
 */
public class FeatureContextWrapper implements Feature {
	private final Function<Context, Feature> featureMaker;
	private Feature feature;

	public FeatureContextWrapper(Function<Context, Feature> featureMaker) {
		this.featureMaker = featureMaker;
	}

	private Feature getFeature() {
		if (feature == null) {
			// Made on first use, even by getPriority(), from the application context, and then
			// kept for every later call.
			feature = featureMaker.apply(App.getContext());
		}
		return feature;
	}

	@Override
	public void load(Listener listener) {
		getFeature().load(listener);
	}

	@Override
	public void onStop() {
		getFeature().onStop();
	}

	@Override
	public int getPriority() {
		return getFeature().getPriority();
	}
}
