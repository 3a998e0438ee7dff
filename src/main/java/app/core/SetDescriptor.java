package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Describes a set of versions as space-separated name/version pairs, followed by the versions
 * currently held by the registry, if any.
 */
public class SetDescriptor implements Labeled {

  public final String descriptor;
  public final ListenerRegistry3 store;

  public SetDescriptor(Set<SdkVersion> entries, ListenerRegistry3 store) {
    this.descriptor = formatEntries(entries);
    this.store = store;
  }

  /**
   * Encodes a set of entries into a string: a/1 b/2 c/3.
   */
  public static String formatEntries(Set<SdkVersion> entries) {
    StringBuilder builder = new StringBuilder();
    Iterator<SdkVersion> iterator = entries.iterator();

    while (iterator.hasNext()) {
      SdkVersion entry = iterator.next();
      builder.append(entry.getName());
      builder.append('/');
      builder.append(entry.getVersion());

      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  @Override
  public String getLabel() {
    ListenerRegistry3 store = this.store;
    Set<SdkVersion> versions;
    synchronized (store.versions) {
      versions = Collections.unmodifiableSet(store.versions);
    }

    if (versions.isEmpty()) {
      return descriptor;
    } else {
      ListenerRegistry3 registry = this.store;
      Set<SdkVersion> current;
      synchronized (registry.versions) {
        current = Collections.unmodifiableSet(registry.versions);
      }
      return descriptor + ' ' + formatEntries(current);
    }
  }
}
