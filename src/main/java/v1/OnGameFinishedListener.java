package v1;

/**
 * AAView reports the end of a level: every ball placed, or a ball that hit another.
 */
public interface OnGameFinishedListener {
    void onSuccess();

    void onFailure();
}
