// Stand-in for the Google Mobile Ads SDK (not served here): which adapter served an ad. Every ad
// here is served by the stand-in itself.
package com.google.android.gms.ads;

public final class ResponseInfo {
    static final String STAND_IN_ADAPTER = "com.google.android.gms.ads.mediation.StandInAdapter";

    public String getMediationAdapterClassName() {
        return STAND_IN_ADAPTER;
    }
}
