// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial ad; loading and showing
// live in StandInFullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public final class InterstitialAd extends StandInFullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(context, new InterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity) {
        showOnce(activity, null);
    }
}
