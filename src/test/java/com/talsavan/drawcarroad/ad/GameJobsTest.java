package com.talsavan.drawcarroad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidAdHelper.class)
public class GameJobsTest {

    private static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int count(String tag, String message) {
        return Collections.frequency(logs(tag), message);
    }

    private static MaxAdView banner(AppActivity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        return (MaxAdView) root.getChildAt(root.getChildCount() - 1);
    }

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
        assertEquals(1, count("MaxAD Inter", "OnApplicationResume: 切回前台"));
        assertEquals(1, count("MaxAD Rewarded", "OnApplicationResume: 切回前台"));
    }
}
