package com.vellaria.ad.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellaria.ad.model.AdrConfigBean;

import java.util.ArrayList;

/**
 * Reports ad revenue to Firebase Analytics and logs an event once per user when the running
 * revenue total first reaches a threshold. State (install time, running totals, events already
 * logged) is kept in the SharedPreferences file "ad_revenue_tracker". Every method does nothing
 * while AdConfigManager.appContext is null.
 */
public final class AdRevenueTracker {

    /**
     * Lifetime revenue thresholds in currency units (USD), ascending. Entry i logs
     * TOP_PERCENT_EVENTS[i]: "AdLTV_Top50Percent", "AdLTV_Top40Percent", "AdLTV_Top30Percent",
     * "AdLTV_Top20Percent", "AdLTV_Top10Percent". These defaults are placeholders; AdRemoteConfig
     * replaces them from the remote key "ad_threshold_config".
     */
    public static float[] topPercentThresholds = {0.05f, 0.1f, 0.2f, 0.3f, 0.5f};

    /** Thresholds on revenue earned within 30 days of install, sorted ascending by AdRemoteConfig. */
    public static ArrayList<AdrConfigBean> ac30Configs = new ArrayList<>();
    /** Thresholds on revenue earned within 24 hours of install. */
    public static ArrayList<AdrConfigBean> adr24hConfigs = new ArrayList<>();
    /** Thresholds on revenue earned within 48 hours of install. */
    public static ArrayList<AdrConfigBean> adr48hConfigs = new ArrayList<>();

    private static final String[] TOP_PERCENT_EVENTS = {"AdLTV_Top50Percent", "AdLTV_Top40Percent",
            "AdLTV_Top30Percent", "AdLTV_Top20Percent", "AdLTV_Top10Percent"};

    private static final String PREFS_NAME = "ad_revenue_tracker";
    private static final String KEY_INSTALL_TIME = "install_time";
    private static final long HOUR_MS = 3600_000L;

    private AdRevenueTracker() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the current time as install time on the first call; later calls keep it.
     */
    public static void recordInstallTime(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = prefs(context);
        if (!sp.contains(KEY_INSTALL_TIME)) {
            sp.edit().putLong(KEY_INSTALL_TIME, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Logs "ad_impression_revenue" with value (double, currency units), currency, precision
     * (AdValue precision type) and ad_source.
     */
    public static void logAdImpressionRevenue(AdValue adValue, String adSource) {
        Context context = AdConfigManager.appContext;
        if (context == null || adValue == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("value", adValue.getValueMicros() / 1_000_000.0);
        bundle.putString("currency", adValue.getCurrencyCode());
        bundle.putInt("precision", adValue.getPrecisionType());
        bundle.putString("ad_source", adSource);
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression_revenue", bundle);
    }

    /**
     * Adds the ad's value in currency units plus extra to four running totals: lifetime, and the
     * revenue earned within 30 days, 48 hours and 24 hours of install (a window's total stops
     * growing once the window is over). Each threshold a total reaches logs its event once ever,
     * with value (that total) and currency. Lifetime uses topPercentThresholds, the windows use
     * ac30Configs, adr48hConfigs and adr24hConfigs. Without a recorded install time, now is
     * recorded as install time.
     */
    public static synchronized void trackPurchaseRevenue(AdValue adValue, double extra) {
        Context context = AdConfigManager.appContext;
        if (context == null || adValue == null) {
            return;
        }
        recordInstallTime(context);
        SharedPreferences sp = prefs(context);
        long age = System.currentTimeMillis() - sp.getLong(KEY_INSTALL_TIME, 0L);
        double revenue = adValue.getValueMicros() / 1_000_000.0 + extra;

        double total = addToTotal(sp, "total", revenue);
        double ac30 = addToTotal(sp, "total_30d", age < 30 * 24 * HOUR_MS ? revenue : 0);
        double adr48h = addToTotal(sp, "total_48h", age < 48 * HOUR_MS ? revenue : 0);
        double adr24h = addToTotal(sp, "total_24h", age < 24 * HOUR_MS ? revenue : 0);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        String currency = adValue.getCurrencyCode();
        float[] top = topPercentThresholds;
        for (int i = 0; i < top.length && i < TOP_PERCENT_EVENTS.length; i++) {
            logIfFirstReached(sp, analytics, TOP_PERCENT_EVENTS[i], top[i], total, currency);
        }
        for (AdrConfigBean bean : ac30Configs) {
            logIfFirstReached(sp, analytics, bean.getEventName(), bean.getValueThreshold(), ac30, currency);
        }
        for (AdrConfigBean bean : adr48hConfigs) {
            logIfFirstReached(sp, analytics, bean.getEventName(), bean.getValueThreshold(), adr48h, currency);
        }
        for (AdrConfigBean bean : adr24hConfigs) {
            logIfFirstReached(sp, analytics, bean.getEventName(), bean.getValueThreshold(), adr24h, currency);
        }
    }

    /** Adds amount to the double stored (as its long bits) under key and returns the new total. */
    private static double addToTotal(SharedPreferences sp, String key, double amount) {
        double total = Double.longBitsToDouble(sp.getLong(key, Double.doubleToLongBits(0.0))) + amount;
        sp.edit().putLong(key, Double.doubleToLongBits(total)).apply();
        return total;
    }

    /**
     * Logs event when total has reached threshold and event was never logged before. "Reached"
     * allows half a micro (5e-7) of rounding, so a float threshold such as 0.3f (0.30000001) is
     * reached by a summed total of 0.3. "Logged" is remembered per event name, so an event name
     * shared by two lists is logged once.
     */
    private static void logIfFirstReached(SharedPreferences sp, FirebaseAnalytics analytics, String event,
                                          double threshold, double total, String currency) {
        String key = "logged_" + event;
        if (TextUtils.isEmpty(event) || total + 5e-7 < threshold || sp.getBoolean(key, false)) {
            return;
        }
        sp.edit().putBoolean(key, true).apply();
        Bundle bundle = new Bundle();
        bundle.putDouble("value", total);
        bundle.putString("currency", currency);
        analytics.logEvent(event, bundle);
    }

    /**
     * Network name from the mediation adapter class name: the simple class name with a trailing
     * "MediationAdapter" or else "Adapter" removed, e.g. "com.google.ads.mediation.admob.AdMobAdapter"
     * gives "AdMob". A name that is only the suffix is kept whole. "unknown" when info or its class
     * name is null or empty.
     */
    public static String getAdNetworkName(ResponseInfo info) {
        String className = info == null ? null : info.getMediationAdapterClassName();
        if (TextUtils.isEmpty(className)) {
            return "unknown";
        }
        String name = className.substring(className.lastIndexOf('.') + 1);
        for (String suffix : new String[]{"MediationAdapter", "Adapter"}) {
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name.isEmpty() ? "unknown" : name;
    }

    /** Logs a plain analytics event with no parameters. */
    public static void logEvent(String event) {
        Context context = AdConfigManager.appContext;
        if (context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }
}
