package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;

/**
 * An image of the image server (Keys.LINK_IMAGE) named by the feeds, e.g. a team's logo; the
 * layout's drawable shows until it is loaded. Hidden when there is no image name.
 */
public class ImageLoaderView extends ImageView {

    public ImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageName(String imageName) {
        if (imageName == null || imageName.isEmpty()) {
            // INVISIBLE, not GONE, so the view keeps its space in the layout while there is no
            // image.
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Cached under the bare name, so one image is kept per name whatever the server address;
        // no transformation is applied.
        PicassoCustom.getInstance().getWrapper().load(Config.get(Keys.LINK_IMAGE) + imageName, this, imageName, null);
    }

    /**
     * An image at its full address, cached under it.
     */
    public void loadFromUrl(String url, Transformation transformation) {
        PicassoCustom.getInstance().getWrapper().load(url, this, url, transformation);
    }
}
