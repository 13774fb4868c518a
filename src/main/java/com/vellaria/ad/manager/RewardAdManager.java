/*
 * Holds a single rewarded ad at a time: it loads the ad, shows it and reports show, click, close,
 * reward and revenue events to AnalyticsReporter. load stores the listener and calls
 * RewardedAd.load unless a load is already running; rewardedLoadCallback then caches the ad,
 * registers this manager for paid events and sets adReady. show acts only when isReady is true,
 * attaching fullScreenCallback and passing this manager as the reward listener. A dismissed or
 * failed ad is dropped, and a new ad needs another load call. Showing and dismissal both reset the
 * InterstitialAdManager2 show throttle.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import analytics.AnalyticsReporter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RewardAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String TAG = "RewardAdManager";
    private static RewardAdManager instance;
    /**
     * Set by each show and used for every event until the next show.
     */
    private String placement;
    private RewardAdManager.RewardListener showListener;
    private final String defaultAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    private String adUnitId;
    private RewardedAd rewardedAd;
    /**
     * Cleared on show, reward, dismissal and failure. The ad itself is kept after showing until
     * dismissal, so isReady needs both.
     */
    private boolean adReady = false;
    /**
     * Replaced on every load with a non-empty id, even while a load is running, so only the latest
     * caller gets the result.
     */
    private RewardAdManager.RewardLoadListener loadListener;

    public RewardAdManager() {
        setup();
    }

    /**
     * Declared to throw Exception so that it can be called inside the RxJava subscribe lambda. It
     * builds a failure with code -1 and does nothing for a null listener.
     */
    private static void notifyLoadFailed(RewardAdManager.RewardLoadListener loadListener, String error) throws Exception {
        if (loadListener != null) {
            LoadAdError loadError = new LoadAdError(
                    -1,
                    "no reward ad id",
                    "domain",
                    new AdError(-1, "no reward ad id", "domain"),
                    null
            );
            loadListener.onLoadFailed(loadError);
        }
    }

    public boolean isReady() {
        return rewardedAd != null && adReady;
    }

    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    private void setup() {
    }

    /**
     * Same formatting as for native ads: 1,500,000 micros gives 1.5 dollars, written as
     * "1.500000".
     */
    private void reportAdRevenue(String placement, AdValue adValue) {
        try {
            if (rewardedAd == null) {
                return;
            }
            //parse ad info
            String networkName = AdRevenueTracker.getAdNetworkName(rewardedAd.getResponseInfo());
            //parse ad value
            String value = "";
            String precision = "";
            if (adValue != null) {
                double valueUSD = adValue.getValueMicros() / 1000000.0d;
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
                DecimalFormat decimalFormat = new DecimalFormat("0.000000", symbols);
                value = decimalFormat.format(valueUSD);
                precision = String.valueOf(adValue.getPrecisionType());
            }
            //send to tracker
            AnalyticsReporter.getInstance().report(
                    "AdRevenue",
                    "RewardedAd",
                    value,
                    "广告收益",
                    AdReportHelper.buildAdParams(placement, networkName, rewardedAd.getAdUnitId(), precision)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackEvent(String event, String placement, String label) {
        sendAdEvent(event, placement, "", label);
    }

    /**
     * Skipped when no ad is held, since the params are built from the ad.
     */
    private void sendAdEvent(String event, String placement, String value, String label) {
        try {
            if (rewardedAd == null) {
                return;
            }
            //send to tracker
            AnalyticsReporter.getInstance().report(
                    event,
                    "RewardedAd",
                    value,
                    label, AdReportHelper.buildRewardedAdParams(placement, rewardedAd, "")
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A failed ad cannot be shown again; a new load is needed, as after dismissal.
            adReady = false;
            rewardedAd = null;
            if (showListener != null) {
                showListener.onShowFailed(adError);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // adReady is cleared while the ad is still held, so isReady turns false and the same
            // ad cannot be shown twice.
            adReady = false;
            if (showListener != null) {
                showListener.onShown();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            adReady = false;
            // Tracked before the ad is cleared, because sendAdEvent skips the event without it.
            trackEvent("ShowAdEnd", placement, "关闭激励视频广告");
            rewardedAd = null;
            // Reset on dismissal as well as at show time.
            InterstitialAdManager2.getInstance().resetShowThrottle();
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            trackEvent("ClickAd", placement, "点击激励视频广告");
        }
    };

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            String adSource = rewardedAd.getResponseInfo().getMediationAdapterClassName();
            AdRevenueTracker.logAdImpressionRevenue(adValue, adSource);
            AdRevenueTracker.trackPurchaseRevenue(adValue, 0.0);
            reportAdRevenue(placement, adValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RewardListener {
        void onUserEarnedReward(@NonNull RewardItem rewardItem);

        void onClosed();

        void onShown();

        void onShowFailed(AdError error);

    }

    public interface RewardLoadListener {
        void onLoaded();

        void onLoadFailed(LoadAdError e);
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Example: a reward of type "coin" and amount 10 is reported as "coin:10".
        adReady = false;
        if (showListener != null) {
            showListener.onUserEarnedReward(rewardItem);
        }

        String reward = rewardItem.getType() + ":" + rewardItem.getAmount();
        sendAdEvent("AdReward", placement, reward, "激励视频奖励");
    }

    public void preload() {
        // A null listener means the outcome is not delivered to anyone.
        load(null);
    }

    public void clearRewardedAd() {
        // adReady is left as it is, but isReady also needs the ad, so it returns false.
        this.rewardedAd = null;
    }

    public void setAdUnitId(String id) {
        // Takes effect at the next load; an empty id makes load report failure after 500 ms.
        this.adUnitId = id;
    }

    private RewardedAdLoadCallback rewardedLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            // Cleared so that the next load call can start a request.
            loading = false;
            adReady = true;
            RewardAdManager.this.rewardedAd = rewardedAd;
            rewardedAd.setOnPaidEventListener(RewardAdManager.this);
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            loading = false;
            adReady = false;
            rewardedAd = null;
            if (loadListener != null) {
                loadListener.onLoadFailed(loadAdError);
            }
        }
    };

    /**
     * When no ad is ready nothing happens and the listener gets no callback; placement and
     * listener are stored only for an ad that is actually shown.
     */
    public void show(Activity activity, String placement, RewardAdManager.RewardListener listener) {
        try {
            if (isReady()) {
                this.placement = placement;
                this.showListener = listener;
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedAd.show(activity, this);
                InterstitialAdManager2.getInstance().resetShowThrottle();
                trackEvent("ShowAdBegin", placement, "展示激励视频广告");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against overlapping loads and is cleared by both load callbacks.
     */
    private boolean loading = false;

    public void load(RewardAdManager.RewardLoadListener listener) {
        // With no id the listener is not stored, and the failure is delivered on the main thread
        // after 500 ms.
        if (TextUtils.isEmpty(adUnitId)) {
            // 没有广告位 id 时延迟回调加载失败
            Observable.just("")
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        notifyLoadFailed(listener, s);
                    });
            return;
        }

        // Stored before the in-flight check, so a caller arriving during a running load still gets
        // that load's result.
        this.loadListener = listener;
        if (loading) {
            return;
        }
        // Set before the request so that a second call made while this one is running returns
        // early.
        loading = true;

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(AdConfigManager.appContext
                    , adUnitId
                    , adRequest
                    , rewardedLoadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
