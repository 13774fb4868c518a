/*
 * Callback contract for an ad's load, failure, show and close events.
 */
package com.vellaria.ad.manager;

public interface AdCallback {
    void onAdLoaded();

    void onAdFailed();

    void onAdShown();

    void onAdClosed();
}
