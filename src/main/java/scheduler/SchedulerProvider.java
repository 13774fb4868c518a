package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Schedulers used by the ad managers.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    /**
     * The Android main thread, where bus events are observed.
     */
    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
