package app.core;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

/**
 * Forwards the dialog action to the main activity.
 */
public class MainActivityCallback2 implements BoostDialog.OnActionListener {
  public final MainActivity activity;

  public MainActivityCallback2(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction() {
    activity.exitApp();
  }
}
