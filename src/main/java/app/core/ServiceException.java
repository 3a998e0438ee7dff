/*
 * Subtype of ConfigException2 that is built from a message, with an optional cause.
 */
package app.core;

public class ServiceException extends ConfigException2 {

  public ServiceException(String message) {
    super(message);
  }

  public ServiceException(String message, Throwable cause) {
    super(message, cause);
  }
}
