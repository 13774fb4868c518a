package com.vellaria.ad.model;

/**
 * App-wide ad settings applied by AdConfigManager.applyAppSettings.
 */
public class AppSettings {
    public String appVersion;
    public String region;
}
