package com.talsavan.drawcarroad.ad;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the game's native library: it logs each native callback of AndroidAdHelper under
 * the tag "Game", as the game would receive it.
 */
@Implements(AndroidAdHelper.class)
public class ShadowAndroidAdHelper {
    static final String TAG = "Game";

    @Implementation
    protected void AdInterstitialSuccess() {
        Log.d(TAG, "AdInterstitialSuccess");
    }

    @Implementation
    protected void AdInterstitialFailure() {
        Log.d(TAG, "AdInterstitialFailure");
    }

    @Implementation
    protected void AdRewardedSuccess() {
        Log.d(TAG, "AdRewardedSuccess");
    }

    @Implementation
    protected void AdRewardedFailure() {
        Log.d(TAG, "AdRewardedFailure");
    }
}
