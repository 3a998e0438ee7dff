/*
 * Abstract log target with one method for each level: warning, info and error.
 */
package app.core;

/**
 * Receives log messages.
 */
public abstract class LogSink {
  public abstract void logWarning(String message);

  public abstract void logInfo(String message);

  public abstract void logError(String message);
}
