/*
 * Configurable whose getConfig returns the Target passed to its constructor, whose isEnabled
 * always returns false, and whose toString is Object's.
 */
package app.core;

public final class DelegatingWrapper implements Configurable {

  public final Target delegate;

  public DelegatingWrapper(Target delegate) {
    super();
    this.delegate = delegate;
  }

  @Override
	public String toString() {
    return super.toString();
  }

  @Override
  public Target getConfig() {
    return this.delegate;
  }

  @Override
	public boolean isEnabled() {
    return false;
  }
}
