package com.talsavan.drawcarroad.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: launches the game's activity, then plays the game script's part. The log,
 * with the native callbacks that reach the game (tag "Game"), goes to standard output.
 * Run with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidAdHelper.class)
public class GameExample {

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("game: interstitial valid " + AndroidAdHelper.IsInterstitialValid());
        AndroidAdHelper.RequestAdInterstitial("level_end");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game: rewarded valid " + AndroidAdHelper.IsRewardedValid());
        AndroidAdHelper.RequestAdRewarded("revive");
        shadowOf(Looper.getMainLooper()).idle();
        AndroidAdHelper.RequestAdBanners("home");
        AndroidAdHelper.UploadToGA("Level", "complete");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
