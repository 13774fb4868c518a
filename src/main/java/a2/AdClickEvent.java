package a2;

/**
 * Posted on the RxBus when a native ad of the given unit is opened (clicked).
 */
public final class AdClickEvent {
    private final String adUnitId;

    private AdClickEvent(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdClickEvent of(String adUnitId) {
        return new AdClickEvent(adUnitId);
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
