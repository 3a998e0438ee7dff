/*
 * Closeable store of CacheRecord entries grouped by CacheKey, with lookup by key and value,
 * listing, removal or release of records, per-key timestamps and a record count.
 */
package app.core;

import java.io.Closeable;

public interface RecordStore extends Closeable {
    void removeRecords(Iterable<CacheRecord> records);

    void releaseRecords(Iterable<CacheRecord> records);

    boolean contains(CacheKey cacheKey);

    CacheRecord find(CacheKey cacheKey, CacheValue cacheValue);

    Iterable<CacheRecord> getAll(CacheKey cacheKey);

    Iterable<CacheKey> getKeys();

    long getTimestamp(CacheKey cacheKey);

    void setTimestamp(CacheKey cacheKey, long timestamp);

    int size();
}
