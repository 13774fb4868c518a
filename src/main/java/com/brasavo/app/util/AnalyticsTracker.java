/*
 * Sends app events to Flurry through static methods, and for some calls also to Firebase
 * Analytics. init stores the context in a weak reference that the Firebase calls need, so it must
 * run first. Before then contextRef is null, and each Firebase call throws; the surrounding catch
 * absorbs this after the Flurry call has already gone out. Timed events start in Flurry only, but
 * ending one with a parameter also logs a plain Firebase event of the same name. Each parameter is
 * a single key-value pair turned into a string, so a null value becomes "null".
 */
package com.brasavo.app.util;

import android.content.Context;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    private static WeakReference<Context> contextRef;

    /**
     * Has no try block, so a Flurry exception reaches the caller, unlike the other methods.
     */
    public static void endTimedEvent(String event) {
        FlurryAgent.endTimedEvent(event);
    }

    public static void endTimedEvent(String event, String param, Object value) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(param, String.valueOf(value));
            FlurryAgent.endTimedEvent(event, map);

            Bundle bundle = new Bundle();
            bundle.putString(param, String.valueOf(value));
            FirebaseAnalytics.getInstance(contextRef.get()).logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Firebase gets this fixed one-entry bundle for events logged without parameters.
     */
    private static Bundle singleEventBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("SingleEvent", "single");
        return bundle;
    }

    /**
     * A weak reference lets the context be collected; after that, get() returns null for the
     * Firebase calls.
     */
    public static void init(Context context, String userId) {
        AnalyticsTracker.contextRef = new WeakReference<>(context);
    }

    public static void logEvent(String event) {
        try {
            FlurryAgent.logEvent(event);
            FirebaseAnalytics.getInstance(contextRef.get()).logEvent(event, singleEventBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String event, String param, Object value) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(param, String.valueOf(value));
            FlurryAgent.logEvent(event, map);

            Bundle bundle = new Bundle();
            bundle.putString(param, String.valueOf(value));
            FirebaseAnalytics.getInstance(contextRef.get()).logEvent(event, bundle);
        } catch (Exception e) {
        }
    }

    public static void onEndSession(Context context) {
        try {
            FlurryAgent.onEndSession(context);
        } catch (Exception e) {
        }
    }

    public static void onStartSession(Context context) {
        try {
            FlurryAgent.onStartSession(context);
        } catch (Exception e) {
        }
    }

    public static void startTimedEvent(String event) {
        try {
            FlurryAgent.logEvent(event, true);
        } catch (Exception e) {
        }
    }

    public static void startTimedEvent(String event, String param, Object value) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(param, String.valueOf(value));
            FlurryAgent.logEvent(event, map, true);
        } catch (Exception e) {
        }
    }
}
