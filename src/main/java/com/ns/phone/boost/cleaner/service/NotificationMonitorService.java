/*
 * Keeps a shared NotificationCache up to date with the notifications other apps are currently
 * showing. On creation the service registers itself in the cache singleton, and it clears that
 * entry on destroy. The listener callbacks set the connected flag, and every post or removal
 * rebuilds the cache's activeNotifications through updateNotifications, which reaches the service
 * only through the cache. Ten seconds after creation, the handler may disable and re-enable the
 * component so that the system rebinds the listener. When a stored flag is on and a DeviceUtils
 * check passes, the raw array is also sent to the cache's handler as message 108.
 */
package com.ns.phone.boost.cleaner.service;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import app.core.DeviceUtils;
import app.core.NotificationCache;
import app.core.NotificationListeners;
import app.core.PrefsStore;
import app.core.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Set;

@SuppressLint({"NewApi"})
public class NotificationMonitorService extends NotificationListenerService {

    public final MonitorHandler handler = new MonitorHandler(this);
    // Volatile so that a write from a listener callback is seen by any thread that reads the flag
    // through cache.monitorService.
    public volatile boolean connected;

    public static class MonitorHandler extends Handler {

        /**
         * Held weakly so that a pending delayed message does not keep a destroyed service
         * reachable; if the reference is cleared, the message is dropped.
         */
        public final WeakReference<NotificationMonitorService> serviceRef;

        public MonitorHandler(NotificationMonitorService service) {
            this.serviceRef = new WeakReference<NotificationMonitorService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            final NotificationMonitorService service = serviceRef.get();
            if (service == null) {
                return;
            }
            switch (msg.what) {
                // Sent once from onCreate with a 10000 ms delay, and acts only when this package
                // is already in the enabled-listener set, so a service without listener access is
                // left untouched.
                case 1022:
                    String packageName = service.getPackageName();
                    Set<String> listeners = NotificationListeners.getEnabledListenerPackages(service);
                    if (listeners.contains(packageName)) {
                        // Toggle the component off and on so the system rebinds the listener.
                        PackageManager pm = service.getPackageManager();
                        ComponentName name = new ComponentName(service, NotificationMonitorService.class);
                        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP);
                        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
                    }
                    break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must happen before the listener connects, because updateNotifications only looks at
        // cache.monitorService; if it is null, the method does nothing.
        NotificationCache.getInstance().monitorService = this;
        this.handler.sendEmptyMessageDelayed(1022, 10000L);
    }

    @Override
    public void onDestroy() {
        // After this, updateNotifications does nothing until a new instance registers.
        NotificationCache.getInstance().monitorService = null;
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        this.connected = true;
        updateNotifications();
    }

    @Override
    public void onListenerDisconnected() {
        this.connected = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        updateNotifications();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, NotificationListenerService.RankingMap rankingMap, int reason) {
        // Both removal overloads are overridden, and the version checks split them: only this form
        // refreshes on API 26 and above, and only the single-argument form refreshes below it.
        if (Build.VERSION.SDK_INT >= 26) {
            updateNotifications();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (Build.VERSION.SDK_INT < 26) {
            updateNotifications();
        }
    }

    public void updateNotifications() {
        NotificationCache cache = NotificationCache.getInstance();
        Objects.requireNonNull(cache);
        // The key comes from StringDecoder, and the flag reads false when the key was never
        // stored.
        boolean enabled = PrefsStore.prefs.getBoolean(StringDecoder.decode(""), false);
        // Active notifications are read only when a registered service is also currently
        // connected; otherwise the cached list is left as it was.
        boolean listening = cache.monitorService != null && cache.monitorService.connected;
        if (listening) {
            StatusBarNotification[] all;
            try {
                all = cache.monitorService.getActiveNotifications();
            } catch (RuntimeException exception) {
                all = new StatusBarNotification[0];
            }
            // Message 108 carries the unfiltered array, including entries that the loop below
            // drops.
            if (DeviceUtils.isRunningProtected(cache.monitorService) && enabled) {
                cache.handler.obtainMessage(108, all).sendToTarget();
            }
            // The list is rebuilt from scratch on each call.
            cache.activeNotifications.clear();
            if (all != null) {
                for (StatusBarNotification statusBarNotification : all) {
                    // An entry is kept only when its extras hold a non-empty string under one
                    // decoded key and its package differs, ignoring case, from another decoded
                    // name.
                    if (!TextUtils.isEmpty(statusBarNotification.getNotification().extras.getString(
                            StringDecoder.decode(""))) &&
                            !StringDecoder.decode("").equalsIgnoreCase(statusBarNotification.getPackageName())) {
                        // The read lock guards allowedPackages while it is checked, and packages
                        // in that set never reach activeNotifications.
                        cache.allowedLock.readLock().lock();
                        if (!cache.allowedPackages.contains(statusBarNotification.getPackageName())) {
                            cache.activeNotifications.add(statusBarNotification);
                        }
                        cache.allowedLock.readLock().unlock();
                    }
                }
            }
        }
    }
}
