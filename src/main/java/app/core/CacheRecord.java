/*
 * AutoValue-generated immutable value pairing a work record, a cache key and a size in bytes.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CacheRecord {
  public abstract WorkInfoRecord key();

  public abstract CacheKey entry();

  public abstract long sizeBytes();
}
