package app.core;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An implementation of {@code Map.Entry#equals}, {@code Map.Entry#hashCode} and {@code toString} as specified
 * by {@link Map.Entry}.
 */
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

  /**
   * Indicates whether some other object is "equal to" this one.
   *
   * @return {@code true} if and only if the specified object is a map entry whose key and value are
   *     each equal to the corresponding key and value of this entry.
   */
  @Override
  public boolean equals(@NullableDecl Object object) {
    // Accepts any Map.Entry implementation, not just subclasses, as the Map.Entry contract
    // requires.
    if (object instanceof Map.Entry) {
      Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
      // Null keys and values are compared through equalsNullable.
      return MessagingUtils.equalsNullable(
              this.getKey(), that.getKey())
          && MessagingUtils.equalsNullable(
              this.getValue(), that.getValue());
    }
    return false;
  }

  /**
   * Returns the hash code value for this map entry: the key's hash XOR the value's hash, using 0 for null.
   */
  @Override
  public int hashCode() {
    K k = getKey();
    V v = getValue();
    // Hash is the XOR of key and value hashes, with 0 for null. Hashes 5 and 3 give 6, and an
    // entry whose key and value hash the same gives 0.
    return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
  }

  /** Returns a string representation of the form {@code {key}={value}}. */
  @Override
  public String toString() {
    // String concatenation prints a null key or value as "null".
    return getKey() + "=" + getValue();
  }

  @Override
  public abstract K getKey();

  @Override
  public abstract V getValue();
}
