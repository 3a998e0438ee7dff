package app.core;

/** Wrapper for a {@link CloudMessage}. */
public final class ConfigHolder3 {

  public final CloudMessage config;

  /**
   * Stores the given CloudMessage; the final field is never reassigned.
   */
  public ConfigHolder3(CloudMessage config) {
    this.config = config;
  }
}
