/*
 * Single-method callback that receives one Result.
 */
package app.core;

public interface ResultListener2 {
  public void accept(Result result);
}
