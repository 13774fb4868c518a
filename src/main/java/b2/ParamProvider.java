package b2;

/**
 * Tracks when an ad was last loaded for a key, and so whether a cached ad is still fresh.
 */
public interface ParamProvider<T> {
    /**
     * Records that an ad for key was loaded now.
     */
    void recordLoad(T key);

    /**
     * True when nothing was recorded for key, or the record is older than the cache duration.
     */
    boolean isExpired(T key);

    /**
     * Forgets the record for key.
     */
    void clearCache(T key);

    /**
     * How long a record stays fresh, in milliseconds.
     */
    long getCacheDuration();

    /**
     * A new, empty provider with the same settings.
     */
    ParamProvider<T> clone();

    /**
     * One provider holding the records of both this and other.
     */
    ParamProvider<T> merge(ParamProvider<T> other);
}
