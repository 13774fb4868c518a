/*
 * Builds the comma-separated key:value parameter string that goes with ad analytics events. The
 * platform and ad unit id are either passed in as plain values or read from a rewarded ad object.
 * Both builders use the same field order and the same rule for the revenue part.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdReportHelper {
    public static final String REWARDED_AD_TYPE = "RewardedAd";
    public static final String INTERSTITIAL_AD_TYPE = "InterstitialAd";
    public static final String REWARDED_INTERSTITIAL_AD_TYPE = "RewardedInterstitialAd";
    public static final String NATIVE_AD_TYPE = "Native";

    public static final String BANNER_AD_TYPE = "BannerAd";
    public static final String APP_OPEN_AD_TYPE = "AppOpen";

    public static final String REWARDED_AD_LABEL = "激励视频广告";
    public static final String INTERSTITIAL_AD_LABEL = "插页式广告";
    public static final String REWARDED_INTERSTITIAL_AD_LABEL = "插页式激励视频广告";
    public static final String NATIVE_AD_LABEL = "原生广告";
    public static final String BANNER_AD_LABEL = "横幅广告";
    public static final String APP_OPEN_AD_LABEL = "开屏广告";

    public static final String SHOW_AD_BEGIN_EVENT = "ShowAdBegin";
    public static final String SHOW_AD_END_EVENT = "ShowAdEnd";
    public static final String AD_REVENUE_EVENT = "AdRevenue";
    public static final String CLICK_AD_EVENT = "ClickAd";
    public static final String AD_REWARD_EVENT = "AdReward";
    /**
     * Fields are appended in a fixed order with no escaping. Example: entrance "home", platform
     * "P", id "X", precisionType "2" gives
     * AdPlatform:P,Entrance:home,AdUnitId:X,Currency:USD,PrecisionType:2. With a null or empty
     * precisionType the string ends after AdUnitId:X.
     */
    public static String buildAdParams(String entrance, String platform, String id, String precisionType) {
        StringBuilder sb = new StringBuilder();
        sb.append("AdPlatform:" + platform);
        sb.append(",Entrance:" + entrance);
        sb.append(",AdUnitId:" + id);
        // Currency and precision type are written only together. InterstitialAdManager passes an
        // empty precision type for events without revenue, so those events carry neither.
        if (!TextUtils.isEmpty(precisionType)) {
            sb.append(",Currency:USD,PrecisionType:" + precisionType);
        }
        return sb.toString();
    }

    /**
     * Same layout as buildAdParams, but the platform is the mediation adapter class name from the
     * ad's response info and the unit id comes from the ad itself. A null ad yields empty platform
     * and unit id values.
     */
    public static String buildRewardedAdParams(String entrance, RewardedAd ad, String precisionType)  {
        StringBuilder sb = new StringBuilder();
        sb.append("AdPlatform:"
                + (ad == null ? "" : ad.getResponseInfo().getMediationAdapterClassName()));
        sb.append(",Entrance:" + entrance);
        sb.append(",AdUnitId:" + (ad != null ? ad.getAdUnitId() : ""));
        if (!TextUtils.isEmpty(precisionType)) {
            sb.append(",Currency:USD,PrecisionType:" + precisionType);
        }
        return sb.toString();
    }
}
