/*
 * Starts GameAnalytics through a shared helper created on first getInstance call. InitGA first
 * records the build label, then initializes the SDK with the activity class and both key
 * constants.
 */
package com.talsavan.drawcarroad.ga;

import com.gameanalytics.sdk.GameAnalytics;
import com.talsavan.drawcarroad.utils.PackageUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AndroidGAHelper {

	public static final String GA_Game_Key = "YOUR_GA_GAME_KEY";
	public static final String GA_Secert_Key = "YOUR_GA_SECRET_KEY";
	
	private static AndroidGAHelper sharedSingleton = null;
	
	public static AndroidGAHelper getInstance(){
		if(sharedSingleton == null){
            sharedSingleton = new AndroidGAHelper();
        }
		return sharedSingleton;
	}
	
	public void InitGA() {
		// Build label is "android " plus the app's version name, e.g. "android 1.4".
		GameAnalytics.configureBuild("android " + PackageUtils.getVersionName(Cocos2dxActivity.getContext()));
		GameAnalytics.initialize(AppActivity.getActivityClass(), GA_Game_Key, GA_Secert_Key);
	}
}
