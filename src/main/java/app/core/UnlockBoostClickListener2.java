/*
 * On click, logs an analytics event and records a tracker event, records one of two further
 * tracker events depending on the activity's isReturning flag, and then finishes the activity.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.autoboost.UnLockBoostActivity;

public class UnlockBoostClickListener2 implements View.OnClickListener {
  public final UnLockBoostActivity activity;

  public UnlockBoostClickListener2(UnLockBoostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Analytics.logEvent(StringDecoder.decode(""));
    activity.tracker.track(StringDecoder.decode(""),
      StringDecoder.decode(""));
    if (activity.isReturning) {
      activity.tracker.track(StringDecoder.decode(""),
        StringDecoder.decode(""));
    } else {
      activity.tracker.track(StringDecoder.decode(""),
        StringDecoder.decode(""));
    }
    // finish is called only after all tracking calls have been made.
    activity.finish();
  }
}
