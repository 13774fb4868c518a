package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellaria.ad.manager.AdConfigManager;

/**
 * Sends ad events to Firebase Analytics, using the application context that AdConfigManager.init
 * stored.
 */
public final class AnalyticsReporter {
    private static volatile AnalyticsReporter instance;

    private AnalyticsReporter() {
    }

    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                if (instance == null) {
                    instance = new AnalyticsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Logs event with adType, value, label and params as string params "ad_type", "value",
     * "label" and "params". Nothing is logged before AdConfigManager has a context.
     */
    public void report(String event, String adType, String value, String label, String params) {
        Context context = AdConfigManager.appContext;
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", adType);
        bundle.putString("value", value);
        bundle.putString("label", label);
        bundle.putString("params", params);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
