/*
 * Passes cache results from the ad controller to the activity's handler as message 7, so the
 * activity handles them on that handler's thread instead of the caller's.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

import java.util.List;

public class CacheResultCallback implements AdController.Callback {
  public final CacheResultActivity activity;

  public CacheResultCallback(CacheResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCacheResult(List<ActionData> results) {
    activity.handler.obtainMessage(7, results).sendToTarget();
  }
}
