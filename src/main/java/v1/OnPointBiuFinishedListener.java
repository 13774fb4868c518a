package v1;

/**
 * AAView reports each shot ball that reached the circle; index is the count of balls left below.
 */
public interface OnPointBiuFinishedListener {
    void onPointBiuFinished(int index);
}
