package app.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Entry set view whose operations are delegated to the backing map view. */
public abstract class EntrySetView<K, V> extends SetBase<Map.Entry<K, V>> {

  @Override
  public abstract boolean contains(Object o);

  @Override
  public int size() {
    // Every subclass must be a MapHolder.MapView.EntrySet, because the delegating methods all use
    // this cast.
    return ((MapHolder.MapView.EntrySet) this).this$1.size();
  }

  @Override
  public void clear() {
    ((MapHolder.MapView.EntrySet) this).this$1.clear();
  }

  @Override
  public boolean isEmpty() {
    return ((MapHolder.MapView.EntrySet) this).this$1.isEmpty();
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    try {
      Objects.requireNonNull(c);
      return super.removeAll(c);
    } catch (UnsupportedOperationException e) {
      // if the iterators don't support remove
      return SetOps.removeAllImpl(this, c.iterator());
    }
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    try {
      Objects.requireNonNull(c);
      return super.retainAll(c);
    } catch (UnsupportedOperationException e) {
      // if the iterators don't support remove
      // capacity chosen so the set holds c.size() keys without resizing
      int size = c.size();
      if (size < 3) {
        Checks.checkNonnegative(size, "expectedSize");
        size++;
      } else if (size < 1073741824) {
        // For example, 12 expected keys give capacity 17 (12 / 0.75 + 1).
        size = (int) (size / 0.75F + 1.0F);
      } else {
        size = Integer.MAX_VALUE;
      }
      Set<Object> keys = new HashSet<>(size);
      for (Object o : c) {
        // The cast below relies on contains returning true only for Map.Entry objects.
        if (contains(o)) {
          Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
          keys.add(entry.getKey());
        }
      }
      // Retaining by key drops every map entry whose key was not matched.
      return ((MapHolder.MapView.EntrySet) this).this$1.keySet().retainAll(keys);
    }
  }
}
