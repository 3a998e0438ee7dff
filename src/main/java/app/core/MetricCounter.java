package app.core;

import java.util.HashMap;
import java.util.Map;

public final class MetricCounter {
  public final Map<String, Double> values = new HashMap<>();

  /**
   * Sets the counter for the given name to 0, replacing any previous value.
   */
  public final synchronized void initialize(String name) {
    values.put(name, 0.0);
  }
}
