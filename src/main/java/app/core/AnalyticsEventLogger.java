package app.core;

import android.os.Bundle;

/** Forwards events to the analytics bridge under the "clx" origin. */
public class AnalyticsEventLogger implements BundleCallback {

  public final EventBridge analytics;

  public AnalyticsEventLogger(EventBridge analytics) {
    this.analytics = analytics;
  }

  @Override
  public void onEvent(String eventName, Bundle bundle) {
    // Every event goes under the same origin; eventName and bundle pass through as given.
    analytics.logEvent("clx", eventName, bundle);
  }
}
