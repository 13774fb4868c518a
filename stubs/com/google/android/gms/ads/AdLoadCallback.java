// Stand-in for the Google Mobile Ads SDK (not served here): the answer to a full-screen ad load;
// both methods may be overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
