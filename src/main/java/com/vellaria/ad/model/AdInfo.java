package com.vellaria.ad.model;

import java.util.List;

/**
 * Ad settings handed to AdConfigManager: one entry per native ad placement plus app settings.
 */
public class AdInfo {
    public List<AdItemConfig> adConfigs;
    public AppSettings appSettings;
}
