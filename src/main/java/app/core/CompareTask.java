/*
 * Runnable that, when run, passes the targets of its two items, its flag and its animator
 * collection to AsyncTaskRunner.dispatch, always with false as the last argument.
 */
package app.core;

public class CompareTask implements Runnable {

  public final DataModels.ItemData left;
  public final DataModels.ItemData right;
  public final boolean flag;
  public final AnimatorCollection listener;

  public CompareTask(Dispatcher dispatcher, DataModels.ItemData left,
      DataModels.ItemData right, boolean flag, AnimatorCollection listener) {
    this.left = left;
    this.right = right;
    this.flag = flag;
    this.listener = listener;
  }

  @Override public void run() {
    AsyncTaskRunner.dispatch(left.target, right.target, flag, listener, false);
  }
}
