/*
 * Shows a MoPub banner inside a RelativeLayout wrapper that it adds to a caller-given parent. show
 * checks the ad unit id and Google Play services, builds the wrapper and banner on the first
 * successful call only, and requests an ad on every such call. The wrapper stays GONE until a
 * banner loads and is hidden again when a load fails. destroy detaches and releases both views, so
 * the next show builds them again from scratch.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

public class AdMopub {

    /**
     * The banner is measured at least 320 + 20 = 340 dp wide.
     */
    private static final int WIDTH_MIN_FOR_MOPUB_DP = 320;
    private static final int WIDTH_ADD_FOR_SURE_DP = 20;

    private MoPubView moPubView;
    private RelativeLayout mopubViewWrapper;
    private String adUnitId;
    private ViewGroup parentView;

    public AdMopub(String adUnitId, ViewGroup parentView) {
        this.adUnitId = adUnitId;
        this.parentView = parentView;
    }

    public static boolean hasValidAdUnitId(String adUnitId) {
        // Requires one or more ASCII letters or digits, so an empty id fails; a null id throws
        // NullPointerException.
        return adUnitId.matches("[0-9a-zA-Z]+");
    }

    private String getAdUnitId() {
        return adUnitId;
    }

    public boolean show() {
        // The result reports only whether the id is valid; it is true even when Play services are
        // missing and no ad is requested.
        boolean validAdUnitId = true;
        if (!hasValidAdUnitId(adUnitId)) {
            validAdUnitId = false;
        } else if (checkGPServices()) {
            // Later calls reuse the existing views and go straight to loadAd.
            if (moPubView == null) {
                mopubViewWrapper = new RelativeLayout(parentView.getContext());
                // Wrapper and banner both take the height of the main_tabs_size dimension.
                mopubViewWrapper.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) parentView.getResources().getDimension(R.dimen.main_tabs_size)));

                moPubView = new MoPubViewCustom(parentView.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) parentView.getResources().getDimension(R.dimen.main_tabs_size));
                // -1 is RelativeLayout.TRUE, which centres the banner inside the wrapper.
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                moPubView.setLayoutParams(params);
                mopubViewWrapper.addView(moPubView);
                parentView.addView(mopubViewWrapper);

                moPubView.setAdUnitId(getAdUnitId());
                moPubView.setAutorefreshEnabled(true);
                // Hidden until onBannerLoaded fires, so an empty ad area takes no space.
                mopubViewWrapper.setVisibility(View.GONE);
                moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                    @Override
                    public void onBannerLoaded(MoPubView mMoPubView) {
                        // The check covers callbacks that arrive after destroy has cleared the
                        // wrapper.
                        if (mopubViewWrapper != null) {
                            mopubViewWrapper.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onBannerFailed(MoPubView mView, MoPubErrorCode mErrorCode) {
                        // Logs the failure at INFO level using the error code's enum name.
                        Kocka.log(Level.INFO, manager -> manager.log("MoPub - load ad failed: " + mErrorCode.name()));
                        if (mopubViewWrapper != null) {
                            mopubViewWrapper.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onBannerClicked(MoPubView mView) {

                    }

                    @Override
                    public void onBannerExpanded(MoPubView mView) {

                    }

                    @Override
                    public void onBannerCollapsed(MoPubView mView) {

                    }
                });
            }
            moPubView.loadAd();
        }
        return validAdUnitId;
    }

    public void destroy() {
        // Each part is checked for null, so a repeated call or a call before show does nothing.
        if (mopubViewWrapper != null) {
            parentView.removeView(mopubViewWrapper);
        }
        if (moPubView != null) {
            moPubView.destroy();
            moPubView = null;
        }
        mopubViewWrapper = null;
    }

    private boolean checkGPServices() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(parentView
                .getContext()) == ConnectionResult.SUCCESS;
    }

    private class MoPubViewCustom extends MoPubView {

        public MoPubViewCustom(Context context) {
            super(context);
        }

        // Forces at least the minimum ad width, measured exactly.
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The incoming spec mode is ignored, and the result is always an EXACTLY spec.
            final int widthNow = View.MeasureSpec.getSize(widthMeasureSpec);
            final int widthRightNow = Common.dimensionToPx(
                    (WIDTH_MIN_FOR_MOPUB_DP + WIDTH_ADD_FOR_SURE_DP));
            // Takes the larger width: if the parent offers 600 px and the 340 dp minimum converts
            // to 680 px, the banner is measured at 680 px.
            final int widthNew = widthNow >= widthRightNow ? widthNow : widthRightNow;
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthNew,
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
