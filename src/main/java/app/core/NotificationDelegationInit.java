/*
 * One-time setup of notification delegation for Firebase Messaging, run as a Runnable. Nothing
 * happens once "proxy_notification_initialized" is true in the "com.google.firebase.messaging"
 * preferences. Otherwise the app manifest metadata decides whether delegation is enabled, with
 * enabled as the default, and on Android Q or later a DelegationTask runs with that setting.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public final class NotificationDelegationInit implements Runnable {
    public final FirebaseMessaging messaging;

    @Override
    public final void run() {
        boolean enabled;
        Context context = this.messaging.context;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when no application context is available.
        if (applicationContext == null) {
            applicationContext = context;
        }
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
        if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
            try {
                Context appContext = context.getApplicationContext();
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager == null) {
                    enabled = true;
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                    // applicationInfo.metaData to be filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                    if (applicationInfo == null) {
                        enabled = true;
                    } else {
                        Bundle bundle = applicationInfo.metaData;
                        // Only an explicit manifest value can turn delegation off. A missing
                        // package manager, application info, metadata bundle or key, or an unknown
                        // package name all leave it enabled.
                        if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        } else {
                            enabled = true;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException exception) {
                enabled = true;
            }
            // Below Android Q no delegation task runs.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult((Object) null);
                return;
            }
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // run() is called directly, so the delegation work executes on this thread.
            new DelegationTask(context, enabled, taskCompletionSource).run();
            taskCompletionSource.getTask();
        }
    }

    public NotificationDelegationInit(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }
}
