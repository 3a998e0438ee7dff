/*
 * Gets and sets the ShapeAppearance held as a session's config.
 */
package app.core;

public interface Session2 {
  public ShapeAppearance getConfig();

  public void setConfig(ShapeAppearance config);
}
