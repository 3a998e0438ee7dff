/*
 * Process-wide registry of requests, held weakly, keyed by the string form of each request's key
 * and guarded by lock. unregister removes a key only when its referent has been collected or is
 * this same request, so a different live request stored under that key stays.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakRefRegistry {
  public static final WeakRefRegistry INSTANCE = new WeakRefRegistry();

  public final Map<String, WeakReference<Request<?>>> entries = new HashMap<String, WeakReference<Request<?>>>();

  public final Object lock = new Object();

  @SuppressWarnings("unchecked")
  public void unregister(Request<?> request) {
    synchronized (lock) {
      final String cacheKey = request.getKey().toString();
      WeakReference<Request<?>> weakRef = entries.get(cacheKey);
      Request<?> targetRequest = (weakRef != null) ? weakRef.get() : null;

      // Only drop the entry if it is gone or belongs to this request
      if ((targetRequest == null) || (targetRequest == request)) {
        entries.remove(cacheKey);
      }
    }
  }
}
