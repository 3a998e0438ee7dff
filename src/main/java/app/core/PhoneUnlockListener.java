/*
 * Watches screen, charging and call state for the whole process, and decides when to show an
 * unlock boost screen or a charge reminder. getInstance creates one listener on the application
 * context. Its constructor registers ScreenStateReceiver for seven actions, and listens for call
 * state only when a permission is granted. Screen-off events record lastBoostTime, and the branch
 * that clears screenOff calls tryBoost. tryBoost offers a charge reminder first, otherwise calls
 * showUnlockBoost, then resets lastBoostTime so the next try needs a fresh screen-off. Call state
 * lives in the static inCall flag, which the receiver reads to stay quiet during calls.
 */
package app.core;

import androidx.core.content.ContextCompat;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;
import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;
import com.ns.phone.boost.cleaner.app.autoboost.UnLockBoostActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import de.greenrobot.event.EventBus;

public class PhoneUnlockListener extends PhoneStateListener {
    /**
     * Wall-clock time of the latest screen-off event.
     */
    public long screenOffTime;
    /**
     * Starts as true and is updated from the charging-related broadcasts.
     */
    public boolean charging = true;
    /**
     * True from a screen-off event until the branch that clears it runs; stops repeated screen-off
     * events from moving lastBoostTime.
     */
    public boolean screenOff = false;
    public static PhoneUnlockListener instance = null;
    /**
     * Set by onCallStateChanged; true while ringing or off-hook.
     */
    public static boolean inCall = false;
    public final Context appContext;
    // Time the screen went off; Long.MAX_VALUE once a boost has been attempted.
    public static long lastBoostTime = Long.MAX_VALUE;

    public PhoneUnlockListener(Context ctx) {
        this.appContext = ctx;
        charging = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        // Highest priority, so this receiver is asked first among ordered-broadcast receivers for
        // the same actions.
        filter.setPriority(Integer.MAX_VALUE);
        appContext.registerReceiver(new ScreenStateReceiver(), filter);
        final String perm = StringDecoder.decode("");
        // Without the permission no call listener is added, so inCall stays false.
        final boolean granted = ContextCompat.checkSelfPermission(ctx, perm)
                == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService
                    (StringDecoder.decode(""));
            tm.listen(PhoneUnlockListener.this, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Lazily creates the single listener. The application context is passed so the static instance
     * holds no activity.
     */
    public static PhoneUnlockListener getInstance(Context ctx) {
        if (instance == null) {
            synchronized (PhoneUnlockListener.class) {
                if (instance == null) {
                    Context app = ctx.getApplicationContext();
                    instance = new PhoneUnlockListener(app);
                }
            }
        }
        return instance;
    }

    /**
     * Runs its checks in order and returns false at the first one that fails. true only means the
     * display was scheduled, not that it appeared.
     */
    public static boolean showUnlockBoost(Context ctx) {
        long now = System.currentTimeMillis();
        long idleTimeToShow = RemoteConfig.getInstance().pollIntervalMs.getValue();
        long interval = RemoteConfig.getInstance().sessionTimeoutMs.getValue();
        int maxLimit = RemoteConfig.getInstance().getMaxRetries();

        SharedPreferences pref = CleanApp.getPrefs();

        int lastDay = pref.getInt(StringDecoder.decode(""), -1);

        int currentDay = MessagingUtils.getCurrentDayOfYear();
        int displayedCount = 0;
        // On a new day only the day is stored and the count is taken as 0. The stored count is
        // read only on the same day, and this method never writes it.
        if (currentDay != lastDay) {
            pref.edit().putInt(StringDecoder.decode(""), currentDay).apply();
        } else {
            displayedCount = pref.getInt(StringDecoder.decode(""), 0);
        }
        if (!DeviceUtils.isFlagEnabled()) {
            return false;
        }

        // Check if the time difference exceeds the threshold.
        long diff = now - lastBoostTime;
        // After tryBoost, lastBoostTime is Long.MAX_VALUE, so diff is negative and this returns
        // false until another screen-off. Example: screen off at 1,000 and now 61,000 gives diff
        // 60,000, which must reach pollIntervalMs.
        if (diff < idleTimeToShow) {
            return false;
        }

        long lastShownTime = pref.getLong(StringDecoder.decode(""), 0);
        // Enforces a minimum gap since the stored last-shown time; this method only reads that
        // time and never stores it.
        if (now - lastShownTime < interval) {
            return false;
        }

        if (displayedCount >= maxLimit) {
            return false;
        }

        // A boost is never shown while either charge screen is active.
        if (ChargeWatcherActivity.active) {
            return false;
        }

        if (ChargeMonitorActivity.active) {
            return false;
        }

        final Context context = ctx;
        // A Handler built without a looper uses the calling thread's looper, so this must run on a
        // thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With overlay permission, a panel window is added through the WindowManager;
                // otherwise a full activity is started.
                if (PrefsHelper2.hasOverlayPermission(context)) {
                    SplashAdInflater panel = new SplashAdInflater();
                    if (!panel.added) {
                        panel.windowManager.addView(panel.view, panel.layoutParams);
                        panel.added = true;
                    }
                    return;
                }
                Intent mainIntent = new Intent(context, UnLockBoostActivity.class);
                // NEW_TASK is needed because context may not be an activity; CLEAR_TOP drops any
                // activities above an existing instance.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);

            }
        }, 1000);
        return true;
    }

    /**
     * Collects every package whose activity resolves the decoded intent. Returns true only when
     * the first entry in the running process list has one of those names.
     */
    public static boolean isAppInForeground(Context ctx) {
        Intent launcherIntent = new Intent(StringDecoder.decode(""));

        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> packageNames = pm.queryIntentActivities(
                launcherIntent, 0);
        List<String> whiteList = new ArrayList<String>();
        for (ResolveInfo info : packageNames) {
            String pack = info.activityInfo.packageName;
            whiteList.add(pack);
        }
        ActivityManager am = (ActivityManager) ctx
                .getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> tasks = am
                    .getRunningAppProcesses();
        // No process information counts as false.
        if (tasks == null || tasks.size() == 0) {
            return false;
        }
        return whiteList.contains(tasks.get(0).processName);
    }

    /**
     * Idle clears inCall; ringing and off-hook set it, and ringing also sends a broadcast.
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                inCall = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                inCall = true;
                appContext.sendBroadcast(new Intent(StringDecoder.decode("")));
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                inCall = true;
                break;
        }
    }

    /**
     * Branches are checked in order and only the first matching action runs.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            CleanApp app = CleanApp.instance;
            if (StringDecoder.decode("").equals(action)) {
                EventBus.getDefault().post(new FlagHolder2(false));
                // Only go on while the session is enabled, no launcher is in front and no call is active.
                BoostManager session = BoostManager.instance;
                if (session == null || !session.enabled || isAppInForeground(appContext) || inCall) {
                    return;
                }
                // The broadcast is sent only when the app is running and auto boost is on.
                if (DeviceUtils.isAppRunning(appContext) && app.autoBoostEnabled) {
                    Intent i = new Intent(StringDecoder.decode(""));
                    appContext.sendBroadcast(i);
                } else {
                    DeviceUtils.isDisabled();
                }
            } else if (StringDecoder.decode("").equals(action)) {
                screenOff = false;
                Objects.requireNonNull(CleanApp.instance);
                DeviceUtils.isDisabled();
                tryBoost(PhoneUnlockListener.this);
            } else if (StringDecoder.decode("").equals(action)) {
                // lastBoostTime takes only the first screen-off of a run, so a later off event
                // before the screen comes back does not restart the idle timer.
                screenOffTime = System.currentTimeMillis();

                if (!screenOff) {
                    lastBoostTime = screenOffTime;
                }

                screenOff = true;

                EventBus.getDefault().post(new FlagHolder2(true));
            } else if (StringDecoder.decode("").equals(action)) {
                charging = intent.getBooleanExtra(StringDecoder.decode(""), false);
                if (!charging) {
                    appContext.sendBroadcast(new Intent(StringDecoder.decode("")));
                }
            } else if (StringDecoder.decode("").equals(action)) {
                charging = intent.getBooleanExtra(StringDecoder.decode(""), false);
                if (!charging) {
                    appContext.sendBroadcast(new Intent(StringDecoder.decode("")));
                }
            } else if (StringDecoder.decode("").equals(action)) {
                charging = intent.getBooleanExtra(StringDecoder.decode(""), false);
                if (!charging) {
                    Objects.requireNonNull(app);
                }
            } else if (StringDecoder.decode("").equals(action)) {
                // Here an integer extra of 0 counts as charging, unlike the boolean extras in the
                // branches above.
                charging = intent.getIntExtra(StringDecoder.decode(""),  0) == 0;
                if (!charging) {
                    appContext.sendBroadcast(new Intent(StringDecoder.decode("")));
                }
            }
        }
    }

    /**
     * Consults the charge reminder first, and falls back to the unlock boost only when no reminder
     * is launched or shown. Uses the current application as its context, not the listener's.
     */
    public static void tryBoost(PhoneUnlockListener listener) {
        Objects.requireNonNull(listener);
        ChargeReminder reminder = null;

        if (ChargeReminder.instance == null) {
            ChargeReminder.instance = new ChargeReminder();
        }

        reminder = ChargeReminder.instance;

        boolean shouldRemind = reminder.shouldRemind();
        if (shouldRemind) {
            if (ChargeReminder.isEnabled()) {
                reminder.launchChargeScreen(ActivityThread.currentApplication());
            } else {
                boolean showreminder = reminder.remindIfNeeded(ActivityThread.currentApplication());
                if (!showreminder) {
                    showUnlockBoost(ActivityThread.currentApplication());
                }
            }
        } else {
            showUnlockBoost(ActivityThread.currentApplication());
        }

        // Reset on every path, so showUnlockBoost refuses until the next screen-off sets a real
        // time.
        lastBoostTime = Long.MAX_VALUE;
    }
}
