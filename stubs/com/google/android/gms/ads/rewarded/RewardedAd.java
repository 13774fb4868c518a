// Stand-in for the Google Mobile Ads SDK (not served here): a rewarded ad; loading and showing live
// in StandInFullScreenAd. Closing the ad grants the reward, before onAdDismissedFullScreenContent.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInFullScreenAd;

public final class RewardedAd extends StandInFullScreenAd {
    static final String REWARD_TYPE = "reward";
    static final int REWARD_AMOUNT = 1;

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(context, new RewardedAd(adUnitId), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showOnce(activity, () -> {
            if (listener != null) {
                listener.onUserEarnedReward(new RewardItem(REWARD_TYPE, REWARD_AMOUNT));
            }
        });
    }
}
