package com.talsavan.drawcarroad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.talsavan.drawcarroad.hms.AdHMSApplication;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidAdHelper.class)
public class GameJobsTest {

    /**
     * setup() runs create, start and resume. The idle(0) after it runs the tasks already posted,
     * such as SDK initialisation and onAdLoaded from the first loads. Without it,
     * IsInterstitialValid would still be false when a test reads it.
     */
    private static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(0);
        return activity;
    }

    /**
     * idleFor moves the looper clock forward by millis and runs every task due by then, including
     * tasks posted while it runs. With 0 it runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * ShadowLog keeps the messages, in the order they were logged, until ShadowLog.clear, so each
     * test clears them before the part it checks.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Only exact matches count, so two "showAd" lines give 2.
     */
    private static int count(String tag, String message) {
        return Collections.frequency(logs(tag), message);
    }

    /**
     * This relies on the banner being the last child added to the content view, after the plain
     * View that Cocos2dxActivity sets as the content.
     */
    private static MaxAdView banner(AppActivity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        return (MaxAdView) root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * This needs no start(), because the GameAnalytics calls are static. The two arguments reach
     * the log joined by a colon.
     */
    @Test
    public void uploadToGASendsTheDesignEvent() {
        AndroidAdHelper.UploadToGA("Level", "3");
        assertEquals(List.of("addDesignEvent: Level:3"), logs("GameAnalytics"));
    }

    @Test
    public void startSetsUpTheServicesAndTheAds() {
        AppActivity activity = start();
        assertSame(activity, AppActivity.getActivityClass());
        assertTrue(activity.getApplication() instanceof AdHMSApplication);
        assertEquals(List.of("configureBuild: android 1.0", "initialize: YOUR_GA_GAME_KEY YOUR_GA_SECRET_KEY"),
                logs("GameAnalytics"));
        assertEquals(List.of("getInstance: YOUR_TENJIN_API_KEY", "setAppStore: googleplay", "connect"),
                logs("TenjinSDK"));
        assertEquals(List.of("setMediationProvider: max"), logs("AppLovinSdk"));
        assertTrue(AndroidAdHelper.IsInterstitialValid());
        assertTrue(AndroidAdHelper.IsRewardedValid());
        assertSame(activity.findViewById(android.R.id.content), banner(activity).getParent());
        // setup() resumes the activity once, so each full-screen ad logs the resume exactly once.
        assertEquals(1, count("MaxAD Inter", "OnApplicationResume: 切回前台"));
        assertEquals(1, count("MaxAD Rewarded", "OnApplicationResume: 切回前台"));
    }

    @Test
    public void interstitialIsShownAndClosed() {
        assertShownAndClosed(AndroidAdHelper::IsInterstitialValid, AndroidAdHelper::RequestAdInterstitial,
                "IsFullScreen", "AdInterstitialSuccess");
    }

    @Test
    public void rewardedIsShownAndClosed() {
        assertShownAndClosed(AndroidAdHelper::IsRewardedValid, AndroidAdHelper::RequestAdRewarded,
                "IsAD", "AdRewardedSuccess");

        // Closed before the reward is earned: no reward, and the game hears of a failure.
        ShadowLog.clear();
        // Calling onAdHidden directly, with no onUserRewarded before it, is the same as the player
        // closing the ad early.
        RewardedAdActivity.getInstance().onAdHidden(null);
        idle(0);
        assertEquals(List.of(), logs("GameAnalytics"));
        assertEquals(List.of("AdRewardedFailure"), logs(ShadowAndroidAdHelper.TAG));
    }

    /**
     * A ready ad is requested, shown and closed by the player: the request and success design
     * events are sent, the game gets the success callback, and the next ad is ready.
     */
    private static void assertShownAndClosed(BooleanSupplier isValid, Consumer<String> request,
            String event, String success) {
        start();
        ShadowLog.clear();
        assertTrue(isValid.getAsBoolean());
        request.accept("level_end");
        // Running the posted tasks delivers displayed, then the reward for rewarded ads, then
        // hidden. The hidden step leads to a new load, and its onAdLoaded runs in the same idle,
        // so the check at the end sees a ready ad.
        idle(0);
        assertEquals(List.of("addDesignEvent: " + event + ":true", "addDesignEvent: " + event + "Success:true"),
                logs("GameAnalytics"));
        assertEquals(List.of(success), logs(ShadowAndroidAdHelper.TAG));
        assertTrue(isValid.getAsBoolean());
    }

    @Test
    public void interstitialNotReadyShowsNothingAndLoads() {
        start();
        ShadowLog.clear();
        // The second request comes before the first ad's posted tasks run. showAd has already
        // cleared ready, so the second request logs its design event but shows nothing and starts
        // a load.
        AndroidAdHelper.RequestAdInterstitial("first");
        AndroidAdHelper.RequestAdInterstitial("second");
        assertEquals(2, count("GameAnalytics", "addDesignEvent: IsFullScreen:true"));
        assertEquals(1, count("MaxInterstitialAd", "showAd"));
        assertFalse(AndroidAdHelper.IsInterstitialValid());
        assertTrue(count("MaxInterstitialAd", "loadAd") > 0);
        idle(0);
        // Only the one shown ad closes, so the game hears one success.
        assertEquals(List.of("AdInterstitialSuccess"), logs(ShadowAndroidAdHelper.TAG));
    }

    @Test
    public void fullScreenAdsRecoverFromFailures() {
        start();
        assertRecovers(InterstitialAdActivity.getInstance(), "MaxInterstitialAd", "AdInterstitialFailure");
        assertRecovers(RewardedAdActivity.getInstance(), "MaxRewardedAd", "AdRewardedFailure");
    }

    /**
     * A display failure reaches the game and loads the next ad; load failures in a row reload
     * after 2, 4, 8, 16, 32, then 64 seconds, and a load starts the count again.
     */
    private static void assertRecovers(MaxAdListener listener, String sdkTag, String failure) {
        ShadowLog.clear();
        // A display failure reports the failure right away and loads again once, with no wait.
        listener.onAdDisplayFailed(null, null);
        idle(0);
        assertEquals(List.of(failure), logs(ShadowAndroidAdHelper.TAG));
        assertEquals(1, count(sdkTag, "loadAd"));

        // All seven failures happen at the same moment, so their reloads are due at 2, 4, 8, 16,
        // 32, 64 and 64 seconds. After 2000 ms there are 2 loads, by 63999 ms there are 6, and at
        // 64000 ms the last two fire, giving 8.
        for (int i = 0; i < 7; i++) {
            listener.onAdLoadFailed("unit", null);
        }
        idle(2000);
        assertEquals(2, count(sdkTag, "loadAd"));
        idle(61999);
        assertEquals(6, count(sdkTag, "loadAd"));
        idle(1);
        assertEquals(8, count(sdkTag, "loadAd"));

        // The reloads' onAdLoaded reset the streak, so the next failure waits 2 s again: nothing
        // at 1999 ms, and the ninth load at 2000 ms.
        listener.onAdLoadFailed("unit", null);
        idle(1999);
        assertEquals(8, count(sdkTag, "loadAd"));
        idle(1);
        assertEquals(9, count(sdkTag, "loadAd"));
    }

    @Test
    public void bannerStandsAtTheBottomAndIsShown() {
        AppActivity activity = start();
        MaxAdView banner = banner(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Robolectric's display is 470 px high at density 1: a 50 dp banner is 50 px.
        assertEquals(50, params.height);
        // 420 is 470 minus 50, which puts the banner's bottom edge on the bottom of the screen.
        assertEquals(420, params.topMargin);
        assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(List.of("setExtraParameter: adaptive_banner=true", "loadAd", "startAutoRefresh"),
                logs("MaxAdView"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(AndroidAdHelper.IsBannersValid());
    }

    @Test
    public void bannerIsHiddenShownAndReloaded() {
        AppActivity activity = start();
        ShadowLog.clear();
        BannersAdActivity.getInstance().HideBanner();
        assertEquals(View.GONE, banner(activity).getVisibility());
        AndroidAdHelper.RequestAdBanners("home");
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        BannersAdActivity.getInstance().onAdLoadFailed("unit", null);
        // After the earlier clear, only the load failure's steps are left in the log: auto-refresh
        // is stopped, started again, and then a fresh load follows.
        assertEquals(List.of("stopAutoRefresh", "startAutoRefresh", "loadAd"), logs("MaxAdView"));
    }
}
