/*
 * Runs once when the process starts and sets the app up in order. It stores itself as the instance
 * that getInstance returns, and AppUtils.isPlayServicesAvailable reads that instance. Then it
 * starts analytics and sounds and configures the ad library with the app-open and interstitial
 * units. Last, it gives the rewarded manager its unit and asks the three ad managers for their
 * first ads.
 */
package com.brasavo.aa;

import android.app.Application;

import com.brasavo.app.util.AnalyticsTracker;
import com.brasavo.app.util.SoundManager;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdConfigManager;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardAdManager;

/**
 * Sets up analytics, sounds and the ad library before the first screen.
 */
public class App extends Application {
    // Google's published test ad units.
    private static final String APP_OPEN_AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so every later startup step already sees a non-null
        // getInstance.
        instance = this;
        AnalyticsTracker.init(this, null);
        SoundManager.init(this);
        // AnalyticsReporter and AdRevenueTracker do nothing while AdConfigManager.appContext is
        // null, so the ad calls below come after this init.
        AdConfigManager.init(new AdConfig.Builder()
                .setContext(this)
                .setAppOpenAdUnitId(APP_OPEN_AD_UNIT_ID)
                .setInterstitialAdUnitId(INTERSTITIAL_AD_UNIT_ID)
                .build());
        // The rewarded unit is not part of AdConfig; it is handed to the manager directly and set
        // before preload is asked for.
        RewardAdManager.getInstance().setAdUnitId(REWARDED_AD_UNIT_ID);
        RewardAdManager.getInstance().preload();
        InterstitialAdManager2.getInstance().requestAd();
        AppOpenAdManager.getInstance().requestAd();
    }
}
