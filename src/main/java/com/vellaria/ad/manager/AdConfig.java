package com.vellaria.ad.manager;

import android.content.Context;

import util.TimedCache;

import com.vellaria.ad.model.AdInfo;

import java.util.concurrent.TimeUnit;

/**
 * Settings built through Builder and fixed after build(). Fields the builder never set stay null
 * or false.
 */
public final class AdConfig {
    private AdInfo adInfo;
    private String adUnitId;
    private String scene2;
    private Context context;

    /**
     * Shared by every AdConfig built without its own cache, so all of them share one 600-second
     * window.
     */
    static final TimedCache<String> DEFAULT_THROTTLE = new TimedCache<>(600, TimeUnit.SECONDS);

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Holds the value given to Builder.setScene.
     */
    public String getScene() {
        return scene2;
    }

    public Context getContext() {
        return context;
    }

    public String getBidId() {
        return bidId;
    }

    public String getFallbackScene() {
        return scene;
    }

    /**
     * Holds the value given to Builder.setSceneName.
     */
    public String getPlacement() {
        return placement;
    }

    /**
     * Falls back to the shared DEFAULT_THROTTLE when no cache was set, so this never returns null.
     */
    public TimedCache<String> getCache() {
        return cache == null ? DEFAULT_THROTTLE : cache;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private String bidId;
    private String scene;
    private String placement;
    private TimedCache<String> cache;
    private boolean enabled;

    private AdConfig(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        if (builder.scene != null) {
            scene2 = builder.scene;
        }
        if (builder.bidId != null) {
            bidId = builder.bidId;
        }
        if (builder.sceneName != null) {
            this.placement = builder.sceneName;
        }
        cache = builder.cache;
        enabled = builder.enabled;
        this.adInfo = builder.adInfo;
    }

    public static final class Builder {
        private AdInfo adInfo;
        private String adUnitId;
        private Context context;
        private String scene;
        private String bidId;
        private String sceneName;
        private TimedCache<String> cache;
        private boolean enabled;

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

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBidId(String bidId) {
            this.bidId = bidId;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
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
