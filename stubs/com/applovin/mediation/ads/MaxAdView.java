// Stand-in for the AppLovin MAX SDK, whose ads come only from its servers, out of reach here.
// A load reports onAdLoaded on the main thread; the banner itself stays an empty view.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private static final String TAG = "MaxAdView";
    private final MaxAd ad = new MaxAd() {};
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
        Log.d(TAG, "setExtraParameter: " + key + "=" + value);
    }

    public void loadAd() {
        Log.d(TAG, "loadAd");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }

    public void startAutoRefresh() {
        Log.d(TAG, "startAutoRefresh");
    }

    public void stopAutoRefresh() {
        Log.d(TAG, "stopAutoRefresh");
    }
}
