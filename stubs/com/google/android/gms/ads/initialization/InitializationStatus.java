// Stand-in for the Google Mobile Ads SDK (not served here): the status initialize answers with; the
// stand-in has no adapters to report.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
