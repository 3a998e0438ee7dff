/*
 * AutoValue value type for a cached item: its name, size in bytes, raw data, payload, priority,
 * and expiry and creation times in milliseconds.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CacheEntry {
   public abstract String getName();

   public abstract long getSizeBytes();

   public abstract byte[] getData();

   public abstract CachePayload getPayload();

   public abstract Integer getPriority();

   public abstract long getExpiryMillis();

   public abstract long getCreatedMillis();

   @AutoValue.Builder
   public abstract static class Builder {
   }
}
