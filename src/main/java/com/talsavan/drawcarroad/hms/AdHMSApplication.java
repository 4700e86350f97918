/*
 * Application subclass whose onCreate adds nothing beyond default startup.
 */
package com.talsavan.drawcarroad.hms;

import android.app.Application;

public class AdHMSApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
