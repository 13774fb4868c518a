// Stand-in for the Google Mobile Ads SDK (not served here): the load checks and the full-screen
// show shared by AppOpenAd, InterstitialAd and RewardedAd (AdLoader uses the load checks too). The
// ad is a plain full-screen Dialog with a clickable "Test ad" area and a Close button.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

public abstract class StandInFullScreenAd {
    static final String DOMAIN = "com.google.android.gms.ads";
    static final int ERROR_CODE_INVALID_REQUEST = 1;
    static final int ERROR_CODE_NETWORK_ERROR = 2;
    static final int ERROR_CODE_AD_REUSED = 1;
    static final int ERROR_CODE_APP_NOT_FOREGROUND = 3;
    /** The stand-in's price of one impression: 1000 micros USD, estimated. */
    static final long IMPRESSION_PRICE_MICROS = 1000L;
    static final String IMPRESSION_PRICE_CURRENCY = "USD";

    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;
    private boolean shown = false;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Why a load of adUnitId cannot be served, or null when it can: the id must look like
     * ca-app-pub-<digits>/<digits> and the device must have a connected network.
     */
    @SuppressWarnings("deprecation") // NetworkInfo still answers on every API level
    static LoadAdError checkRequest(Context context, String adUnitId) {
        if (adUnitId == null || !AD_UNIT_ID.matcher(adUnitId).matches()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id '" + adUnitId
                    + "', expected ca-app-pub-<digits>/<digits>", DOMAIN, null, null);
        }
        if (context == null) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Context is null", DOMAIN, null, null);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new LoadAdError(ERROR_CODE_NETWORK_ERROR, "No network connection", DOMAIN, null, null);
        }
        return null;
    }

    /** Answers callback on the main thread with ad, or with the reason ad's unit id cannot load. */
    protected static <T extends StandInFullScreenAd> void deliver(Context context, T ad, AdLoadCallback<T> callback) {
        LoadAdError error = checkRequest(context, ad.getAdUnitId());
        postToMain(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /**
     * Shows the ad over activity, once. onClose (may be null) runs when the ad closes, before
     * onAdDismissedFullScreenContent. Callbacks are read when they fire, so late setters count.
     */
    protected void showOnce(Activity activity, Runnable onClose) {
        if (shown) {
            failToShow(ERROR_CODE_AD_REUSED, "The ad has already been shown");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            failToShow(ERROR_CODE_APP_NOT_FOREGROUND, "No running activity to show the ad over");
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView adArea = new TextView(activity);
        adArea.setText("Test ad: " + adUnitId);
        adArea.setGravity(Gravity.CENTER);
        adArea.setTextColor(Color.WHITE);
        adArea.setOnClickListener(v -> {
            if (contentCallback != null) {
                contentCallback.onAdClicked();
            }
        });
        root.addView(adArea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        // Close and the back key both end here.
        dialog.setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
            contentCallback.onAdImpression();
        }
        if (paidEventListener != null) {
            paidEventListener.onPaidEvent(new AdValue(AdValue.PrecisionType.ESTIMATED,
                    IMPRESSION_PRICE_CURRENCY, IMPRESSION_PRICE_MICROS));
        }
    }

    private void failToShow(int code, String message) {
        if (contentCallback != null) {
            contentCallback.onAdFailedToShowFullScreenContent(new AdError(code, message, DOMAIN));
        }
    }
}
