/*
 * A FrameLayout that holds one banner ad for a zone type taken from XML attributes, or a default
 * type. Each visibility change, and each time a fragment state getter is set, it decides again
 * whether to show or tear down the ad. It shows the ad only when a getter is set, the fragment is
 * not hidden or restoring after an orientation change, and the last reported visibility was
 * VISIBLE. If the MoPub SDK is not yet initialized, it posts one delayed retry on the main thread.
 * destroy cancels that retry and releases the AdMopub.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mopub.common.MoPub;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;

public class AdvertZone extends FrameLayout {

    /**
     * Replaces the zone's id when the debug holder enables test ads.
     */
    private static final String MOPUB_BANNER_320x50_TEST_AD_UNIT_ID = "b195f8dd8ded45fe847ad89ed1d016da";

    /**
     * Delay in milliseconds before the retry of showMoPub.
     */
    private static final long MOPUB_INITIALIZATION_TTL = 5000; //ms

    public static final AdvertZoneType ZONE_DEFAULT = AdvertZoneType.mopub_matches;

    private LsFragment.FragmentStateGetter fragmentStateGetter;

    private AdvertZoneType zoneType;
    private AdMopub mopub;
    /**
     * Starts as GONE, so nothing shows until a VISIBLE change has been reported.
     */
    private int lastVisibility = View.GONE;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single stored Runnable, so removeCallbacks can cancel the posted retry.
     */
    private final Runnable showMoPubRunnable = this::showMoPub;

    public AdvertZone(Context context) {
        super(context);
        init();
    }

    public AdvertZone(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadZone(context, attrs);
        init();
    }

    public AdvertZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadZone(context, attrs);
        init();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        lastVisibility = visibility;
        handleVisibilityChange();
    }

    private void handleVisibilityChange() {
        // Without a getter the zone always destroys its ad.
        if (fragmentStateGetter != null && !fragmentStateGetter.isHidden() && !fragmentStateGetter.isRestoreAfterOrientationChange()
                && lastVisibility == View.VISIBLE) {
            display();
        } else {
            destroy();
        }
    }

    public AdvertZoneType getZoneType() {
        return zoneType;
    }

    public void destroy() {
        handler.removeCallbacks(showMoPubRunnable);
        if (mopub != null) {
            mopub.destroy();
            mopub = null;
        }
    }

    private void loadZone(Context context, AttributeSet attrs) {
        // No default style is passed, so only the given attributes and the theme supply values.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdvertZone, 0, 0);
        this.setZone(a);
    }

    private void setZone(TypedArray a) {
        try {
            // Reads the first styleable attribute and defaults to ZONE_DEFAULT's ident; an ident
            // with no matching type leaves zoneType null for init to fill.
            AdvertZoneType type = AdvertZoneType.getByIdent(a.getInteger(0, ZONE_DEFAULT.getIdent()));
            if (type != null) {
                this.zoneType = type;
            }
        } finally {
            // Recycled even if the lookup throws.
            a.recycle();
        }
    }

    private void init() {
        // Runs after loadZone in every constructor, so zoneType is never null afterwards.
        if (zoneType == null) {
            zoneType = ZONE_DEFAULT;
        }
    }

    private void display() {
        // Both checks use the zone's own id, even when test ads later swap it.
        if (AdvertZoneType.isZoneValidToDisplay(zoneType) && AdMopub.hasValidAdUnitId(zoneType.getAdUnitId())) {
            if (MoPub.isSdkInitialized()) {
                showMoPub();
            } else {
                // showMoPub checks initialization again and does nothing if the SDK is still not
                // ready; no further retry is posted.
                handler.postDelayed(showMoPubRunnable, MOPUB_INITIALIZATION_TTL);
            }
        }
    }

    private void showMoPub() {
        if (MoPub.isSdkInitialized()) {
            if (mopub == null) {
                // The id is chosen only when the AdMopub is created, so a change to the test-ads
                // flag takes effect only after destroy.
                final String adUnitId = DebugModeHolder.getInstance().isTestAdsEnabled() ? MOPUB_BANNER_320x50_TEST_AD_UNIT_ID : zoneType.getAdUnitId();
                mopub = new AdMopub(adUnitId, this);
            }
            mopub.show();
        }
    }

    public void setFragmentStateGetter(LsFragment.FragmentStateGetter fragmentStateGetter) {
        this.fragmentStateGetter = fragmentStateGetter;
        // Re-evaluates at once, using the last visibility already stored.
        handleVisibilityChange();
    }
}
