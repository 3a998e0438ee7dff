/*
 * Launches GetPermissionBackActivity and waits in the background until
 * PrefsHelper2.isUsageStatsAllowed returns true. A worker thread checks every 50 ms while the
 * static GetPermissionBackActivity.resultPending flag is set. On success it clears the flag,
 * relaunches that activity with history-clearing flags, posts ToggleConfig(false), and finishes
 * this activity. onResume also finishes the activity once the worker has begun running.
 */
package com.ns.phone.boost.cleaner.app.locker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;

import app.core.Point2;
import app.core.StringDecoder;
import app.core.ToggleConfig;
import de.greenrobot.event.EventBus;
import app.core.PrefsHelper2;
import app.core.BaseActivity;

public class PermissionActivity extends BaseActivity {
  public Thread permissionThread;

  public boolean threadRunning = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      Intent intent = new Intent(this, GetPermissionBackActivity.class);
      intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
      intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 1);
      startActivity(intent);

      if (permissionThread == null || !permissionThread.isAlive()) {
        // The shared flag is set before the thread starts, so the loop's first check sees it as
        // true.
        GetPermissionBackActivity.resultPending = true;
        permissionThread = new Thread(new Runnable() {
          @Override
          public void run() {
            Context context = PermissionActivity.this;
            threadRunning = true;
            // The loop ends when the check succeeds here, or when other code clears resultPending.
            while (GetPermissionBackActivity.resultPending) {
              if (PrefsHelper2.isUsageStatsAllowed(context)) {
                GetPermissionBackActivity.resultPending = false;
                Intent intent = new Intent(context, GetPermissionBackActivity.class);
                intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(intent);
                EventBus.getDefault().post(new ToggleConfig(false));
                if (!isFinishing()) {
                  finish();
                }
              }
              SystemClock.sleep(50);
            }
          }
        });
        permissionThread.start();
      }

      // Posted after the launch on every create, whether or not a new thread was started.
      EventBus.getDefault().post(new Point2(3, 4));
    } catch (Exception e) {
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      if (threadRunning && !isFinishing()) {
        finish();
      }
    } catch (Exception e) {
    }
  }
}
