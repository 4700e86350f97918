/*
 * Owns the MAX rewarded ad and adds reward tracking on top of the interstitial pattern.
 * onUserRewarded marks the current showing as earned. The hide handler turns that mark into
 * AdRewardedSuccess or AdRewardedFailure for the engine on the GL thread, and a failed display
 * always reports failure. After any close or failed display, a new ad loads straight away. Failed
 * loads are retried with a capped exponential delay.
 */
package com.talsavan.drawcarroad.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class RewardedAdActivity extends Activity implements MaxRewardedAdListener {

    private static final String TAG = "MaxAD Rewarded";

    private static RewardedAdActivity sharedSingleton = null;

    public static RewardedAdActivity getInstance() {
        if (sharedSingleton == null) {
            sharedSingleton = new RewardedAdActivity();
        }
        return sharedSingleton;
    }

    private MaxRewardedAd rewardedAd;
    private int retryAttempt;
    private boolean isPlayingAdRewarded = false;
    /**
     * Records whether the reward callback has arrived. hideAd reads and clears it in one step, so
     * each report uses the value present at hide time.
     */
    private boolean isUserRewarded = false;

    /**
     * The GA "IsAD" event is logged on every call. With no ready ad, nothing is shown and the
     * engine receives neither callback.
     */
    public void RequestAdRewarded(String ad) {
        Log.d(TAG, "RequestAdRewarded: 请求广告，广告准备好了吗？" + rewardedAd.isReady());

        AndroidAdHelper.UploadToGA("IsAD", "true");

        if (rewardedAd.isReady()) {

            isPlayingAdRewarded = true;

            //展示广告
            rewardedAd.showAd();
        }

    }

    private void hideAd() {
        isPlayingAdRewarded = false;
        // The value is copied into a final local before the reset, because the Runnable runs later
        // on the GL thread, after the field is already false.
        final boolean rewarded = isUserRewarded;
        isUserRewarded = false;

        // AdRewardedSuccess fires only when onUserRewarded was called before the hide; an ad
        // closed before the reward is earned reports AdRewardedFailure.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "广告展示完成，回调上层接口");
                if (rewarded) {
                    AndroidAdHelper.UploadToGA("IsADSuccess", "true");
                    AndroidAdHelper.getInstance().AdRewardedSuccess();
                } else {
                    AndroidAdHelper.getInstance().AdRewardedFailure();
                }
            }
        });

        Log.d(TAG, "广告展示完成，加载新广告");
        rewardedAd.loadAd();
    }

    private void showAdFailed() {
        isPlayingAdRewarded = false;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "广告展示失败，回调上层接口");
                // A display failure reports failure without consulting isUserRewarded.
                AndroidAdHelper.getInstance().AdRewardedFailure();
            }
        });

        Log.d(TAG, "广告展示失败， 加载新广告");
        rewardedAd.loadAd();
    }

    /**
     * A not-ready ad triggers loadAd, and the load finishes later via onAdLoaded. The returned
     * value reflects readiness before that load completes.
     */
    public boolean IsRewardedValid() {
        Log.d(TAG, "IsRewardedValid: 广告是否准备好了" + rewardedAd.isReady());

        if (!rewardedAd.isReady()) {
            Log.d(TAG, "load ad again: 广告没准备好，重新加载广告");
            rewardedAd.loadAd();
        }

        return rewardedAd.isReady();
    }

    public void OnApplicationResume() {
        Log.d(TAG, "OnApplicationResume: 切回前台");

    }


    /**
     * 创建激励广告
     */
    public void createRewardedAd() {
        // The ad comes from the SDK's getInstance factory rather than a constructor. This must
        // complete before any other method here is called, since all of them dereference
        // rewardedAd.
        rewardedAd = MaxRewardedAd.getInstance(AndroidAdHelper.AdUID_Rewarded, AppActivity.getActivityClass());
        rewardedAd.setListener(this);

        // Load the first rewarded ad
        rewardedAd.loadAd();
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
        // The delay follows the interstitial schedule: 2, 4, 8, 16 and 32 s, then 64 s from the
        // sixth failure on. A successful load sets the count back to 0, so the next failure waits
        // 2 s again.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "run: 加载广告失败，延迟重新加载广告");
                rewardedAd.loadAd();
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

        // Rewarded ad is hidden. Pre-load the next ad
        hideAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d(TAG, "onAdClicked: 点击广告");
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "onAdDisplayFailed:广告显示失败 ");

        // Rewarded ad failed to display. Load the next ad
        showAdFailed();

    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        Log.d(TAG, "onUserRewarded: 激励广告！！！");
        // Only the reward is recorded here. The engine learns of it when onAdHidden runs hideAd
        // and reads this flag.
        isUserRewarded = true;
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        Log.d(TAG, "onRewardedVideoStarted: 激励广告开始");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        // Video start and completion are only logged. Completing the video does not by itself
        // grant the reward, which depends on onUserRewarded.
        Log.d(TAG, "onRewardedVideoCompleted: 激励广告完成");
    }
}
