/*
 * Builds one MaxAdView pinned to the bottom of the activity's content view and shows it, with
 * auto-refresh, whenever an ad loads. createBannerAd must run first, on the UI thread, because
 * every other method dereferences adView. A failed load is retried at once by calling loadAd
 * again.
 */
package com.talsavan.drawcarroad.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class BannersAdActivity extends Activity
        implements MaxAdViewAdListener {

    private static final String TAG = "MaxAD Banner";

    private static BannersAdActivity sharedSingleton = null;

    public static BannersAdActivity getInstance() {

        if (sharedSingleton == null) {
            sharedSingleton = new BannersAdActivity();
        }
        return sharedSingleton;
    }

    private MaxAdView adView;


    /**
     * Hides the view and stops refresh, and ShowBanner reverses both steps.
     */
    public void HideBanner(){

        Log.d(TAG, "HideBanner: 隐藏banner");
        adView.setVisibility(View.GONE);

        adView.stopAutoRefresh();

    }

    /**
     * Returns true without checking the view or any load state.
     */
    public boolean IsBannersValid() {

        Log.d(TAG, "IsBannersValid: " + "TRUE");

        return true;
    }


    public void ShowBanner() {

        Log.d(TAG, "ShowBanner: 展示banner");

        adView.setVisibility(View.VISIBLE);

        adView.startAutoRefresh();
    }

    public void createBannerAd() {
        adView = new MaxAdView(AndroidAdHelper.AdUID_Banners, AppActivity.getActivityClass());
        adView.setListener(this);
        // Place the adaptive banner at the bottom of the screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics give the full display height, including system bars, so the margin below is
        // measured from the physical bottom of the screen.
        AppActivity.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(AppActivity.getActivityClass()).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), heightDp);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        // Screen height minus banner height puts the banner's bottom edge at the screen's bottom.
        // For example, a 2400 px screen with a 50 dp banner at 3x density (150 px) gives a top
        // margin of 2250 px.
        layoutParams.topMargin = screenHeight - heightPx;
        adView.setLayoutParams(layoutParams);
        // This matches the adaptive height computed above, so the served banner fits heightPx.
        adView.setExtraParameter("adaptive_banner", "true");

        adView.setBackgroundColor(Color.BLACK);

        // The view is added on top of the game's content root, and the black background fills any
        // space the creative leaves.
        ViewGroup rootView = AppActivity.getActivityClass().findViewById(android.R.id.content);
        rootView.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d(TAG, "onAdLoaded: banner加载成功");
        // Any later load, such as a retry after a failure, makes the banner visible again and
        // restarts auto-refresh, even after HideBanner.
        ShowBanner();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public void onAdHidden(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d(TAG, "onAdClicked: 点击banner广告");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "onAdLoadFailed: banner加载失败");
        // The retry happens immediately with no delay, unlike the growing delays used for
        // interstitial and rewarded ads.
        adView.loadAd();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "onAdDisplayFailed: banner展示失败");
    }
}
