/*
 * Owns one MAX interstitial ad. createInterstitialAd builds and loads it, RequestAdInterstitial
 * shows it when it is ready, and the SDK listener callbacks drive everything after that. Closing
 * the ad reports success to the engine on the GL thread, and a failed display reports failure. In
 * both cases a new load starts at once. Failed loads are retried on a timer with growing delays,
 * and the next successful load resets the count.
 */
package com.talsavan.drawcarroad.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class InterstitialAdActivity extends Activity implements MaxAdListener {

    private static final String TAG = "MaxAD Inter";

    private static InterstitialAdActivity sharedSingleton = null;

    public static InterstitialAdActivity getInstance() {
        if (sharedSingleton == null) {
            sharedSingleton = new InterstitialAdActivity();
        }
        return sharedSingleton;
    }

    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    private boolean isPlayingAdInterstitial = false;

    /**
     * The GA event is sent on every request, ready or not. When no ad is ready, nothing is shown
     * and neither native callback fires.
     */
    public void RequestAdInterstitial(String ad) {
        Log.d(TAG, "RequestAdInterstitial: 请求广告，广告准备好了吗？" + interstitialAd.isReady());

        AndroidAdHelper.UploadToGA("IsFullScreen", "true");

        if (interstitialAd.isReady()) {

            isPlayingAdInterstitial = true;

            //展示广告
            interstitialAd.showAd();

        }

    }

    private void hideAd() {
        isPlayingAdInterstitial = false;

        // The native callback has to run on the engine's GL thread, while this method runs from
        // the SDK listener. The reload below does not wait for that callback.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "广告展示完成，回调上层接口");
                AndroidAdHelper.UploadToGA("IsFullScreenSuccess", "true");
                AndroidAdHelper.getInstance().AdInterstitialSuccess();
            }
        });

        Log.d(TAG, "广告展示完成，加载新广告");
        interstitialAd.loadAd();
    }

    private void showAdFailed() {
        isPlayingAdInterstitial = false;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "广告展示失败，回调上层接口");
                AndroidAdHelper.getInstance().AdInterstitialFailure();
            }
        });

        Log.d(TAG, "广告展示失败， 加载新广告");
        interstitialAd.loadAd();
    }

    /**
     * A not-ready ad triggers loadAd, but the load completes later through onAdLoaded. The
     * returned isReady therefore reflects the state before that load finishes.
     */
    public boolean IsInterstitialValid() {
        Log.d(TAG, "JAVA  IsInterstitialValid: 广告是否准备好了" + interstitialAd.isReady());

        if (!interstitialAd.isReady()) {
            Log.d(TAG, "load ad again: 广告没准备好，重新加载广告");
            interstitialAd.loadAd();
        }

        return interstitialAd.isReady();
    }

    public void OnApplicationResume() {
        Log.d(TAG, "OnApplicationResume: 切回前台");

    }


    /**
     * 创建插页广告
     */
    public void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(AndroidAdHelper.AdUID_Interstitial, AppActivity.getActivityClass());
        interstitialAd.setListener(this);

        // Load the first ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d(TAG, "onAdLoaded: 广告加载成功");

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "onAdLoadFailed: 广告加载失败" + " retry to load ad: " + retryAttempt);

        // Retry with exponentially higher delays up to a maximum delay of 64 seconds

        retryAttempt++;
        // retryAttempt is raised before use, so the first failure waits 2 s, then 4, 8, 16 and 32
        // s. The sixth and every later failure wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // Handler() binds to the calling thread's Looper, so the delayed reload runs on the thread
        // that delivered this callback.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "run: 加载广告失败，延迟重新加载广告");
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d(TAG, "onAdDisplayed: 广告显示成功");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d(TAG, "onAdHidden: 广告隐藏完成");

        // Interstitial ad is hidden. Pre-load the next ad
        hideAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d(TAG, "onAdClicked: 点击广告");
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "onAdDisplayFailed:广告显示失败 ");

        // Interstitial ad failed to display. Load the next ad
        showAdFailed();

    }
}
