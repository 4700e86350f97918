/*
 * Bridges game-engine ad requests to AppLovin MAX and sends GameAnalytics design events. InitAD
 * sets up the SDK. When initialization completes, the interstitial, rewarded and banner singletons
 * create and load their ads. The static Request and Is methods then delegate to those singletons,
 * and show requests are moved onto the activity's UI thread. Results return to the engine through
 * the native methods.
 */
package com.talsavan.drawcarroad.ad;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.gameanalytics.sdk.GameAnalytics;

import org.cocos2dx.javascript.AppActivity;

public class AndroidAdHelper {
    static final String TAG = "MaxAD AndroidAdHelper";
    public static final String AdUID_Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String AdUID_Rewarded = "YOUR_REWARDED_AD_UNIT_ID";
    public static final String AdUID_Banners = "YOUR_BANNER_AD_UNIT_ID";
    private static AndroidAdHelper sharedSingleton = null;


    /**
     * Each isReady call here may start a reload when no ad is ready, so the logged and returned
     * values can differ. InitAD must have finished first, because the ad object is created in its
     * callback.
     */
    public static boolean IsInterstitialValid() {
        Log.d(TAG, "IsInterstitialValid: 应用层请求插页广告是否准备好了：" + InterstitialAdActivity.getInstance().IsInterstitialValid());

        return InterstitialAdActivity.getInstance().IsInterstitialValid();
    }

    public static boolean IsRewardedValid() {
        Log.d(TAG, "IsRewardedValid: 应用层请求激励广告是否准备好了：" + RewardedAdActivity.getInstance().IsRewardedValid());

        return RewardedAdActivity.getInstance().IsRewardedValid();
    }

    public static boolean IsBannersValid() {
        return false;
    }

    /**
     * The ad argument is only logged. The banner view is changed on the UI thread, as Android
     * views require.
     */
    public static void RequestAdBanners(String ad) {
        Log.d(TAG, "RequestAdBanners: " + ad);
        AppActivity.getActivityClass().runOnUiThread(new Runnable() {
            public void run() {
                BannersAdActivity.getInstance().ShowBanner();
            }
        });
    }

    /**
     * If no interstitial is ready, nothing is shown and no native callback fires. Otherwise the
     * result arrives later through AdInterstitialSuccess or AdInterstitialFailure.
     */
    public static void RequestAdInterstitial(String ad) {

        Log.d(TAG, "RequestAdInterstitial: 应用层请求展示插页广告");
        AppActivity.getActivityClass().runOnUiThread(new Runnable() {
            public void run() {
                InterstitialAdActivity.getInstance().RequestAdInterstitial(ad);
            }
        });
    }

    public static void RequestAdRewarded(String ad) {

        Log.d(TAG, "RequestAdRewarded: 应用层请求展示激励广告");
        AppActivity.getActivityClass().runOnUiThread(new Runnable() {
            public void run() {
                RewardedAdActivity.getInstance().RequestAdRewarded(ad);
            }
        });
    }

    /**
     * 数据上传到GA
     */
    public static void UploadToGA(String dtype, String data) {
        // The two parts are joined with a colon into one event id, so UploadToGA("IsFullScreen",
        // "true") sends "IsFullScreen:true".
        GameAnalytics.addDesignEvent(dtype + ":" + data);
    }

    public static AndroidAdHelper getInstance() {

        if (sharedSingleton == null) {
            sharedSingleton = new AndroidAdHelper();
        }
        return sharedSingleton;
    }

    public void InitAD() {
        AppLovinSdk.getInstance(AppActivity.getActivityClass()).setMediationProvider("max");
        // Ad objects are created only inside this callback, so readiness or show calls made
        // earlier reach null fields.
        AppLovinSdk.initializeSdk(AppActivity.getActivityClass(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                InterstitialAdActivity.getInstance().createInterstitialAd();
                RewardedAdActivity.getInstance().createRewardedAd();
                BannersAdActivity.getInstance().createBannerAd();

            }
        });
    }

    public void OnApplicationResume() {
        InterstitialAdActivity.getInstance().OnApplicationResume();
        RewardedAdActivity.getInstance().OnApplicationResume();
    }

    //native methods
    native void AdInterstitialSuccess();

    /**
     * InterstitialAdActivity and RewardedAdActivity invoke these native callbacks on the GL thread
     * after a shown ad closes or fails to display.
     */
    native void AdInterstitialFailure();

    native void AdRewardedSuccess();

    native void AdRewardedFailure();

    native void AdBannersSuccess();

    native void AdBannersFailure();

}
