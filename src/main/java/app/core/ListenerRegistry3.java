/*
 * Holds a volatile static instance slot and a HashSet of RegistryEntry listeners, with no methods.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry3 {

  public static volatile ListenerRegistry3 instance;
  public final Set<RegistryEntry> listeners = new HashSet<>();
}
