/*
 * Contract for an analytics bridge: callers log events with an origin and parameters, set, read
 * and clear user properties and conditional user properties, and subscribe listeners by event
 * name. Every member carries @KeepForSdk, and the nested types only hold data or mark a role, with
 * no behavior of their own.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

public interface EventBridge {

  /**
   * Handle returned by subscribe; it declares no methods.
   */
  @KeepForSdk
  public interface Subscription {
  }

  @KeepForSdk
  public interface EventListener {
  }

  /**
   * Mutable record with public fields and no constructor logic, passed whole to
   * setConditionalUserProperty and returned in lists by getConditionalUserProperties.
   */
  @KeepForSdk
  class ConditionalUserProperty {

    @KeepForSdk
    public boolean active;

    @KeepForSdk
    public Bundle eventParams;

    @KeepForSdk
    public String triggerEventName;

    @KeepForSdk
    public String timedOutEventName;

    @KeepForSdk
    public String expiredEventName;

    @KeepForSdk
    public String origin;

    @KeepForSdk
    public String appId;

    @KeepForSdk
    public String name;

    @KeepForSdk
    public Object value;

    @KeepForSdk
    public Bundle triggerEventParams;

    @KeepForSdk
    public Bundle timedOutEventParams;

    @KeepForSdk
    public long creationTimestamp;

    @KeepForSdk
    public long triggerTimeout;

    @KeepForSdk
    public long lastUpdated;

    @KeepForSdk
    public long timeToLive;
  }

  @KeepForSdk
  void logEvent(String origin, String event, Bundle params);

  @KeepForSdk
  void clearConditionalUserProperty(String name, String origin, Bundle params);

  @KeepForSdk
  Map<String, Object> getUserProperties(boolean clearConditionalUserProperty);

  @KeepForSdk
  int getMaxUserProperties(String origin);

  @KeepForSdk
  List<ConditionalUserProperty> getConditionalUserProperties(String origin, String name);

  @KeepForSdk
  void setConditionalUserProperty(ConditionalUserProperty conditionalUserPropertyParcel);

  @KeepForSdk
  void setUserProperty(String name, String origin, Object value);

  /**
   * Listeners are keyed by event name; the returned Subscription is the only result.
   */
  @KeepForSdk
  Subscription subscribe(String eventName, EventListener listener);
}
