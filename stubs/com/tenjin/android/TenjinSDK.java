// Stand-in for the Tenjin attribution SDK (not served by a registry): it logs what it is given.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    private static final String TAG = "TenjinSDK";

    public enum AppStoreType { googleplay }

    private static TenjinSDK instance;

    public static TenjinSDK getInstance(Context context, String apiKey) {
        Log.d(TAG, "getInstance: " + apiKey);
        if (instance == null) {
            instance = new TenjinSDK();
        }
        return instance;
    }

    public void setAppStore(AppStoreType appStore) {
        Log.d(TAG, "setAppStore: " + appStore);
    }

    public void connect() {
        Log.d(TAG, "connect");
    }
}
