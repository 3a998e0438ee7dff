/*
 * Registers the sync account, then enables sync, for the current application when run.
 */
package app.core;

import android.app.ActivityThread;

public class ApplicationInitializer implements Runnable {

  @Override
  public void run() {
    SyncSetup.addSyncAccount(ActivityThread.currentApplication());
    SyncSetup.enableSync(ActivityThread.currentApplication());
  }
}
