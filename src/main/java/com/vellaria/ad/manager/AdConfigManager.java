/*
 * Keeps process-wide ad settings in static fields and pushes per-placement configs into native ad
 * loaders. init runs first: it stores the application context, starts Mobile Ads initialization,
 * triggers a remote config fetch, copies the AdConfig values, applies any bundled AdInfo, then
 * schedules install-time recording two seconds later. applyAdConfigs replaces the key-to-config
 * map and hands each entry to the NativeAdLoader registered under its key, creating that loader if
 * needed. NativeAdLoader reads appContext, adConfigs and defaultProvider from here directly.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vellaria.ad.model.AdInfo;
import com.vellaria.ad.model.AdItemConfig;
import com.vellaria.ad.model.AppSettings;

import a2.BusEvent;
import b2.ParamProvider;
import bus.RxBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdConfigManager {
    public static Context appContext;

    /**
     * Keyed by AdItemConfig.key; NativeAdLoader.getConfig looks its placementKey up here.
     */
    static Map<String, AdItemConfig> adConfigs = new HashMap<>();
    static String interstitialAdUnitId;
    public static String channel;

    /**
     * Cloned for each NativeAdLoader created without its own provider; init replaces it with the
     * AdConfig cache.
     */
    static ParamProvider<String> defaultProvider = AdConfig.DEFAULT_THROTTLE;

    public static String region;

    static boolean testMode = false;
    /**
     * Set only by the Mobile Ads completion callback; until then NativeAdLoader.requestAd returns
     * without loading.
     */
    static boolean admobInitialized = false;
    static String appOpenAdUnitId;

    static String userTag;

    private AdConfigManager() {
    }

    public static boolean hasAdConfigs() {
        return adConfigs != null && !adConfigs.isEmpty();
    }

    public static void init(AdConfig adConfig) {
        try {
            appContext = adConfig.getContext().getApplicationContext();
            appOpenAdUnitId = adConfig.getAppOpenAdUnitId();
            // Must follow the appContext assignment, because initMobileAds passes appContext to
            // the SDK.
            initMobileAds();
            AdRemoteConfig.getInstance().fetchConfig();
            interstitialAdUnitId = adConfig.getInterstitialAdUnitId();
            region = adConfig.getPlacement();
            testMode = adConfig.isTestMode();
            defaultProvider = adConfig.getCache();

            AdInfo adInfo = adConfig.getAdInfo();
            if (adInfo != null) {
                applyAdConfigs(adInfo.adConfigs);
                applyAppSettings(adInfo.appSettings);
            }

            // new Handler() binds to the calling thread's Looper, so init must run on a Looper
            // thread; otherwise the constructor throws, the catch below swallows it, and install
            // time is never recorded.
            new Handler().postDelayed(AdConfigManager::runDelayedInit, 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initMobileAds() {
        MobileAds.initialize(appContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Set before posting, so a subscriber reacting to the AdmobInit event already sees
                // isAdmobInitialized() return true.
                admobInitialized = true;
                RxBus.getInstance().post(BusEvent.of("AdmobInit"));
            }
        });
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isAdmobInitialized() {
        return admobInitialized;
    }

    private static void runDelayedInit() {
        if (appContext != null) {
            AdRevenueTracker.recordInstallTime(appContext);
        }
    }

    /**
     * 开启后不再请求广告
     */
    public static void setTestMode(boolean testMode) {
        // Already cached native ads are kept; only NativeAdLoader.canLoad and requestAd check this
        // flag.
        AdConfigManager.testMode = testMode;
    }

    /**
     * 设置用户标签
     */
    public static void setUserTag(String userTag) {
        AdConfigManager.userTag = userTag;
    }

    public static void applyAppSettings(AppSettings appSettings) {
        if (appSettings == null) {
            return;
        }
        // An empty appVersion keeps the earlier interstitial ad unit id. region is always
        // overwritten.
        if (!TextUtils.isEmpty(appSettings.appVersion)) {
            AdConfigManager.interstitialAdUnitId = appSettings.appVersion;
        }
        region = appSettings.region;
    }

    public static void applyAdConfigs(List<AdItemConfig> configs) {
        if (configs == null) {
            return;
        }

        AdItemConfig config;
        NativeAdLoader loader;
        // Keys absent from the new list drop out of the map, but their loaders stay in the
        // NativeAdLoader registry.
        adConfigs.clear();
        for (int i = 0, len = configs.size(); i < len; i++) {
            config = configs.get(i);
            adConfigs.put(config.key, config);
            // The config was just put in the map, so a loader created here takes its ids from it;
            // an existing loader rebuilds its AdLoader only when the ad unit id changed.
            loader = NativeAdLoader.getInstance(config.key, config.ids.adUnitId, config.ids.remoteKey);
            loader.updateConfig(config);
        }
    }

    public static void applyConfig(AdInfo config) {
        if (config == null) {
            return;
        }
        applyAppSettings(config.appSettings);
        applyAdConfigs(config.adConfigs);
    }
}
