// Stand-in for the Google Mobile Ads SDK (not served here): a native ad, made by AdLoader. The
// stand-in draws no native view; performClick is the user's click, told to the AdListener the ad
// was loaded with.
package com.google.android.gms.ads.nativead;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final ResponseInfo responseInfo = new ResponseInfo();
    private AdListener adListener;

    /** adListener (may be null) is told of this ad's clicks until destroy. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** With no native view there is no impression to pay for, so the listener is never called. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /** A click on the ad: onAdOpened then onAdClicked. Does nothing after destroy. */
    public void performClick(Bundle clickData) {
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClicked();
        }
    }

    public void destroy() {
        adListener = null;
    }
}
