/*
 * Ends a cache result step. It sets two flags on the activity, blocks the running thread for 400
 * ms and then, unless the activity is finishing, sends message 6 to the activity's handler.
 */
package app.core;

import android.os.SystemClock;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class DelayedCacheFinish implements Runnable {
	public final CacheResultActivity activity;

	public DelayedCacheFinish(CacheResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isAnimating = true;
		activity.animationDone = true;
		SystemClock.sleep(400);
		// Returning here keeps the handler from getting the message once the activity is closing.
		if (activity.isFinishing()) {
			return;
		}
		activity.handler.sendEmptyMessage(6);
	}
}
