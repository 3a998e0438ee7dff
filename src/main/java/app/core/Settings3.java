/*
 * Declares an AutoValue type, whose implementation the annotation processor generates; its Status
 * is either OK or BAD_CONFIG.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue public abstract class Settings3 {
  public abstract SettingsResult getSettings();

  public abstract String getVersion();

  public abstract String getFilename();

  public abstract Settings3.Status getStatus();

  public abstract String getDescription();

  public enum Status {
    OK, BAD_CONFIG
  }
}
