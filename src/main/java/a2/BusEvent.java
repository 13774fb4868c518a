package a2;

/**
 * A named event posted on the RxBus, e.g. BusEvent.of("AdmobInit") once the ad SDK is ready.
 */
public final class BusEvent {
    private final String name;

    private BusEvent(String name) {
        this.name = name;
    }

    public static BusEvent of(String name) {
        return new BusEvent(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "BusEvent(" + name + ")";
    }
}
