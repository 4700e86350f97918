// Stand-in for the GameAnalytics SDK (not served by a registry): it logs what it is given.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";

    public static void configureBuild(String build) {
        Log.d(TAG, "configureBuild: " + build);
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        Log.d(TAG, "initialize: " + gameKey + " " + secretKey);
    }

    public static void addDesignEvent(String eventId) {
        Log.d(TAG, "addDesignEvent: " + eventId);
    }
}
