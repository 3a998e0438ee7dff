/*
 * Callback whose get returns the same ComponentInstance given at construction on every call.
 */
package app.core;

public final class ValueSupplier implements Callback3 {
  public final ComponentInstance value;

  public ValueSupplier(ComponentInstance value) {
    this.value = value;
  }

  @Override
  public final Object get() {
    return value;
  }
}
