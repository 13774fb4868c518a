/*
 * Loads, holds and shows one interstitial ad at a time through a lazily created singleton, with
 * the same request, callback and listener flow as the app-open manager. requestAd starts a load
 * or, before the ads SDK is initialized, sets a pending flag that the first bus event turns into
 * autoRequestAfterInit. A loaded ad gets the full-screen callback, and dismissal or a failed show
 * drops it and schedules another request. On top of that, showThrottle holds a single key:
 * resetShowThrottle puts it after a show, and canShowAd, isThrottleClear and
 * showAdAndResetThrottle refuse while the cache holds it. showAd only sets that key without
 * checking it, and isAdReady reports a held ad regardless of the throttle.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import b2.AdLog;
import util.TimedCache;

import scheduler.SchedulerProvider;

import bus.RxBus;

import a2.BusEvent;

import analytics.AnalyticsReporter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 插页式广告
 */
public final class InterstitialAdManager2 {
    /**
     * The only key ever put in showThrottle; the cache serves as a flag for a recent show, not as
     * a store of values.
     */
    private static final String INTERSTITIAL_CACHE_KEY = "BID_INTERSTITIAL_KEY";

    private static InterstitialAdManager2 instance;

    private InterstitialAdManager2() {
        initCallbacks();
    }

    /**
     * Double-checked under the class lock, so only the first caller finding no instance creates
     * it.
     */
    public static InterstitialAdManager2 getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager2.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Set once InterstitialAd.load returns and cleared by either load callback; together with
     * adLoaded it blocks a second load.
     */
    private boolean requesting = false;
    private boolean adLoaded = false;
    private InterstitialAd interstitialAd;
    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback contentCallback;
    private CopyOnWriteArrayList<AdCallback> listeners;
    /**
     * Raised when requestAd runs before SDK initialization; onSdkInitialized clears it and
     * retries.
     */
    private boolean pendingRequest = false;
    /**
     * Starts with a one-minute duration. setThrottleInterval replaces it, and AppOpenAdManager
     * also writes to it through resetShowThrottle.
     */
    private TimedCache<String> showThrottle = new TimedCache<>(1, TimeUnit.MINUTES);

    /**
     * Called only from the constructor. The list and both callbacks must exist before loadCallback
     * is handed to the SDK or addListener reads the list.
     */
    private void initCallbacks() {
        listeners = new CopyOnWriteArrayList();
        this.loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull final InterstitialAd ad) {
                super.onAdLoaded(ad);
                // Flags change before the ad is stored and listeners are notified, so a listener
                // calling requestAd from onAdLoaded is turned away by adLoaded.
                requesting = false;
                adLoaded = true;

                try {
                    interstitialAd = ad;
                    AdLog.verbose("CCCBid", "Interstitial onAdLoaded:" + interstitialAd.getAdUnitId());

                    interstitialAd.setFullScreenContentCallback(contentCallback);
                    // onPaidEvent reads the interstitialAd field for the adapter name and the
                    // report, so revenue is tied to the ad currently held.
                    interstitialAd.setOnPaidEventListener(adValue -> onPaidEvent(adValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Iteration runs over a copy-on-write snapshot, so listeners may register or
                    // unregister while being notified.
                    if (listeners != null) {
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
                // Leaves the manager able to load again on the next requestAd; no retry is
                // scheduled here.
                requesting = false;
                adLoaded = false;
                interstitialAd = null;
                AdLog.debug("CCCBid", "Interstitial onAdFailedToLoad:" + loadAdError.getMessage());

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

            private void onPaidEvent(AdValue adValue) {
                try {
                    // Adapter name logging comes first. An exception at any step is printed and
                    // the steps after it are skipped.
                    AdRevenueTracker.logAdImpressionRevenue(adValue, interstitialAd.getResponseInfo().getMediationAdapterClassName());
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
                AdLog.debug("CCCBid", "onInterstitial Ad Dismissed");
                // Must run before interstitialAd and scene are cleared: trackEvent returns without
                // a report when the ad is null, and the report carries the scene.
                reportEvent("ShowAdEnd", scene, "关闭插页式广告");
                adLoaded = false;
                interstitialAd = null;
                scene = null;

                // The no-argument Handler uses the calling thread's looper. 200 ms later requestAd
                // can load again because adLoaded was cleared.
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

            // Reuses requestAd, so the reload is subject to SDK readiness, test mode, the unit ID
            // and the in-flight check.
            private void requestNextAd() {
                requestAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed ad cannot be shown again: it is dropped and reloaded as after a dismissal.
                AdLog.debug("CCCBid", "onInterstitial Ad failed to Show");
                adLoaded = false;
                interstitialAd = null;
                // scene is kept here; the next showAd replaces it.
                new Handler().postDelayed(() -> requestNextAd(), 200);

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // adLoaded and interstitialAd stay set until dismissal, so no load replaces the ad
                // on screen. isAdReady() therefore stays true while the ad is on screen.
                AdLog.debug("CCCBid", "onInterstitial Ad Showed");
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
                // The scene comes from the showAd call that displayed this ad.
                reportEvent("ClickAd", scene, "点击插页式广告");
            }
        };

        // Any BusEvent delivered on the observe scheduler reaches onSdkInitialized, which disposes
        // this subscription on the first one.
        if (this.disposable == null || this.disposable.isDisposed()) {
            disposable = RxBus.getInstance().toObservable(BusEvent.class)
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(event -> onSdkInitialized(event));
        }
    }

    private Disposable disposable;

    /**
     * Treats the first BusEvent as the SDK-ready signal without looking at its contents; later
     * events are no longer received.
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
     * Loads AdConfigManager.interstitialAdUnitId, as requestAd does. If the SDK still reports
     * uninitialized, the deferred request is dropped.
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
                        + this.adLoaded + ", id = " + AdConfigManager.interstitialAdUnitId);

        if (TextUtils.isEmpty(AdConfigManager.interstitialAdUnitId)) {
            return;
        }
        if (this.requesting || this.adLoaded) {
            return;
        }

        // requesting is raised only after load returns without throwing, so a failed call leaves
        // the manager free to retry.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(AdConfigManager.appContext, AdConfigManager.interstitialAdUnitId, adRequest, this.loadCallback);
            this.requesting = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the scene from the latest showAd for click, revenue and close reports until dismissal
     * clears it.
     */
    private String scene = null;

    /**
     * Needs a held ad, because the network name and unit ID come from it. reportEvent passes a
     * null AdValue, which leaves revenue and precision as empty strings.
     */
    private void trackEvent(String eventName, String sceneName, AdValue adValue, String message) {
        try {
            if (interstitialAd == null) {
                return;
            }
            String adNetwork = AdRevenueTracker.getAdNetworkName(interstitialAd.getResponseInfo());
            String revenue = "";
            String precisionType = "";
            if (adValue != null) {
                // Example: 1500000 micros divides to 1.5 and formats as 1.500000. The US symbols
                // keep a dot as the decimal separator on any device locale.
                revenue = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(adValue.getValueMicros() / 1000000d);
                precisionType = String.valueOf(adValue.getPrecisionType());
            }
            AnalyticsReporter.getInstance().report(
                    eventName,
                    "InterstitialAd",
                    revenue,
                    message,
                    AdReportHelper.buildAdParams(sceneName, adNetwork, interstitialAd.getAdUnitId(), precisionType));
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
        // Null is ignored and the duplicate check uses identity, so one object is registered at
        // most once.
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
    public boolean canShowAd() {
        // Returns true only outside test mode, when showThrottle is null or does not hold the
        // key (no show within the window), and when an ad is held.
        if (AdConfigManager.testMode) {
            return false;
        }
        if (showThrottle != null && showThrottle.contains(INTERSTITIAL_CACHE_KEY)) {
            return false;
        }

        try {
            return interstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike canShowAd, this ignores the throttle and only asks whether an ad object is held
     * outside test mode.
     */
    public boolean isAdReady() {
        if (AdConfigManager.testMode) {
            return false;
        }

        try {
            return interstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Puts the key, which starts the throttle rather than clearing it; called by showAd here and
     * by AppOpenAdManager.showAd.
     */
    public void resetShowThrottle() {
        if (showThrottle != null) {
            showThrottle.put(INTERSTITIAL_CACHE_KEY);
        }
    }

    /**
     * 移除listener
     */
    public void removeListener(AdCallback cb) {
        if (this.listeners == null) {
            return;
        }
        this.listeners.remove(cb);
    }

    /**
     * 请求广告
     */
    public void requestAd() {
        // Before SDK initialization the call only sets pendingRequest; the first bus event later
        // runs autoRequestAfterInit.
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
                "requestInterstitialAd: " + this.requesting + ", hasAd = "
                        + this.adLoaded + ", id = " + AdConfigManager.interstitialAdUnitId);

        // TextUtils.isEmpty is true for null and for the empty string, so either skips the load.
        if (TextUtils.isEmpty(AdConfigManager.interstitialAdUnitId)) {
            return;
        }
        // Allows one load at a time and no reload while an ad is held.
        if (this.requesting || this.adLoaded) {
            return;
        }

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(AdConfigManager.appContext, AdConfigManager.interstitialAdUnitId, adRequest, this.loadCallback);
            this.requesting = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * time is in milliseconds, so setThrottleInterval(30000) gives a 30-second window. The
     * previous cache object is replaced, so a key put there no longer counts.
     */
    public void setThrottleInterval(long time) {
        showThrottle = new TimedCache<>(time, TimeUnit.MILLISECONDS);
    }

    /**
     * Test mode always gives false. Otherwise the result is true when showThrottle is null or
     * does not hold the key.
     */
    public boolean isThrottleClear() {
        if (AdConfigManager.testMode) {
            return false;
        }
        return showThrottle == null || !showThrottle.contains(INTERSTITIAL_CACHE_KEY);
    }

    /**
     * Only test mode blocks showing here; the throttle and ad presence are checked elsewhere.
     */
    public boolean isAdAllowed() {
        return !AdConfigManager.testMode;
    }

    /**
     * Shows without consulting the throttle, then starts it. The logged events form a funnel:
     * ShouldShow, then DidShow or NotShow. A true result means show was called, not that the ad
     * reached the screen.
     */
    public boolean showAd(final Activity currentActivity, String scene) {
        if (currentActivity == null) {
            return false;
        }
        if (!isAdAllowed()) {
            return false;
        }

        AdRevenueTracker.logEvent("InterstitialAdShouldShow");
        AdLog.debug("CCCBid", "BidIntersAd: " + scene + "should_show");

        if (interstitialAd != null) {
            // Stored before show so that callbacks raised by the show already carry the scene.
            this.scene = scene;
            interstitialAd.show(currentActivity);
            // Starts the throttle window, so canShowAd and showAdAndResetThrottle turn away
            // further shows while the key is held.
            resetShowThrottle();

            reportEvent("ShowAdBegin", this.scene, "展示插页式广告");

            AdRevenueTracker.logEvent("InterstitialAdDidShow");
            AdLog.debug("CCCBid", "BidIntersAd: " + scene + "shown");

            return true;
        }

        AdRevenueTracker.logEvent("InterstitialAdNotShow");

        return false;
    }

    /**
     * Gated by isThrottleClear, which also returns false in test mode, so test mode is already
     * excluded. There is no result; the same ShouldShow, DidShow and NotShow events record the
     * outcome.
     */
    public void showAdAndResetThrottle(final Activity currentActivity, String scene) {
        if (currentActivity == null) {
            return;
        }
        if (!isThrottleClear()) {
            return;
        }

        AdRevenueTracker.logEvent("InterstitialAdShouldShow");
        AdLog.debug("CCCBid", "BidIntersAd: " + scene + "should_show");

        if (interstitialAd != null) {
            this.scene = scene;
            interstitialAd.show(currentActivity);

            // Same put as resetShowThrottle, written inline.
            if (showThrottle != null) {
                showThrottle.put(INTERSTITIAL_CACHE_KEY);
            }

            reportEvent("ShowAdBegin", this.scene, "展示插页式广告");

            AdRevenueTracker.logEvent("InterstitialAdDidShow");
            AdLog.debug("CCCBid", "BidIntersAd: " + scene + "shown");

        } else {
            AdRevenueTracker.logEvent("InterstitialAdNotShow");
        }
    }

    public void onActivityResumed(Activity activity) {
        // Nothing to do on resume.
    }
}
