/*
 * A single shared instance exposes a Wrapper that starts every Picasso request with the App
 * context. Each load sets a stable key from cacheName, so Picasso caches the image under that name
 * rather than under its url. One load fills an ImageView and can apply an optional transformation;
 * the other hands the result to a Target.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import eu.ralravik.RalraVik_cz.App;

/**
 * The app's image loader (Picasso); images are cached under the name given.
 */
public final class PicassoCustom {
    /**
     * Created when the class loads; the constructor is private, so this is the only instance.
     */
    private static final PicassoCustom INSTANCE = new PicassoCustom();

    private final Wrapper wrapper = new Wrapper();

    private PicassoCustom() {
    }

    public static PicassoCustom getInstance() {
        return INSTANCE;
    }

    public Wrapper getWrapper() {
        return wrapper;
    }

    public static final class Wrapper {

        /**
         * A null transformation loads the image as it is.
         */
        public void load(String url, ImageView imageView, String cacheName, Transformation transformation) {
            // Two urls loaded with the same cacheName share one cache entry, because stableKey
            // replaces the url in Picasso's cache key.
            RequestCreator request = Picasso.with(App.getContext()).load(url).stableKey(cacheName);
            if (transformation != null) {
                // The transformation is added to the same request builder before the load starts
                // into the view.
                request.transform(transformation);
            }
            request.into(imageView);
        }

        public void load(String url, Target target, String cacheName) {
            // Target loads take no transformation; the bitmap is delivered as it is.
            Picasso.with(App.getContext()).load(url).stableKey(cacheName).into(target);
        }
    }
}
