/*
 * Runs Runnables later, on the main thread, or on a new thread. Most paths print any Exception the
 * task throws rather than rethrowing it.
 */
package com.brasavo.app.util;

import android.os.Handler;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ThreadUtils {
    /**
     * 在当前线程的 Looper 上延迟执行，异常会被捕获
     * @param action 要执行的任务
     * @param delayMillis 延迟毫秒数
     * @see ThreadUtils#runOnUiThread(Runnable)
     */
    public static void postDelayed(final Runnable action, long delayMillis) {
        try {
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, the catch prints the error, and the action never runs.
            new Handler().postDelayed(() -> runSafely(action), delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void runSafely(Runnable action) {
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void runSafelyAsync(Runnable action) {
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runOnUiThread(Runnable action) {
        // Posts to the main thread through RxAndroid. This path does not wrap the action, so its
        // exceptions are not caught here.
        AndroidSchedulers.mainThread().scheduleDirect(action);
    }

    public static void runSafelyIfNotNull(Runnable action) {
        if(action != null) {
            try {
                action.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void runInBackground(Runnable action) {
        try {
            // Each call starts its own thread, with no pool or limit.
            new Thread(() -> runSafelyAsync(action)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
