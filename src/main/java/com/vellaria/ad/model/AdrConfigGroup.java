package com.vellaria.ad.model;

import java.util.ArrayList;

/**
 * The JSON object under the remote config key "my_adr_threshold_config", read by Gson:
 * {"ac30": [...], "adr24h": [...], "adr48h": [...]}, each a list of AdrConfigBean. ac30 counts
 * revenue within 30 days of install, adr24h within 24 hours, adr48h within 48 hours. A missing
 * list reads as null.
 */
public class AdrConfigGroup {
    private ArrayList<AdrConfigBean> ac30;
    private ArrayList<AdrConfigBean> adr24h;
    private ArrayList<AdrConfigBean> adr48h;

    public ArrayList<AdrConfigBean> getAc30Configs() {
        return ac30;
    }

    public ArrayList<AdrConfigBean> getAdr24hConfigs() {
        return adr24h;
    }

    public ArrayList<AdrConfigBean> getAdr48hConfigs() {
        return adr48h;
    }
}
