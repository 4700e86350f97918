/*
 * Activity for the game that, once the engine activity is created, keeps itself in a static field
 * and starts analytics, attribution and ads in that order, then passes each resume to the ad
 * helper.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.talsavan.drawcarroad.ad.AndroidAdHelper;
import com.talsavan.drawcarroad.ga.AndroidGAHelper;
import com.talsavan.drawcarroad.tenjin.AndroidTenjinHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It sets up GameAnalytics, Tenjin and the ads when it is created.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity activity = null;

    public static AppActivity getActivityClass() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned after super.onCreate but before the three helpers start, so a helper
        // that calls getActivityClass gets this activity rather than null.
        activity = this;

        AndroidGAHelper.getInstance().InitGA();
        AndroidTenjinHelper.getInstance().InitTenjin();
        AndroidAdHelper.getInstance().InitAD();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidAdHelper.getInstance().OnApplicationResume();
    }
}
