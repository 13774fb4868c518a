/*
 * Holds the ad settings a caller assembles through the nested Builder. The setters store values on
 * the builder, and build() passes the builder to the private constructor, which copies them into a
 * new AdConfig. The setters return the builder, so calls can be chained. build() can be called
 * more than once, each time taking a snapshot of the current builder values. AdConfig itself has
 * no setters, so a built config changes only through objects it references.
 */
package com.vellaria.ad.manager;

import android.content.Context;

import util.TimedCache;

import com.vellaria.ad.model.AdInfo;

import java.util.concurrent.TimeUnit;

public final class AdConfig {
    private AdInfo adInfo;
    private String adUnitId;
    private String appOpenAdUnitId;
    private Context context;

    /**
     * Shared by every config built without setCache, so all of them get this same 600-second cache
     * object from getCache.
     */
    static final TimedCache<String> DEFAULT_THROTTLE = new TimedCache<>(600, TimeUnit.SECONDS);

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Holds the value given to Builder.setAppOpenAdUnitId.
     */
    public String getAppOpenAdUnitId() {
        return appOpenAdUnitId;
    }

    public Context getContext() {
        return context;
    }

    public String getInterstitialAdUnitId() {
        return interstitialAdUnitId;
    }

    public String getFallbackScene() {
        return scene;
    }

    public String getPlacement() {
        return placement;
    }

    public TimedCache<String> getCache() {
        return cache == null ? DEFAULT_THROTTLE : cache;
    }

    public boolean isTestMode() {
        return testMode;
    }

    private String interstitialAdUnitId;
    private String scene;
    private String placement;
    private TimedCache<String> cache;
    private boolean testMode;

    private AdConfig(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        if (builder.appOpenAdUnitId != null) {
            appOpenAdUnitId = builder.appOpenAdUnitId;
        }
        if (builder.interstitialAdUnitId != null) {
            interstitialAdUnitId = builder.interstitialAdUnitId;
        }
        // The builder's scene name lands in placement and is returned by getPlacement.
        if (builder.sceneName != null) {
            this.placement = builder.sceneName;
        }
        // May stay null, in which case getCache substitutes DEFAULT_THROTTLE.
        cache = builder.cache;
        testMode = builder.testMode;
        this.adInfo = builder.adInfo;
    }

    /**
     * Collects values until build(). Any value never set stays null, or false for testMode.
     */
    public static final class Builder {
        private AdInfo adInfo;
        private String adUnitId;
        private Context context;
        private String appOpenAdUnitId;
        private String interstitialAdUnitId;
        private String sceneName;
        private TimedCache<String> cache;
        private boolean testMode;

        public Builder() {
        }

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setAppOpenAdUnitId(String appOpenAdUnitId) {
            this.appOpenAdUnitId = appOpenAdUnitId;
            return this;
        }

        /**
         * Reads the builder's fields at call time, so later setter calls do not affect an AdConfig
         * already built.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setInterstitialAdUnitId(String interstitialAdUnitId) {
            this.interstitialAdUnitId = interstitialAdUnitId;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setSceneName(String sceneName) {
            this.sceneName = sceneName;
            return this;
        }

        public Builder setCache(TimedCache<String> cache) {
            this.cache = cache;
            return this;
        }
    }
}
