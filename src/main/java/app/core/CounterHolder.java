package app.core;

/** A mutable int holder. */
public class CounterHolder {
  public int count;
}
