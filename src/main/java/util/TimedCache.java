package util;

import android.os.SystemClock;

import b2.ParamProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Remembers when each key was put and treats it as present for a fixed duration afterwards.
 * Time is SystemClock.elapsedRealtime(), so it keeps running in deep sleep and is not affected by
 * wall-clock changes.
 */
public class TimedCache<T> implements ParamProvider<T> {
    private final long durationMs;
    private final Map<T, Long> putTimes = new HashMap<>();

    public TimedCache(long duration, TimeUnit unit) {
        this.durationMs = unit.toMillis(duration);
    }

    /**
     * Records key as put now, replacing any earlier time for it.
     */
    public synchronized void put(T key) {
        putTimes.put(key, SystemClock.elapsedRealtime());
    }

    /**
     * True while key was put less than the duration ago. An expired key is dropped.
     */
    public synchronized boolean contains(T key) {
        Long putAt = putTimes.get(key);
        if (putAt == null) {
            return false;
        }
        if (SystemClock.elapsedRealtime() - putAt < durationMs) {
            return true;
        }
        putTimes.remove(key);
        return false;
    }

    @Override
    public void recordLoad(T key) {
        put(key);
    }

    @Override
    public boolean isExpired(T key) {
        return !contains(key);
    }

    @Override
    public synchronized void clearCache(T key) {
        putTimes.remove(key);
    }

    @Override
    public long getCacheDuration() {
        return durationMs;
    }

    /**
     * A new, empty cache with the same duration.
     */
    @Override
    public TimedCache<T> clone() {
        return new TimedCache<>(durationMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Copies other's put times into this cache (a key in both keeps the later time) and returns
     * this, keeping this cache's duration. When other is not a TimedCache, this is returned
     * unchanged.
     */
    @Override
    public ParamProvider<T> merge(ParamProvider<T> other) {
        if (!(other instanceof TimedCache) || other == this) {
            return this;
        }
        Map<T, Long> otherTimes;
        TimedCache<T> otherCache = (TimedCache<T>) other;
        synchronized (otherCache) {
            otherTimes = new HashMap<>(otherCache.putTimes);
        }
        synchronized (this) {
            for (Map.Entry<T, Long> e : otherTimes.entrySet()) {
                Long mine = putTimes.get(e.getKey());
                if (mine == null || mine < e.getValue()) {
                    putTimes.put(e.getKey(), e.getValue());
                }
            }
        }
        return this;
    }
}
