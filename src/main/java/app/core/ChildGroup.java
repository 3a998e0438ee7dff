/*
 * Pairs an integer type with a UriEntry array, both fixed at construction.
 */
package app.core;

public class ChildGroup {
  public final int type;
  public final UriEntry[] entries;

  @Deprecated
  public ChildGroup(int type, UriEntry[] entries) {
    this.type = type;
    this.entries = entries;
  }
}
