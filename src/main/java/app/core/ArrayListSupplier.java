/*
 * Supplier that returns a new ArrayList on each get call, presized to the expected number of
 * values per key. That count is checked to be non-negative at construction.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier<V> implements Supplier3, Serializable {

  public final int expectedValuesPerKey;

  public ArrayListSupplier(int expectedValuesPerKey) {
    MessagingUtils.checkNonNegative(expectedValuesPerKey, "expectedValuesPerKey");
    this.expectedValuesPerKey = expectedValuesPerKey;
  }

  @Override
  public Object get() {
    return new ArrayList<>(expectedValuesPerKey);
  }
}
