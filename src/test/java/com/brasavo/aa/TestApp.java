package com.brasavo.aa;

import java.lang.reflect.Field;

/**
 * Robolectric uses this in place of App for every test (its "Test" + application name rule).
 * Robolectric keeps static state between tests, so the ad library's singletons are dropped before
 * App.onCreate sets them up again: each test starts the app as a fresh process would.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            for (String name : new String[] {"com.vellaria.ad.manager.AppOpenAdManager.instance",
                    "com.vellaria.ad.manager.InterstitialAdManager.sInstance",
                    "com.vellaria.ad.manager.InterstitialAdManager2.instance",
                    "com.vellaria.ad.manager.RewardAdManager.instance", "com.vellaria.ad.manager.AdRemoteConfig.instance",
                    "com.vellaria.ad.manager.AdConfigManager.admobInitialized", "app.prefs.PrefsStore.appContext",
                    "com.brasavo.app.util.BackgroundMusic.instance_"}) {
                int dot = name.lastIndexOf('.');
                Field field = Class.forName(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
