/*
 * Shows a full-screen overlay window that lists entries saved in shared preferences, and removes
 * it on back, on a button tap, on a broadcast, or on a stop action. onStartCommand first runs
 * onStart, which, on API 26 and above with a true boolean extra, creates a low-importance channel,
 * goes foreground and registers on EventBus. It then either stops on a matching action, or
 * registers one static receiver, picks a window type and adds the overlay. showOverlay turns each
 * piece of a delimited preference string into a LockedAppItem through parseEntry and an icon
 * lookup, then clears the stored entries. onDestroy undoes the registrations and clears the
 * entries again.
 */
package com.ns.phone.boost.cleaner.app.locker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import androidx.core.app.NotificationCompat;
import app.core.ServiceStopEvent;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.AppSearchAdapter;
import de.greenrobot.event.EventBus;
import app.core.Analytics;
import app.core.LockedAppItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResentService extends Service implements View.OnClickListener, View.OnKeyListener {

    /**
     * windowManager and overlayParams are set in onStartCommand before showOverlay uses them.
     */
    public WindowManager windowManager;
    public View overlayView;
    public WindowManager.LayoutParams overlayParams;

    /**
     * Static, so one receiver serves all service instances; onDestroy unregisters it and sets it
     * to null, so the next start registers a fresh one.
     */
    public static ServiceReceiver receiver = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent counts as false, so no foreground setup happens.
        boolean action = intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false);
        if (action) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
                String packageName = getPackageName();
                // The channel id is the package name with "3" appended.
                NotificationChannel notificationChannel = new NotificationChannel(packageName + "3", getString(R.string.co), NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(false);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                Analytics.trackAction(StringDecoder.decode(""));
                startForeground(2, new NotificationCompat.Builder(this, notificationChannel.getId()).build());
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int m, int n) {
        // onStart runs first, so the foreground setup also happens for the stop action.
        onStart(intent, n);
        try {
            String stringExtra = StringDecoder.decode("");
            // A null intent makes getAction throw inside the try; the exception is caught and
            // logged, and no overlay is shown.
            if (stringExtra.equals(intent.getAction())) {
                removeOverlay();
                stopSelf();
                return START_STICKY;
            }

            if (receiver == null) {
                registerReceiver(receiver = new ServiceReceiver(this),
                        new IntentFilter(StringDecoder.decode("")));
            }

            windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
            // Starts at 2003. Below API 23, or with overlay permission, it becomes
            // TYPE_SYSTEM_ALERT; otherwise it becomes 2005. On API 26 and above the
            // application-overlay type replaces either choice.
            int i = 2003;
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(CleanApp.instance)) {
                i = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                i = 2005;
            }

            if (Build.VERSION.SDK_INT >= 26) {
                i = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }

            // A full-screen translucent window. FLAG_NOT_TOUCH_MODAL passes touches outside it to
            // the windows behind. Without FLAG_NOT_FOCUSABLE the view can take key focus, so onKey
            // receives keys.
            overlayParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    i,
                    (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL),
                    PixelFormat.TRANSLUCENT);

            overlayParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            showOverlay();
        } catch (Exception e) {
            Analytics.logError(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return Service.START_STICKY;
    }

    /**
     * EventBus calls this on the main thread by its method-name convention; it drops foreground
     * state but leaves the service and the overlay in place.
     */
    public void onEventMainThread(ServiceStopEvent e) {
        this.stopForeground(true);
    }

    public final void showOverlay() {
        ArrayList<LockedAppItem> apps = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with no parent because the WindowManager, not a view group, hosts it.
        overlayView = inflater.inflate(R.layout.ah, null);
        // The focus settings let the overlay receive the back key in onKey.
        overlayView.setOnKeyListener(this);
        overlayView.setFocusable(true);
        overlayView.setFocusableInTouchMode(true);

        // The view is added before the list is filled, so an exception in the try below leaves the
        // overlay shown without a list adapter.
        windowManager.addView(overlayView, overlayParams);

        try {
            SharedPreferences prefs = getSharedPreferences(StringDecoder.decode(""), MODE_PRIVATE);
            String string = prefs.getString(StringDecoder.decode(""), "");
            // Each piece becomes one list row; when nothing is stored, the default still splits
            // into a single piece.
            String[] array = string.split(StringDecoder.decode(""));
            for (String str : array) {
                Map<String, String> map = parseEntry(this, str);
                String key = map.get(StringDecoder.decode(""));
                String desc = map.get(StringDecoder.decode(""));
                String count = map.get(StringDecoder.decode(""));
                String packageName = map.get(StringDecoder.decode(""));

                Drawable d = null;
                // The icon stays null when the package field is absent or empty, or when the
                // package is not installed.
                if (packageName != null && !packageName.equals("")) {
                    PackageManager pm = getPackageManager();
                    ApplicationInfo appInfo;
                    try {
                        appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        d = pm.getApplicationIcon(appInfo);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                String pkg = map.get(StringDecoder.decode(""));
                apps.add(new LockedAppItem(key, desc, count, str, d, true, pkg));
            }
            // Entries are cleared once read, so each saved set is shown once.
            clearSavedEntries();
            AppSearchAdapter adapter = new AppSearchAdapter(this, R.layout.fk, apps);
            ListView listView = overlayView.findViewById(R.id.j3);
            // A cache colour hint of 0 is transparent, so the translucent window shows through
            // while the list scrolls.
            listView.setCacheColorHint(0);
            listView.setAdapter(adapter);

            overlayView.findViewById(R.id.kf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the same preferences file read above, then removes the overlay and
                    // stops the service.
                    prefs.edit().clear().apply();
                    removeOverlay();
                    stopSelf();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void clearSavedEntries() {
        getSharedPreferences(StringDecoder.decode(""),
                MODE_PRIVATE).edit().clear().apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 26) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            this.stopForeground(true);
        }
        // Exceptions from unregistering are ignored, so the stored entries below are still
        // cleared.
        if (receiver != null) {
            try {
                this.unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
            }
        }
        clearSavedEntries();
    }

    public void removeOverlay() {
        try {
            // removeView throws if the view was never added or was already removed; ignoring that
            // lets several paths call this.
            windowManager.removeView(overlayView);
        } catch (Exception e) {
        }
    }


    /**
     * Keeps the text after the last occurrence of a decoded marker, or the whole entry when that
     * marker is absent, since lastIndexOf gives -1. It strips a second marker, splits on a third,
     * and maps up to four fields; a field missing from the split keeps the R.string.a22
     * placeholder.
     */
    public static Map<String, String> parseEntry(Context context, String entry) {
        String str = entry.substring(entry.lastIndexOf(StringDecoder.decode("")) + 1);
        Map<String, String> map = new HashMap<>();
        String[] split = str.replace(StringDecoder.decode(""), "").split(StringDecoder.decode(""));
        String noContent = context.getString(R.string.a22);
        String appName = noContent;
        String appLabel = noContent;
        String entryTitle = noContent;
        if (split[0] != null) {
            noContent = split[0];
        }
        if (split.length > 1 && split[1] != null) {
            appName = split[1].replace(StringDecoder.decode(""), StringDecoder.decode(""));
            // When the decoded prefix matches, exactly one leading character is removed.
            if (appName.startsWith(StringDecoder.decode(""))) {
                appName = appName.substring(1);
            }
        }
        if (split.length > 2 && split[2] != null) {
            map.put(StringDecoder.decode(""), split[2]);
            // The label replaces the placeholder only when StorageUtils returns a non-empty
            // string; the raw third field is also stored under its own key above.
            String s = StorageUtils.getAppLabel(context, split[2]);
            if (!"".equals(s)) {
                appLabel = s;
            }
        }
        if (split.length > 3 && split[3] != null) {
            entryTitle = split[3];
        }
        map.put(StringDecoder.decode(""), noContent);
        map.put(StringDecoder.decode(""), appName);
        map.put(StringDecoder.decode(""), appLabel);
        map.put(StringDecoder.decode(""), entryTitle);
        return map;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back removes the overlay and stops the service; returning true consumes every key for
        // this view, back or not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeOverlay();
            stopSelf();
        }
        return true;
    }


    public static class ServiceReceiver extends BroadcastReceiver {
        /**
         * A weak reference, so the static receiver does not keep a destroyed service alive.
         */
        public final WeakReference<ResentService> serviceRef;

        public ServiceReceiver(ResentService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ResentService service = serviceRef.get();
            // Once the service has been collected, broadcasts are ignored.
            if (service == null) {
                return;
            }
            String actionClear = StringDecoder.decode("");
            // This action is ignored; only the second decoded action removes the overlay, and the
            // service keeps running after it.
            if (actionClear.equals(intent.getAction())) {
                return;
            }
            String s = StringDecoder.decode("");
            if (s.equals(intent.getAction())) {
                service.removeOverlay();
            }
        }
    }
}
