/*
 * Minimal multimap view: a map from each key to its value collection, plus clearing and a size.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

public interface MultiMapView<K, V> {

  Map<K, Collection<V>> asMap();
  void clear();

  int size();
}
