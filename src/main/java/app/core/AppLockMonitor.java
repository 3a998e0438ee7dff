/*
 * Keeps a single app-lock monitor that reacts to three system broadcasts and to foreground changes
 * reported by LockServiceManager. From these it decides whether the lock service should refresh
 * its state or start the locker for a given package. init creates the instance, which registers
 * the receiver, adds itself as a listener and binds the service; getInstance blocks until that has
 * happened. The receiver and onForegroundChanged share the static shouldLock flag, lastPackage and
 * the preferences kept by PrefsHelper. Calls into the service from onForegroundChanged go through
 * lock or lockPackage, which bind instead when no service is connected.
 */
package app.core;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.locker.LockService;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;

import org.json.JSONObject;

public class AppLockMonitor implements LockServiceManager.ForegroundListener {
    /**
     * Set once by init under the class lock; getInstance waits on the class monitor until it is
     * non-null.
     */
    public static AppLockMonitor instance;
    /**
     * Static and shared beyond this class; the receiver sets it true on one broadcast and false on
     * another when any app is stored as locked.
     */
    public static boolean shouldLock = true;
    public Application application;
    /**
     * Last package onForegroundChanged acted on, used to skip repeat reports of the same package;
     * volatile so a write is seen by other threads.
     */
    public volatile String lastPackage;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                char c = '\uffff';
                int hashCode = action.hashCode();
                if (hashCode != -2128145023) {
                    if (hashCode != -1454123155) {
                        if (hashCode == 823795052 && action.equals(StringDecoder.decode(""))) {
                            c = 2;
                        }
                    } else if (action.equals(StringDecoder.decode(""))) {
                        c = 0;
                    }
                } else if (action.equals(StringDecoder.decode(""))) {
                    c = 1;
                }
                // Case 0 re-arms locking and binds the service only when the keyguard is not
                // currently locked, so no binding happens while the lock screen is showing.
                if (c == 0) {
                    AppLockMonitor.shouldLock = true;
                    KeyguardManager km = (KeyguardManager) context.getSystemService(StringDecoder.decode(""));
                    if (km != null && !km.isKeyguardLocked()) {
                        LockServiceManager.bind();
                    }
                } else if (c == 1) {
                    // Runs only when at least one app is stored as locked. If the boolean
                    // preference is on, the stored long is reset to 0 and two string preferences
                    // are cleared; shouldLock is then turned off. The service is unbound in every
                    // case 1.
                    if (((HashSet) PrefsHelper.getAllKeys(context)).size() > 0) {
                        PrefsHelper instance = PrefsHelper.instance;
                        if (instance.getBooleanRes(R.string.z8, R.bool.q)) {
                            instance.putValue(R.string.z_, (long) 0);
                            instance.prefs.edit().putString(StringDecoder.decode(""), null).apply();
                            SharedPreferences.Editor editor = instance.prefs.edit();
                            editor.putString(instance.application.getString(R.string.yz), null);
                            editor.apply();
                        }
                        AppLockMonitor.shouldLock = false;
                    }
                    LockServiceManager.unbind();
                } else if (c == 2) {
                    LockServiceManager.bind();
                }
            }
        }
    };

    /**
     * Registers for the three broadcast actions, adds itself as the foreground listener under its
     * class key and binds the service at once, so callbacks can arrive as soon as construction
     * ends.
     */
    public AppLockMonitor(Application application) {
        this.application = application;
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        this.application.registerReceiver(this.receiver, filter);
        LockServiceManager.listeners.put(AppLockMonitor.class, this);
        LockServiceManager.bind();
    }

    public static AppLockMonitor getInstance() {
        AppLockMonitor appLockMonitor;
        synchronized (AppLockMonitor.class) {
            // Loops rather than waiting once, so a wakeup with instance still null, or an
            // interrupt (which is only printed), goes back to waiting; a call before init blocks
            // until init runs on another thread.
            while (instance == null) {
                try {
                    AppLockMonitor.class.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            appLockMonitor = instance;
            Objects.requireNonNull(appLockMonitor, StringDecoder.decode(""));
        }
        return appLockMonitor;
    }

    public static void init(Application application) {
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // one stops two racing callers from both constructing; notifyAll releases threads parked
        // in getInstance.
        if (instance == null) {
            synchronized (AppLockMonitor.class) {
                if (instance == null) {
                    instance = new AppLockMonitor(application);
                    AppLockMonitor.class.notifyAll();
                }
            }
        }
    }

    /**
     * Called with the new foreground package. Empty names and this app's own package are ignored
     * and leave lastPackage unchanged. An empty locked-app key set, or a package not among those
     * keys, only refreshes the service state.
     */
    @Override
    public void onForegroundChanged(String currTopActivity) {
        PrefsHelper prefsHelper = PrefsHelper.instance;
        String storedTopPackage = prefsHelper.getStringRes(R.string.yz);
        if (!TextUtils.isEmpty(currTopActivity)) {
            if (!currTopActivity.equals(this.application.getPackageName())) {
                Set<String> lockedApps = PrefsHelper.getPrefs(this.application).getAll().keySet();
                if (lockedApps.isEmpty()) {
                    lock();
                } else if (!lockedApps.contains(currTopActivity)) {
                    lock();
                } else if (storedTopPackage == null) {
                    lockPackage(currTopActivity);
                } else {
                    // A repeat report of the same package returns before lastPackage is written,
                    // so nothing is redone.
                    String str = this.lastPackage;
                    if (str != null && str.equals(currTopActivity)) {
                        return;
                    }
                    // A match with the stored top package refreshes state with lock(), but this
                    // does not end the method; the checks below still run.
                    if (Objects.equals(currTopActivity, storedTopPackage)) {
                        lock();
                    }
                    // When the default option is on, a JSON object of package names mapped to
                    // stored millisecond times decides whether the locker is shown again.
                    if (prefsHelper.isDefaultEnabled()) {
                        String json = prefsHelper.prefs.getString(StringDecoder.decode(""), "");
                        if (json == null || json.equals("")) {
                            lockPackage(currTopActivity);
                        } else {
                            // A stored time for this package less than three minutes old skips lockPackage.
                            try {
                                long lockTime = new JSONObject(json).getLong(currTopActivity);
                                // Example: a time stored 100000 ms ago is within the 180000 ms
                                // window, so only lock() runs; one stored 200000 ms ago, or a
                                // value of 0 or less, starts the locker.
                                if (lockTime <= 0 || System.currentTimeMillis() - lockTime > 180000) {
                                    lockPackage(currTopActivity);
                                } else {
                                    lock();
                                }
                            } catch (Exception e) {
                                // A missing key or malformed JSON throws, and falls back to
                                // showing the locker.
                                lockPackage(currTopActivity);
                            }
                        }
                    } else {
                        lockPackage(currTopActivity);
                    }
                }
                this.lastPackage = currTopActivity;
            }
        }
    }

    /**
     * Refreshes the bound service's state, or binds when none is connected; the service reference
     * is read and used under the LockServiceManager class lock.
     */
    public void lock() {
        Timer timer = LockServiceManager.pollTimer;
        synchronized (LockServiceManager.class) {
            LockService lockService = LockServiceManager.lockService;
            if (lockService != null) {
                lockService.updateState();
            } else {
                LockServiceManager.bind();
            }
        }
    }

    /**
     * Same pattern as lock, but asks the connected service to start the locker for pkg; when it
     * only binds, pkg is not passed on.
     */
    public final void lockPackage(String pkg) {
        Timer timer = LockServiceManager.pollTimer;
        synchronized (LockServiceManager.class) {
            LockService lockService = LockServiceManager.lockService;
            if (lockService != null) {
                lockService.startLocker(pkg);
            } else {
                LockServiceManager.bind();
            }
        }
    }
}
