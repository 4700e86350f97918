// Stand-in for the AppLovin MAX SDK, whose ads come only from its servers, out of reach here.
// What its interstitial and rewarded ads share: a load reports onAdLoaded on the main thread and
// makes the ad ready; showing a ready ad reports it displayed, then hidden, as a player closing it.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd {
    private final String tag = getClass().getSimpleName();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final MaxAd ad = new MaxAd() {};
    MaxAdListener listener;
    private boolean ready;

    public void loadAd() {
        Log.d(tag, "loadAd");
        mainHandler.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.d(tag, "showAd");
        ready = false;
        mainHandler.post(() -> {
            listener.onAdDisplayed(ad);
            onDisplayed();
            listener.onAdHidden(ad);
        });
    }

    void onDisplayed() {
    }
}
