/*
 * Loads, holds and shows one app-open ad at a time through a lazily created singleton. The
 * constructor builds a load callback and a full-screen callback and subscribes to the event bus.
 * requestAd either starts a load or, before the ads SDK is initialized, marks a pending request
 * that the first bus event turns into autoRequestAfterInit. A successful load stores the ad and
 * attaches the full-screen callback, and showAd displays it under a scene name that click, revenue
 * and close reports then carry. Dismissal or a failed show drops the ad and schedules a new
 * request, so requesting, adLoaded, appOpenAd and scene are state shared between the callbacks and
 * the public methods.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import b2.AdLog;

import scheduler.SchedulerProvider;

import bus.RxBus;

import a2.BusEvent;

import analytics.AnalyticsReporter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppOpenAdManager {
    private static AppOpenAdManager instance;

    private AppOpenAdManager() {
        initCallbacks();
    }

    /**
     * Checks once without locking and again inside the lock, so only the first caller that finds
     * no instance constructs one.
     */
    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * True from a successful load call until one of the load callbacks runs; together with
     * adLoaded it blocks overlapping loads.
     */
    private boolean requesting = false;
    /**
     * True from onAdLoaded until the ad is dismissed or fails to load or show.
     */
    private boolean adLoaded = false;
    private AppOpenAd appOpenAd;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback contentCallback;
    private CopyOnWriteArrayList<AdCallback> listeners;
    /**
     * Set when requestAd runs before SDK initialization and consumed by onSdkInitialized.
     */
    private boolean pendingRequest = false;

    /**
     * Runs once from the constructor. The listener list and both callbacks must exist before
     * requestAd passes loadCallback to the SDK or addListener iterates the list.
     */
    private void initCallbacks() {
        listeners = new CopyOnWriteArrayList();
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull final AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                requesting = false;
                adLoaded = true;

                try {
                    AppOpenAdManager.this.appOpenAd = appOpenAd;
                    AdLog.verbose("CCCBid", "AppOpenAd onAdLoaded:" + appOpenAd.getAdUnitId());
                    appOpenAd.setFullScreenContentCallback(contentCallback);

                    // The lambda captures this ad, so revenue is attributed using the mediation
                    // adapter of the ad that earned it.
                    appOpenAd.setOnPaidEventListener(adValue -> this.onPaidEvent(appOpenAd, adValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the ad is stored above, so a listener that calls isAdReady or showAd
                // from onAdLoaded already sees the ad.
                try {
                    if (listeners != null) {
                        // The copy-on-write list iterates over a snapshot, so a listener may add
                        // or remove listeners during the callback.
                        for (AdCallback listener : listeners) {
                            if (listener == null) {
                                continue;
                            }
                            listener.onAdLoaded();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing requesting lets a later requestAd try again; nothing here retries on
                // its own.
                requesting = false;
                adLoaded = false;
                appOpenAd = null;
                AdLog.debug("CCCBid", "AppOpenAd onAdFailedToLoad:" + loadAdError.getMessage());

                try {
                    if (listeners != null) {
                        for (AdCallback listener : listeners) {
                            if (listener == null) {
                                continue;
                            }
                            listener.onAdFailed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onPaidEvent(AppOpenAd appOpenAd, AdValue adValue) {
                try {
                    // Revenue logging with the adapter class name comes first. An exception at any
                    // step is printed and skips the steps after it.
                    AdRevenueTracker.logAdImpressionRevenue(adValue, appOpenAd.getResponseInfo().getMediationAdapterClassName());
                    AdRevenueTracker.trackPurchaseRevenue(adValue, 0);
                    trackEvent("AdRevenue", scene, adValue, "广告收益" );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        this.contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdLog.debug("CCCBid", "onAppOpen Ad Dismissed");
                // Reported before appOpenAd and scene are cleared, because trackEvent returns
                // early when appOpenAd is null and the report needs the scene.
                reportEvent("ShowAdEnd", scene, "关闭插页式广告");
                adLoaded = false;
                appOpenAd = null;
                scene = null;

                // Handler() binds to the calling thread's looper. After 200 ms requestAd runs and,
                // since adLoaded was cleared above, can start the next load.
                new Handler().postDelayed(() -> requestNextAd(), 200);

                try {
                    if (listeners != null) {
                        for (AdCallback listener : listeners) {
                            if (listener == null) {
                                continue;
                            }
                            listener.onAdClosed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Goes through requestAd, so its SDK, test-mode, unit-ID and in-flight checks all
            // apply to the reload.
            private void requestNextAd() {
                requestAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed ad cannot be shown again: it is dropped and reloaded as after a dismissal.
                AdLog.debug("CCCBid", "onAppOpen Ad failed to Show");
                adLoaded = false;
                appOpenAd = null;
                // scene is not cleared here; the next showAd overwrites it.
                new Handler().postDelayed(() -> requestNextAd(), 200);

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // adLoaded and appOpenAd stay set until dismissal, so no load replaces the ad on
                // screen. Click and revenue events can therefore still read it, and isAdReady()
                // stays true while the ad is on screen.
                AdLog.debug("CCCBid", "onAppOpen Ad Showed");
                try {
                    if (listeners != null) {
                        for (AdCallback listener : listeners) {
                            if (listener == null) {
                                continue;
                            }
                            listener.onAdShown();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Carries the scene set by the showAd call that put this ad on screen.
                reportEvent("ClickAd", scene, "点击插页式广告");
            }
        };

        // Subscribes to every BusEvent on the observe scheduler. onSdkInitialized disposes the
        // subscription on the first one, so only that event can run a deferred request.
        if (this.disposable == null || this.disposable.isDisposed()) {
            disposable = RxBus.getInstance().toObservable(BusEvent.class)
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(event -> onSdkInitialized(event));
        }
    }

    private Disposable disposable;

    /**
     * Any BusEvent counts here; the method does not inspect the event.
     */
    private void onSdkInitialized(BusEvent event) throws Exception {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (pendingRequest) {
            pendingRequest = false;
            this.autoRequestAfterInit();
        }
    }

    /**
     * Repeats requestAd's checks without setting pendingRequest again, so if the SDK still reports
     * uninitialized the deferred request is dropped.
     */
    private void autoRequestAfterInit() {
        if (!AdConfigManager.isAdmobInitialized()) {
            return;
        }
        if (AdConfigManager.testMode) {
            return;
        }

        AdLog.debug(
                "CCCBid",
                "autoRequestAfterInit: " + this.requesting + ", hasAd = "
                        + this.adLoaded + ", id = " + AdConfigManager.appOpenAdUnitId);

        if (TextUtils.isEmpty(AdConfigManager.appOpenAdUnitId)) {
            return;
        }
        // Allows one load at a time and no reload while an ad is held.
        if (this.requesting || this.adLoaded) {
            return;
        }

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(AdConfigManager.appContext, AdConfigManager.appOpenAdUnitId,
                    adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
            // Set only after load returns. If load throws, requesting stays false and a later call
            // can try again.
            this.requesting = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set by showAd, read by click, revenue and close reports, and cleared on dismissal.
     */
    private String scene = null;

    /**
     * Reports nothing when no ad is held, since the network name and unit ID come from appOpenAd.
     * Without an AdValue, revenue and precision stay empty strings.
     */
    private void trackEvent(String eventName, String sceneName, AdValue adValue, String message) {
        try {
            if (appOpenAd == null) {
                return;
            }
            String adNetwork = AdRevenueTracker.getAdNetworkName(appOpenAd.getResponseInfo());
            String revenue = "";
            String precisionType = "";
            if (adValue != null) {
                // Converts micros to units with six decimals and a US dot separator: 2500 micros
                // becomes 0.0025 and prints as 0.002500.
                revenue = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(adValue.getValueMicros() / 1000000d);
                precisionType = String.valueOf(adValue.getPrecisionType());
            }
            AnalyticsReporter.getInstance().report(
                    eventName,
                    "InterstitialAd",
                    revenue,
                    message,
                    AdReportHelper.buildAdParams(sceneName, adNetwork, appOpenAd.getAdUnitId(), precisionType));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reportEvent(String eventName, String sceneName, String message) {
        trackEvent(eventName, sceneName, null, message);
    }

    /************
     * 对外公开方法
     ***************/

    /**
     * 注册listener
     */
    public void addListener(AdCallback cb) {
        // Ignores null and compares by identity, so the same object is registered at most once.
        if (cb == null) {
            return;
        }
        for (AdCallback callback : listeners) {
            if (callback == cb) {
                return;
            }
        }
        listeners.add(cb);
    }

    /**
     * 是否有广告
     */
    public boolean isAdReady() {
        // Does not check adLoaded; holding an AppOpenAd object is enough.
        if (AdConfigManager.testMode) {
            return false;
        }

        try {
            return appOpenAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 请求广告
     */
    public void requestAd() {
        // Before SDK initialization the request is only remembered; the first bus event then calls
        // autoRequestAfterInit.
        if (!AdConfigManager.isAdmobInitialized()) {
            pendingRequest = true;
            AdLog.debug("CCCBid", "admob sdk没有初始化完成，不请求splash广告");
            return;
        }

        if (AdConfigManager.testMode) {
            return;
        }

        AdLog.debug(
                "CCCBid",
                "requestAppOpenAd: " + this.requesting + ", hasAd = "
                        + this.adLoaded + ", id = " + AdConfigManager.appOpenAdUnitId);

        // TextUtils.isEmpty treats null and the empty string alike, so either means no load.
        if (TextUtils.isEmpty(AdConfigManager.appOpenAdUnitId)) {
            return;
        }
        if (this.requesting || this.adLoaded) {
            return;
        }

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(AdConfigManager.appContext, AdConfigManager.appOpenAdUnitId,
                    adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
            this.requesting = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除listener
     */
    public void removeListener(AdCallback cb) {
        if (this.listeners == null) {
            return;
        }
        // remove compares with equals; a null or unregistered cb leaves the list unchanged.
        this.listeners.remove(cb);
    }

    /**
     * 是否允许广告被播放
     */
    public boolean isAdAllowed() {
        return !AdConfigManager.testMode;
    }

    /**
     * Returns true once show has been called on a held ad, not when the ad reaches the screen. A
     * show failure arrives later through onAdFailedToShowFullScreenContent.
     */
    public boolean showAd(final Activity currentActivity, String scene) {
        if (currentActivity == null) {
            return false;
        }
        if (!isAdAllowed()) {
            return false;
        }

        if (appOpenAd != null) {
            // The scene is stored before show, so callbacks fired by the show already carry it.
            this.scene = scene;
            appOpenAd.show(currentActivity);
            // Starts the interstitial manager's show throttle, so its canShowAd and
            // isThrottleClear return false while the key is held.
            InterstitialAdManager2.getInstance().resetShowThrottle();
            reportEvent("ShowAdBegin", this.scene, "展示插页式广告");
            return true;
        }

        return false;
    }

}
