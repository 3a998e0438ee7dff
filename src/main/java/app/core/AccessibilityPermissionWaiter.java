package app.core;

import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.app.activity.SysCacheClearActivity;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;
import de.greenrobot.event.EventBus;

public class AccessibilityPermissionWaiter implements Runnable {

    public final SysCacheClearActivity activity;

    public AccessibilityPermissionWaiter(SysCacheClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(10);
        boolean overlayRequested = false;
        while (!this.activity.isFinishing()
                && GetPermissionBackActivity.resultPending
                && !overlayRequested) {
            if (PrefsHelper2.hasOverlayPermission(this.activity)) {
                if (!PhoneAccessService.isAccessibilityEnabled(
                        this.activity.getApplicationContext())) {
                    EventBus.getDefault().post(new Point2(1, 2));
                    Intent intent = new Intent(this.activity, GetPermissionBackActivity.class);
                    intent.putExtra(
                            GetPermissionBackActivity.permissionExtra, StringDecoder.decode("NScr"));
                    intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 2);
                    intent.addFlags(68157440);
                    this.activity.startActivity(intent);
                } else {
                    GetPermissionBackActivity.resultPending = false;
                    Intent intent = new Intent(this.activity, GetPermissionBackActivity.class);
                    intent.putExtra(
                            GetPermissionBackActivity.permissionExtra, StringDecoder.decode("NScr"));
                    intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
                    intent.addFlags(1141899264);
                    this.activity.startActivity(intent);
                }
                overlayRequested = true;
            }
            SystemClock.sleep(50);
        }
        while (!this.activity.isFinishing() && GetPermissionBackActivity.resultPending) {
            if (PhoneAccessService.isAccessibilityEnabled(this.activity.getApplicationContext())) {
                GetPermissionBackActivity.resultPending = false;
                Intent intent = new Intent(this.activity, GetPermissionBackActivity.class);
                intent.putExtra(
                        GetPermissionBackActivity.permissionExtra, StringDecoder.decode("JDcr"));
                intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 2);
                intent.addFlags(1141899264);
                this.activity.startActivity(intent);
            }
            SystemClock.sleep(50);
        }
    }
}
