/*
 * Abstract read-only view of a session record: its name, numeric code, timestamp, completion flag
 * and raw payload bytes.
 */
package app.core;

public abstract class SessionData {
  public abstract String getName();

  public abstract int getCode();

  public abstract long getTimestamp();

  public abstract boolean isComplete();

  public abstract byte[] getPayload();
}
