// Stand-in for the Google Mobile Ads SDK (not served here): loads native ads for one ad unit id,
// with the load checks of StandInFullScreenAd, answering on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final Builder settings;

    private AdLoader(Builder settings) {
        this.settings = settings;
    }

    /** Answers the loaded listener with a new NativeAd, or the AdListener with why it failed. */
    public void loadAd(AdRequest request) {
        LoadAdError error = StandInFullScreenAd.checkRequest(settings.context, settings.adUnitId);
        NativeAd.OnNativeAdLoadedListener loadedListener = settings.loadedListener;
        AdListener adListener = settings.adListener;
        StandInFullScreenAd.postToMain(() -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            } else if (loadedListener != null) {
                loadedListener.onNativeAdLoaded(new NativeAd(adListener));
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** The stand-in's native ad has no video, so the options are not kept. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
