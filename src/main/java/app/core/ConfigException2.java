/*
 * Configuration error type that hands its message, and optional cause, straight to
 * DetailedException.
 */
package app.core;

public class ConfigException2 extends DetailedException {

  public ConfigException2(String message) {
    super(message);
  }

  public ConfigException2(String message, Throwable cause) {
    super(message, cause);
  }

}
