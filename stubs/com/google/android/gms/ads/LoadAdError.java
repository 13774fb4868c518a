// Stand-in for the Google Mobile Ads SDK (not served here): the error a failed load answers with.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** cause and responseInfo are accepted for the SDK's signature; nothing here reads them. */
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }
}
