/*
 * Keeps a static registry of native ad loaders, one per resolved key, each caching at most one
 * NativeAd. Callers get a loader through getInstance or getOrCreate and then call refresh, resume
 * or pause; requests go through requestAd, and loaded ads land in onNativeAdLoaded, which caches
 * the ad and posts a NativeAdEvent on RxBus. Events are posted with code 2 for a new ad, 4 for a
 * failed load and 1 when a still-valid cached ad is reused, each after 100 ms on the main thread
 * and only while the loader is active. Freshness is decided by the loader's ParamProvider, and
 * AdConfigManager pushes config changes in through updateConfig. Impressions, clicks and paid
 * events are reported to AnalyticsReporter.
 */
package com.vellaria.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import a2.AdClickEvent;
import a2.NativeAdEvent;
import b2.AdLog;
import b2.NetworkUtils;
import b2.ParamProvider;
import bus.RxBus;
import analytics.AnalyticsReporter;

import com.vellaria.ad.model.AdItemConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class NativeAdLoader {

    /**
     * Stays null when adUnitId is null or building threw; requestAd then returns early.
     */
    private AdLoader adLoader;

    /**
     * Set after loadAd and cleared on load, on failure, on an ad unit change and when requestAd
     * throws. Non-forced requests are skipped while it is true.
     */
    private boolean loading = false;
    /**
     * Gates postResult only; loads started while inactive still run and cache their ad, but no
     * event is posted.
     */
    private boolean active = true;
    private Handler mainHandler;

    private String placementKey;
    private String adUnitId;
    /**
     * Copied from placementKey on each buildAdLoader and used as the placement in every reported
     * event.
     */
    private String currentPlacement;
    private NativeAd nativeAd = null;
    private String remoteKey;

    @NonNull
    private ParamProvider<String> paramProvider;

    private static void post(Object event) {
        RxBus.getInstance().post(event);
    }

    /**
     * Nothing is reported without a cached ad, because the network name comes from its response
     * info. Micros become dollars with six fixed decimals and a US dot separator: 2500 micros
     * gives 0.0025, written as "0.002500".
     */
    private void reportAdEvent(String event, String placement, AdValue adValue, String name) {
        try {
            if (nativeAd == null) {
                return;
            }
            //parse ad info
            String networkName = AdRevenueTracker.getAdNetworkName(nativeAd.getResponseInfo());
            //parse ad value
            String value = "";
            String precision = "";
            if (adValue != null) {
                double valueUSD = adValue.getValueMicros() / 1000000.0d;
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat decimalFormat = new DecimalFormat("0.000000", symbols);
                value = decimalFormat.format(valueUSD);
                precision = String.valueOf(adValue.getPrecisionType());
            }
            //send to tracker
            AnalyticsReporter.getInstance().report(
                    event,
                    "Native",
                    value,
                    name, AdReportHelper.buildAdParams(placement, networkName, adUnitId, precision)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Value and precision stay empty strings here.
     */
    private void reportEvent(String event, String placement, String name) {
        reportAdEvent(event, placement, null, name);
    }

    private NativeAdLoader(String placementKey, String adUnitId, String globalAdKey, boolean continueRequest, @NonNull ParamProvider<String> provider) {
        this.placementKey = placementKey;
        this.paramProvider = provider;
        // getConfig reads placementKey, so the assignment above must come first. A config found in
        // AdConfigManager overrides the ids passed in.
        AdItemConfig config = getConfig();
        if (config != null && config.ids != null) {
            this.adUnitId = config.ids.adUnitId;
            this.remoteKey = config.ids.remoteKey;
        } else {
            this.adUnitId = adUnitId;
            this.remoteKey = globalAdKey;
        }
        // Bound to the main Looper so posted events are delivered on the main thread whatever
        // thread loads the ad.
        mainHandler = new Handler(Looper.getMainLooper());
        buildAdLoader();
    }

    private boolean canLoad() {
        if (AdConfigManager.isTestMode()) {
            return false;
        }
        if (!NetworkUtils.isNetworkConnected(AdConfigManager.appContext)) {
            return false;
        }
        return true;
    }

    // placementKey 为空时以 adUnitId 和 remoteKey 的哈希作为键
    private static String resolveKey(String placementKey, String adUnitId, String globalAdKey) {
        if (TextUtils.isEmpty(placementKey)) {
            return String.valueOf(ObjectsCompat.hash(adUnitId, globalAdKey));
        } else {
            return placementKey;
        }
    }

    /**
     * Keys come from resolveKey. Only destroy removes entries.
     */
    private static Map<String, NativeAdLoader> instances = new HashMap<>();

    /**
     * Without a placement key the loader is always registered under the hash key.
     */
    public static NativeAdLoader getInstance(String adUnitId, String globalAdKey) {
        return getInstance(null, adUnitId, globalAdKey, false);
    }

    public static NativeAdLoader getInstance(String placementKey, String adUnitId, String globalAdKey) {
        return getInstance(placementKey, adUnitId, globalAdKey, false);
    }

    public static NativeAdLoader getInstance(String placementKey, String adUnitId, String globalAdKey, boolean continueRequest) {
        return getOrCreate(placementKey, adUnitId, globalAdKey, continueRequest, null);
    }

    /**
     * Creation is locked and rechecked so that concurrent callers get a single loader per key. For
     * an existing loader, a non-null provider is merged into its current one: provider A plus a
     * call with B gives A.merge(B), while a call with null leaves A unchanged.
     */
    public static NativeAdLoader getOrCreate(String placementKey, String adUnitId, String globalAdKey, boolean continueRequest, ParamProvider<String> provider) {
        String key = resolveKey(placementKey, adUnitId, globalAdKey);
        if (instances.get(key) == null) {
            synchronized (NativeAdLoader.class) {
                if (instances.get(key) == null) {
                    ParamProvider<String> p = provider;
                    if (provider == null) {
                        // Cloned so that loaders created without a provider do not share one
                        // provider's state.
                        p = AdConfigManager.defaultProvider.clone();
                    }
                    NativeAdLoader loader = new NativeAdLoader(placementKey, adUnitId, globalAdKey, continueRequest, p);
                    instances.put(key, loader);
                    return loader;
                }
            }
        }
        NativeAdLoader loader = instances.get(key);
        if (loader.paramProvider != null && provider != null) {
            loader.paramProvider = loader.paramProvider.merge(provider);
        } else if (loader.paramProvider == null) {
            // Reached only when setParamProvider left the field null; the given provider, possibly
            // null too, is stored.
            loader.paramProvider = provider;
        }
        return loader;
    }

    private void buildAdLoader() {
        // A null id keeps any previous AdLoader; requestAd still refuses because adUnitId is
        // empty.
        if (adUnitId == null) {
            return;
        }
        try {
            currentPlacement = placementKey;
            AdLog.log("CCCNative", "init admob " + placementKey + " = " + adUnitId);
            AdLoader.Builder builder = new AdLoader.Builder(AdConfigManager.appContext, adUnitId);
            // Each loaded ad is routed to onNativeAdLoaded.
            adLoader = builder.forNativeAd(this::onNativeAdLoaded).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Cleared so that the next non-forced request can start.
                    loading = false;
                    AdLog.log("CCCNative", "onAdFailedToLoad:" + loadAdError.getMessage());
                    // A cached ad from an earlier load is kept after a failure.
                    postResult(NativeAdEvent.of(placementKey, adUnitId, 4));
                }

                @Override
                public void onAdImpression() {
                    AdLog.log("CCCNative", "onAdImpression");
                    // Reported while the displayed ad is still cached; reportAdEvent sends nothing
                    // when nativeAd is null.
                    reportEvent("ShowAdBegin", currentPlacement, "展示原生广告");
                }

                @Override
                public void onAdLoaded() {
                    AdLog.log("CCCNative", "onAdLoaded");
                }

                // Opening reports the click while the shown ad is still held, then drops it and
                // forces a new request so the next display has a fresh ad. It also sets active so
                // the click event is posted.
                @Override
                public void onAdOpened() {
                    reportEvent("ClickAd", currentPlacement, "点击原生广告");
                    nativeAd = null;
                    active = true;
                    postResult(AdClickEvent.of(adUnitId));
                    requestAd(true);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }
            }).withNativeAdOptions(
                    new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build())
                            .build()
            ).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad source comes from the ad that earned the revenue, captured by the listener, while
     * reportAdEvent reads the network name from whichever ad is cached now. Missing response info
     * gives "unknown".
     */
    private void onPaidEvent(NativeAd nativeAd, AdValue adValue) {
        try {
            ResponseInfo info = nativeAd.getResponseInfo();
            String adSource = ((info == null) ? "unknown" : info.getMediationAdapterClassName());
            AdRevenueTracker.logAdImpressionRevenue(adValue, adSource);
            AdRevenueTracker.trackPurchaseRevenue(adValue, 0.0);
            reportAdEvent("AdRevenue"
                    , currentPlacement
                    , adValue
                    , "广告收益");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An ad that arrives after destroy removed this loader is destroyed at once instead of being
     * cached. A cached ad that the new one replaces is destroyed, as in updateConfig.
     */
    private void onNativeAdLoaded(NativeAd ad) {
        try {
            //判断是否已被销毁
            String key = resolveKey(placementKey, adUnitId, remoteKey);
            // The key is rebuilt from the current adUnitId and remoteKey, the same way destroy
            // builds the key it removes.
            if (!TextUtils.isEmpty(key) && instances.get(key) == null) {
                ad.destroy();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared only after the destroyed-loader check, so a loader that was removed keeps
        // loading set.
        loading = false;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        // 设置广告收益监听器
        ad.setOnPaidEventListener(adValue -> onPaidEvent(ad, adValue));
        // Recorded per adUnitId in the provider; isAdAvailable and refresh ask the same provider
        // whether that id is expired.
        paramProvider.recordLoad(adUnitId);
        postResult(NativeAdEvent.of(placementKey, adUnitId, 2));
    }

    public void postResult(Object o) {
        // active is checked when posting, not when delivering, so a pause within the 100 ms still
        // lets the event through.
        if (active) {
            mainHandler.postDelayed(() -> post(o), 100);
        }
    }

    public void pause() {
        // Cleared before the canLoad check, so a paused loader stops posting even when offline.
        // The forced request keeps an ad loading in the background without announcing it.
        active = false;
        if (!canLoad()) {
            return;
        }

        // Continue loading the ad
        requestAd(true);
    }

    public void resume() {
        // Unlike refresh, active stays false when loading is impossible.
        if (!canLoad()) {
            return;
        }

        active = true;
        requestAd(true);
    }

    public void setParamProvider(ParamProvider<String> paramProvider) {
        // Replaces the provider outright; getOrCreate merges instead.
        this.paramProvider = paramProvider;
    }

    public void updateConfig(AdItemConfig config) {
        //判断是否更新了 adUnitId，发生改变就销毁
        if (config == null || config.ids == null) {
            return;
        }
        // A null-safe comparison; a changed id destroys the cached ad and rebuilds the AdLoader
        // for the new id.
        if (!ObjectsCompat.equals(adUnitId, config.ids.adUnitId)) {
            adUnitId = config.ids.adUnitId;
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            this.loading = false;
            buildAdLoader();
        }
        // remoteKey is updated even when the ad unit id is unchanged, and it feeds the key that
        // destroy and onNativeAdLoaded compute.
        this.remoteKey = config.ids.remoteKey;
    }

    public void release(Object nativeAd) {
        try {
            // Only the ad currently cached, matched by identity, is released; other objects are
            // ignored. The provider cache for the id is cleared before the ad is destroyed.
            if (nativeAd instanceof NativeAd && this.nativeAd == nativeAd) {
                paramProvider.clearCache(adUnitId);
                ((NativeAd) nativeAd).destroy();
                this.nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            if (this.nativeAd != null) {
                nativeAd.destroy();
                this.nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Rebuilt from the current ids; ads arriving afterwards are destroyed in
            // onNativeAdLoaded.
            String key = resolveKey(placementKey, adUnitId, remoteKey);
            if (instances != null && key != null)
                instances.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        refresh(true, true);
    }

    public void refresh(boolean continueRequest, boolean useCache) {
        // Set before the canLoad check, so even an offline refresh reactivates posting.
        active = true;
        if (!canLoad()) {
            return;
        }

        if (useCache) {
            // A valid cached ad is announced with code 1 and no request is made.
            if (!TextUtils.isEmpty(adUnitId)
                    && nativeAd != null
                    && !paramProvider.isExpired(adUnitId)) {
                postResult(new NativeAdEvent(placementKey, adUnitId, 1));
                return;
            }
            // Non-forced, so a request already in flight is not duplicated.
            requestAd(false);
        }
    }


    /**
     * forceRequest skips both the in-flight check and the cache check. loading is set only after
     * adLoader.loadAd returns, and it is cleared if that call throws.
     */
    protected void requestAd(boolean forceRequest) {
        AdLog.log("CCCNative", "requestAdmob " + placementKey + " = " + adUnitId);

        try {
            if (!AdConfigManager.isAdmobInitialized()) {
                return;
            }
            if (AdConfigManager.isTestMode()) {
                return;
            }

            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            if (adLoader == null) {
                return;
            }

            if (!forceRequest && loading) {
                return;
            }

            // Loads when forced, expired or empty. Otherwise the cached ad is announced with code
            // 1: with forceRequest false, loading false and a fresh cached ad, no request is made.
            if (forceRequest || paramProvider.isExpired(adUnitId) || nativeAd == null) {
                adLoader.loadAd(new AdRequest.Builder().build());
                loading = true;
            } else {
                postResult(new NativeAdEvent(placementKey, adUnitId, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    public AdItemConfig getConfig() {
        // A null placementKey has no config.
        return (placementKey == null) ? null : AdConfigManager.adConfigs.get(placementKey);
    }



    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public final long getCacheTime() {
        return paramProvider.getCacheDuration();
    }

    public boolean isAdAvailable() {
        // Uses the same freshness test as refresh, but without its empty-id check.
        return nativeAd != null && !paramProvider.isExpired(adUnitId);
    }
}
