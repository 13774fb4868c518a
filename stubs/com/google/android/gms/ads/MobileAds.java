// Stand-in for the Google Mobile Ads SDK (not served here): SDK start-up. The stand-in has nothing
// to set up, so it only answers.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Answers the listener (if any) on the main thread, posted, not inline. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            StandInFullScreenAd.postToMain(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
