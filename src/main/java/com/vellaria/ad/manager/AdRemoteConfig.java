/*
 * Fetches Firebase Remote Config and copies two values into static fields of AdRevenueTracker. The
 * shared instance sets a one-hour minimum fetch interval, so fetchConfig calls inside that window
 * are served from cached values. After a successful fetch, three JSON threshold lists are parsed
 * and sorted ascending by value threshold, then a comma-separated string overwrites the five
 * topPercentThresholds. Failures are printed and never reach the caller.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import b2.AdLog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.model.AdrConfigGroup;

import java.util.ArrayList;
import java.util.Collections;

public class AdRemoteConfig {

    private FirebaseRemoteConfig remoteConfig;

    private static AdRemoteConfig instance = null;

    private static final String thresholdConfigKey = "ad_threshold_config";
    private static final String adrThresholdConfigKey = "my_adr_threshold_config";

    public static AdRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (AdRemoteConfig.class) {
                if (instance == null) {
                    instance = new AdRemoteConfig();
                }
            }
        }

        return instance;
    }

    public AdRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void fetchConfig() {
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this::onFetchComplete);
    }


    private void onFetchComplete(Task<Boolean> task) {
        AdLog.log("zzz", "adremoteconfig:");
        if (task.isSuccessful()) {
            // Loaded before the percent thresholds, so an early return below does not skip it.
            loadAdrThresholdConfig();

            String thresholdStr;
            try {
                thresholdStr = remoteConfig.getString(thresholdConfigKey);
                // A value without a comma is ignored entirely, leaving every threshold unchanged.
                if (!TextUtils.isEmpty(thresholdStr) && thresholdStr.contains(",")) {
                    String[] split = thresholdStr.split(",");
                    // Fewer than five parts changes nothing: "1,2,3" splits into three and
                    // returns.
                    if (split.length < 5) {
                        return;
                    }
                    // Only the first five parts are used. A bad number stops midway: "1,2,x,4,5"
                    // sets indexes 0 and 1, then throws, and indexes 2 to 4 keep their old values.
                    for (int i = 0; i < 5; i++) {
                        AdRevenueTracker.topPercentThresholds[i] = Float.parseFloat(split[i]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the sign of the difference instead of casting it, since a cast would truncate 0.3
     * minus 0.1 to 0 and call the two equal.
     */
    private static int compareByValueThreshold(AdrConfigBean o1, AdrConfigBean o2) {
        double threshold1 = o1.getValueThreshold();
        double threshold2 = o2.getValueThreshold();
        double diff = threshold1 - threshold2;
        return diff == 0 ? 0 : diff > 0 ? 1 : -1;
    }

    private void sortAndCopy(ArrayList<AdrConfigBean> source, @NonNull ArrayList<AdrConfigBean> target) {
        // Target is left alone here; the caller has just replaced it with an empty list, so a
        // missing group leaves the tracker list empty.
        if (source == null || source.isEmpty()) {
            return;
        }
        Collections.sort(source, AdRemoteConfig::compareByValueThreshold);
        target.clear();
        target.addAll(source);
    }

    private void loadAdrThresholdConfig() {
        try {
            String adrStr = remoteConfig.getString(adrThresholdConfigKey);
            if (TextUtils.isEmpty(adrStr)) {
                return;
            }
            // Malformed JSON throws and is caught below before the tracker lists are touched, so
            // the earlier lists survive.
            AdrConfigGroup adrConfigGroup = new Gson().fromJson(adrStr, AdrConfigGroup.class);
            if (adrConfigGroup == null) {
                AdLog.log("zzz", "adrConfigGroup == null");
                return;
            }

            ArrayList<AdrConfigBean> ac30Configs = adrConfigGroup.getAc30Configs();
            ArrayList<AdrConfigBean> adr24hConfigs = adrConfigGroup.getAdr24hConfigs();
            ArrayList<AdrConfigBean> adr48hConfigs = adrConfigGroup.getAdr48hConfigs();


            // Fresh lists are assigned instead of clearing the old ones, so lists the tracker held
            // before are not mutated.
            AdRevenueTracker.ac30Configs = new ArrayList<>();
            AdRevenueTracker.adr24hConfigs = new ArrayList<>();
            AdRevenueTracker.adr48hConfigs = new ArrayList<>();

            sortAndCopy(ac30Configs, AdRevenueTracker.ac30Configs);
            sortAndCopy(adr24hConfigs, AdRevenueTracker.adr24hConfigs);
            sortAndCopy(adr48hConfigs, AdRevenueTracker.adr48hConfigs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
