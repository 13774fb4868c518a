package com.vellaria.ad.model;

/**
 * One revenue threshold from the remote config key "my_adr_threshold_config", read by Gson, e.g.
 * {"threshold": 0.5, "event": "AdLTV_30d_0_5"}. When the running revenue total first reaches
 * threshold (currency units), an analytics event named event is logged.
 */
public class AdrConfigBean {
    private double threshold;
    private String event;

    public double getValueThreshold() {
        return threshold;
    }

    public String getEventName() {
        return event;
    }
}
