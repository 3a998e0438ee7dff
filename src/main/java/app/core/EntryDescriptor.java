/*
 * Mutable holder pairing a name with a list of string keys.
 */
package app.core;

import java.util.List;

public class EntryDescriptor {
  public String name;
  public List<String> keys;
}
