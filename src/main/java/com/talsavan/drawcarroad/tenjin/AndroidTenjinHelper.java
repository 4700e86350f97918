/*
 * Starts Tenjin attribution through a shared helper created on first getInstance call. InitTenjin
 * gets the SDK instance for the Cocos2d-x context and API key constant, sets the store to Google
 * Play, then connects.
 */
package com.talsavan.drawcarroad.tenjin;

import com.tenjin.android.TenjinSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AndroidTenjinHelper {

    public static final String Tenjin_API_KEY = "YOUR_TENJIN_API_KEY";

    private static AndroidTenjinHelper sharedSingleton = null;

    public static AndroidTenjinHelper getInstance() {
        if (sharedSingleton == null) {
            sharedSingleton = new AndroidTenjinHelper();
        }
        return sharedSingleton;
    }

    public void InitTenjin() {
        TenjinSDK instance = TenjinSDK.getInstance(Cocos2dxActivity.getContext(), Tenjin_API_KEY);
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        instance.connect();
    }
}
