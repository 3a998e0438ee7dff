/*
 * Polls on a background thread while the settings fragment is visible and
 * GetPermissionBackActivity.resultPending is set. Once usage-stats access is allowed, it clears
 * that flag, which ends the loop, and launches GetPermissionBackActivity with a request code and
 * permission extra. It then turns the fragment's switch on through the view's UI queue.
 */
package app.core;

import android.app.ActivityThread;
import android.content.Intent;
import android.view.View;

import androidx.preference.SwitchPreferenceCompat;

import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;

public class BackgroundPermissionWatcher implements Runnable {
    public final BackgroundSettingsFragment fragment;
    public final SwitchPreferenceCompat switchPreference;

    public BackgroundPermissionWatcher(BackgroundSettingsFragment backgroundSettingsFragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = backgroundSettingsFragment;
        this.switchPreference = switchPreferenceCompat;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The loop spins without sleeping, so the thread's priority is lowered to reduce its cost
        // to the UI.
        android.os.Process.setThreadPriority(10);
        while (this.fragment.isVisible() && GetPermissionBackActivity.resultPending) {
            if (PrefsHelper2.isUsageStatsAllowed(ActivityThread.currentApplication())) {
                // Clearing the shared flag before launching ensures the activity is started once
                // and the while condition fails on the next check.
                GetPermissionBackActivity.resultPending = false;
                Intent intent = new Intent(ActivityThread.currentApplication(), GetPermissionBackActivity.class);
                intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 1);
                intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode("JSk5"));
                intent.addFlags(1141899264);
                this.fragment.startActivity(intent);
                View view = this.fragment.getView();
                if (view != null) {
                    // The preference is changed inside a posted Runnable so the change runs on the
                    // main thread instead of this worker; if the view is already gone the switch
                    // is left unchanged.
                    view.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            BackgroundPermissionWatcher.this.switchPreference.setChecked(true);
                        }
                    });
                }
            }
        }
    }
}
