package a2;

/**
 * Result of a native ad request, posted on the RxBus. code: 1 cached ad reused, 2 fresh load,
 * 4 failure.
 */
public final class NativeAdEvent {
    private final String placementKey;
    private final String adUnitId;
    private final int code;

    public NativeAdEvent(String placementKey, String adUnitId, int code) {
        this.placementKey = placementKey;
        this.adUnitId = adUnitId;
        this.code = code;
    }

    public static NativeAdEvent of(String placementKey, String adUnitId, int code) {
        return new NativeAdEvent(placementKey, adUnitId, code);
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getCode() {
        return code;
    }
}
