package com.vellaria.ad.model;

/**
 * One native ad placement: its key and the ids to load it with.
 */
public class AdItemConfig {
    public String key;
    public Ids ids;

    public static class Ids {
        public String adUnitId;
        public String remoteKey;
    }
}
