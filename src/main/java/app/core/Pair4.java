/*
 * Holds a string and a PairValue in final fields set once at construction.
 */
package app.core;

public class Pair4 {
  public final String first;
  public final PairValue second;

  public Pair4(String first, PairValue second) {
    this.first = first;
    this.second = second;
  }
}
