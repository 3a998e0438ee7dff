/*
 * Sets the install time to the current time and the launch count to 958 when either is still zero,
 * leaving nonzero values untouched.
 */
package app.core;

public class StartupCheckTask implements Runnable {
    @Override
    public void run() {
        if (InstallState.getInstallTime() == 0L) {
            InstallState.setInstallTime(System.currentTimeMillis());
        }
        if (InstallState.getLaunchCount() == 0) {
            InstallState.setLaunchCount(958);
        }
    }
}
