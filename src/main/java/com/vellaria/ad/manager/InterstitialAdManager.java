/*
 * Keeps one cached interstitial ad: requestAd loads it through the ads SDK and showAd displays it.
 * The load and full-screen callbacks update the shared flags, report analytics events and notify
 * registered AdCallback listeners. isLoading and isAdLoaded gate loading, so requestAd starts a
 * load only when none is running and no ad is cached; the callbacks reset them. A request made
 * before the SDK is initialized is remembered in pendingRequest and replayed when a BusEvent
 * arrives. After a dismissal or a failure to show, the ad is dropped and a new load is scheduled
 * 200 ms later.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import analytics.AnalyticsReporter;

import bus.RxBus;

import a2.BusEvent;

import b2.AdLog;

import scheduler.SchedulerProvider;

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

public final class InterstitialAdManager {
    /**
     * The ad ready to show: set in onAdLoaded and cleared on load failure, dismissal or show
     * failure. reportAdEvent returns early while it is null, so event reports must happen before
     * it is cleared.
     */
    private InterstitialAd interstitialAd;
    /**
     * True from a load call that did not throw until either load callback runs; it keeps loads
     * from overlapping.
     */
    private boolean isLoading = false;
    /**
     * True from onAdLoaded until dismissal or a show failure; it stops requestAd from loading over
     * an ad that is cached or on screen.
     */
    private boolean isAdLoaded = false;

    /**
     * Set by requestAd when the SDK is not yet initialized; read and reset by onSdkInitialized.
     */
    private boolean pendingRequest = false;

    /**
     * Copy-on-write, so listeners can be added or removed while a callback loop is iterating over
     * them.
     */
    private CopyOnWriteArrayList<AdCallback> listeners;
    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;
    private static InterstitialAdManager sInstance;
    /**
     * Bus subscription created once in initCallbacks, from the constructor, and disposed by the
     * first event received.
     */
    private Disposable initSubscription;

    private InterstitialAdManager() {
        initCallbacks();
    }

    /**
     * Lazily creates the singleton with double-checked locking. Because the constructor builds the
     * callbacks and subscribes to the bus, that setup happens once for the static instance.
     */
    public static InterstitialAdManager getInstance() {
        if (sInstance == null) {
            synchronized (InterstitialAdManager.class) {
                if (sInstance == null) {
                    sInstance = new InterstitialAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Same load gating as requestAd, but an uninitialized SDK makes it return without setting
     * pendingRequest. The initialization handler can therefore call it without deferring the
     * request again.
     */
    private void autoRequestAd() {
        if (!AdConfigManager.isAdmobInitialized()) {
            return;
        }
        if (AdConfigManager.testMode) {
            return;
        }
        AdLog.debug("CCCBidSplash", "autoRequestAfterInit: " + isLoading + ", hasAd = " + isAdLoaded + ", id = " + AdConfigManager.interstitialAdUnitId);
        if (!TextUtils.isEmpty(AdConfigManager.interstitialAdUnitId) && !isLoading) {
            if (!isAdLoaded) {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(AdConfigManager.appContext, AdConfigManager.interstitialAdUnitId, adRequest, loadCallback);
                    isLoading = true;
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initCallbacks() {
        this.listeners = new CopyOnWriteArrayList<>();
        this.loadCallback = new InterstitialAdLoadCallback() {
            // The flags are updated before anything else, so a listener that calls requestAd from
            // onAdLoaded sees the ad as loaded and starts no second load. The ad then gets the
            // full-screen callback and the paid-event listener before listeners are notified.
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                isLoading = false;
                isAdLoaded = true;
                try {
                    InterstitialAdManager.this.interstitialAd = interstitialAd;
                    AdLog.info("CCCBidSplash", "Interstitial onAdLoaded:" + InterstitialAdManager.this.interstitialAd.getAdUnitId());
                    InterstitialAdManager.this.interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    // Each paid event passes the AdValue to AdRevenueTracker twice. It then
                    // reports AdRevenue tagged with the entrance that showAd stored; this works
                    // because the ad is still cached while it is on screen.
                    InterstitialAdManager.this.interstitialAd.setOnPaidEventListener(adValue -> {
                        try {
                            com.vellaria.ad.manager.AdRevenueTracker.logAdImpressionRevenue(adValue,
                                    InterstitialAdManager.this.interstitialAd.getResponseInfo().getMediationAdapterClassName());
                            com.vellaria.ad.manager.AdRevenueTracker.trackPurchaseRevenue(adValue, 0.0);
                            reportAdEvent("AdRevenue", currentEntrance, adValue, "广告收益");
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (listeners != null) {
                        for (AdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onAdLoaded();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Clears both flags and the cached ad so the next requestAd can retry a load, then
            // notifies each listener through onAdFailed.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isLoading = false;
                isAdLoaded = false;
                InterstitialAdManager.this.interstitialAd = null;
                AdLog.debug("CCCBidSplash", "Interstitial onAdFailedToLoad:" + loadAdError.getMessage());
                try {
                    if (listeners != null) {
                        for (AdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onAdFailed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        this.fullScreenCallback = new FullScreenContentCallback() {
            // ShowAdEnd is reported first, because reportAdEvent returns early once interstitialAd
            // is null. currentEntrance is cleared only after that report has read it.
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdLog.debug("CCCBidSplash", "onInterstitial Ad Dismissed");
                reportSimpleEvent("ShowAdEnd", currentEntrance, "关闭插页式广告");
                isAdLoaded = false;
                InterstitialAdManager.this.interstitialAd = null;
                currentEntrance = null;
                // Preload the next ad shortly after the current one is closed
                new Handler().postDelayed(() -> {
                    requestAd();
                }, 200);

                try {
                    if (listeners != null) {
                        for (AdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onAdClosed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed ad cannot be shown again: it is dropped and reloaded as after a
                // dismissal. Listeners are not notified.
                AdLog.debug("CCCBidSplash", "onInterstitial Ad failed to Show");
                isAdLoaded = false;
                InterstitialAdManager.this.interstitialAd = null;
                // Handler() without a Looper argument binds to the calling thread's looper, so the
                // reload runs on the thread that delivered this callback.
                new Handler().postDelayed(() -> {
                    requestAd();
                }, 200);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // interstitialAd and isAdLoaded stay set until dismissal, so requestAd starts no
                // load that would replace this ad while it is on screen.
                AdLog.debug("CCCBidSplash", "onInterstitial Ad Showed");
                try {
                    if (listeners != null) {
                        for (AdCallback callback : listeners) {
                            if (callback != null) {
                                callback.onAdShown();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reported while the ad is still cached, so the ClickAd event can include the platform
            // and unit id.
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                reportSimpleEvent("ClickAd", currentEntrance, "点击插页式广告");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        };

        // Wait for the SDK initialization event to run a request that was deferred
        if (this.initSubscription == null || this.initSubscription.isDisposed()) {
            // Any BusEvent counts as the initialization signal. The null-or-disposed check keeps a
            // second live subscription from being created.
            this.initSubscription = RxBus.getInstance()
                    .toObservable(BusEvent.class)
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(event -> onSdkInitialized(event));
        }
    }

    /**
     * Disposes the subscription on the first event so later events are ignored. Any deferred
     * request is then replayed through autoRequestAd, which loads only if the SDK now reports
     * initialized.
     */
    private void onSdkInitialized(BusEvent event) throws Exception {
        if (this.initSubscription != null && !this.initSubscription.isDisposed()) {
            this.initSubscription.dispose();
        }
        if (pendingRequest) {
            pendingRequest = false;
            autoRequestAd();
        }
    }

    /**
     * Ignores null and compares by reference, so the same listener object is registered at most
     * once.
     */
    public void addListener(AdCallback listener) {
        if (listener == null) {
            return;
        }
        for (AdCallback l : listeners) {
            if (l == listener) {
                return;
            }
        }
        this.listeners.add(listener);
    }

    /**
     * Answers from interstitialAd alone, not isAdLoaded; in test mode it returns false even when
     * an ad is cached.
     */
    public boolean isAdAvailable() {
        if (AdConfigManager.testMode) {
            return false;
        }
        try {
            if (this.interstitialAd != null) {
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void removeListener(AdCallback listener) {
        if (this.listeners == null) {
            return;
        }
        this.listeners.remove(listener);
    }

    /**
     * Checks run in order. An uninitialized SDK defers the request, then test mode skips it. A
     * load starts only with a non-empty unit id, no load running and no ad cached; for example,
     * isLoading false with isAdLoaded true returns without loading.
     */
    public void requestAd() {
        if (!AdConfigManager.isAdmobInitialized()) {
            this.pendingRequest = true;
            AdLog.debug("CCCBidSplash","admob sdk没有初始化完成，不请求splash广告");
            return;
        }
        if (AdConfigManager.testMode) {
            return;
        }
        AdLog.debug("CCCBidSplash", "requestInterstitialAd: " + isLoading + ", hasAd = " + isAdLoaded + ", id = " + AdConfigManager.interstitialAdUnitId);
        if (!(TextUtils.isEmpty(AdConfigManager.interstitialAdUnitId) || isLoading)) {
            if (!isAdLoaded) {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(AdConfigManager.appContext, AdConfigManager.interstitialAdUnitId, adRequest, loadCallback);
                    // Set only after load returns without throwing, so a throwing load leaves
                    // isLoading false and a later call can retry.
                    isLoading = true;
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decided by test mode alone; showAd checks separately whether an ad is cached.
     */
    public boolean isAdAllowed() {
        return !AdConfigManager.testMode;
    }

    /**
     * Entrance of the ad currently on screen. It is set by showAd, read when click, revenue and
     * dismissal events are reported, and cleared on dismissal.
     */
    private String  currentEntrance = null;

    /**
     * Returns false for a null activity, in test mode, or when no ad is cached; only the last case
     * logs InterstitialAdNotShow. On success it shows the ad, asks InterstitialAdManager2 to
     * request its own ad and reports ShowAdBegin. A true result means show was called, not that
     * the ad appeared.
     */
    public boolean showAd(Activity activity, String entrance) {

        if (activity == null) {
            return false;
        }
        if (!isAdAllowed()) {
            return false;
        }
        AdRevenueTracker.logEvent("InterstitialAdShouldShow");
        AdLog.debug("CCCBidSplash", "BidIntersAd: " + entrance + "should_show");
        if (interstitialAd != null) {
            // Stored before show so that callbacks triggered by showing can tag their events with
            // this entrance.
            currentEntrance = entrance;
            interstitialAd.show(activity);
            InterstitialAdManager2.getInstance().requestAd();
            reportSimpleEvent("ShowAdBegin", currentEntrance, "展示插页式广告");
            AdRevenueTracker.logEvent("InterstitialAdDidShow");
            AdLog.debug("CCCBidSplash", "BidIntersAd: " + entrance + "shown");
            return true;
        } else {
            AdRevenueTracker.logEvent("InterstitialAdNotShow");
            return false;
        }
    }

    private void reportSimpleEvent(String event, String entrance, String label) {
        reportAdEvent(event, entrance, null, label);
    }

    /**
     * Sends one analytics event built from the cached ad. Without an AdValue, value and precision
     * type stay empty and buildAdParams leaves out the currency part. Any exception is caught, so
     * a reporting error never reaches the ad callbacks.
     */
    private void reportAdEvent(String event, String entrance, AdValue adValue, String label) {
        try {
            if (interstitialAd == null) {
                return;
            }
            String platform = AdRevenueTracker.getAdNetworkName(interstitialAd.getResponseInfo());
            String precisionType = "";
            String value = "";
            if (adValue != null) {
                // Micros are divided into currency units and formatted to six decimals with US
                // symbols, so the separator is a dot: 1500 micros becomes 0.001500. If formatting
                // throws, the event is not reported.
                double revenue = adValue.getValueMicros();
                revenue /= 1000000;
                try {
                    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
                    value = new DecimalFormat("0.000000", symbols).format(revenue);
                    precisionType = String.valueOf(adValue.getPrecisionType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            String params = AdReportHelper.buildAdParams(entrance, platform, interstitialAd.getAdUnitId(), precisionType);
            AnalyticsReporter.getInstance().report(event, AdReportHelper.INTERSTITIAL_AD_TYPE, value, label, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
