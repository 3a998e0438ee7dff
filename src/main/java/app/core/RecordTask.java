/*
 * Holds a key, a value, a timestamp and options; write passes all four to prepareSession on the
 * NativeSessionComponent obtained from the given provider.
 */
package app.core;

public final class RecordTask implements DeferredValue.Handler {
  public final String key, value;
  public final long timestamp;

  public final ApiResult options;

  public RecordTask(String key, String value, long timestamp, ApiResult options) {
    this.key = key;
    this.value = value;
    this.timestamp = timestamp;
    this.options = options;
  }

  /**
   * The provider's value must be a NativeSessionComponent, or the cast throws.
   */
  @Override public final void write(Callback3 provider) {
    String key = this.key;
    String value = this.value;
    long timestamp = this.timestamp;
    ApiResult options = this.options;
    ((NativeSessionComponent) provider.get()).prepareSession(key, value, timestamp, options);
  }
}
