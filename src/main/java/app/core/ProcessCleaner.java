/*
 * Kills background processes and services of other apps and reports how many were killed and
 * roughly how much memory was freed. A single instance, made by getInstance, registers a broadcast
 * receiver and subscribes itself to the default EventBus, whose events drive cleanProcesses and
 * the follow-up messages. cleanProcesses fills the static killedCount and freedBytes, which the
 * ResultEvent handler later reads to build its text, so that handler reports the most recent run.
 * While cleaning is enabled, a run started within 20 seconds of the previous one kills nothing and
 * only reports.
 */
package app.core;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import de.greenrobot.event.EventBus;

public class ProcessCleaner {
    /**
     * Set once by getInstance; static so every caller shares one registered receiver and one
     * EventBus subscription.
     */
    public static ProcessCleaner instance = null;
    /**
     * Application from the constructor, used by the handlers for system services, resources and
     * toasts.
     */
    public static Application app = null;
    /**
     * Text from the last postMessage run, kept so a later broadcast can show it once as a toast.
     */
    public String pendingMessage = null;
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Exceptions from this preference lookup are caught here so the pending-message check
            // below still runs.
            try {
                if (StringDecoder.decode("").equals(action)) {
                    CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On the matching action, a waiting message is shown once and then cleared, so a
            // repeat broadcast shows nothing until a new run stores text.
            if (StringDecoder.decode("").equals(action)) {
                if (pendingMessage != null) {
                    AppHelper.showToast(app, pendingMessage, Toast.LENGTH_SHORT);
                    pendingMessage = null;
                }
            }
        }
    };
    public final ActivityManager activityManager;
    /**
     * Totals of the latest cleanProcesses run: reset to zero at its start and read later by the
     * ResultEvent handler.
     */
    public static int killedCount;
    public static long freedBytes;
    /**
     * Wall-clock time at which the last run finished its kill loops; 0 means no run yet, which
     * turns the 20-second guard off.
     */
    public static long lastCleanTime;

    public ProcessCleaner(Application appKey) {
        ProcessCleaner.app = appKey;
        // If this lookup yields null, cleanProcesses skips both kill loops and posts nothing.
        activityManager = (ActivityManager) appKey.getSystemService(StringDecoder.decode(""));
        final IntentFilter filter = new IntentFilter();

        filter.addAction(StringDecoder.decode(""));

        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        // Priority 1000 places this receiver ahead of lower-priority receivers of ordered
        // broadcasts for these actions.
        filter.setPriority(1000);
        app.registerReceiver(actionReceiver, filter);
        // Registration routes posted events to the onEvent methods below; the check avoids
        // registering the same object twice.
        boolean registered = EventBus.getDefault().isRegistered(this);
        StringDecoder.decode("");
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The unsynchronized first check skips the lock once instance is set; the second check inside
     * the lock stops two threads both constructing. The appKey of later calls is ignored.
     */
    public static ProcessCleaner getInstance(Application appKey) {
        if (instance == null) {
            synchronized (ProcessCleaner.class) {
                if (instance == null) {
                    instance = new ProcessCleaner(appKey);
                }
            }
        }
        return instance;
    }

    /**
     * countFreed turns on counting, memory summing and reporting; skipForegroundCheck skips the
     * foreground lookup; postMessage picks TagHolder text over a ResultEvent; reason travels only
     * on the early-return ResultEvent. Any exception ends the run silently.
     */
    public void cleanProcesses(final boolean countFreed, boolean skipForegroundCheck, final boolean postMessage, final int reason) {
        try {
            ProcessCleaner.killedCount = 0;
            ProcessCleaner.freedBytes = 0;
            final Resources resources = ActivityThread.currentApplication().getResources();
            // Example: with cleaning enabled and the last run 5 seconds ago, the run returns here
            // with killedCount already 0, so a posted ResultEvent is formatted as the R.string.pr
            // text.
            if (CleanApp.isEnabled() && ProcessCleaner.lastCleanTime != 0L && System.currentTimeMillis() - ProcessCleaner.lastCleanTime < 20000L) {
                if (countFreed) {
                    if (postMessage) {
                        EventBus.getDefault().post(new TagHolder(resources.getString(R.string.pr)));
                    } else {
                        final ResultEvent event = new ResultEvent();
                        event.reason = reason;
                        EventBus.getDefault().post(event);
                    }
                }
                return;
            }
            final HashSet<String> hashSet = new HashSet<String>();
            hashSet.clear();
            if (activityManager != null) {
                CleanApp.instance.getApplicationContext();
                // The whitelist plus the protected packages form the skip set used by both loops
                // below.
                final Set<String> copy = TaskCleaner.copyWhitelist();
                copy.addAll(TaskCleaner.getProtectedPackages(CleanApp.instance.getApplicationContext()));
                final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                final PackageManager packageManager = CleanApp.instance
                    .getApplicationContext().getPackageManager();
                if (!skipForegroundCheck) {
                    try {
                        StorageUtils.getForegroundPackage(ProcessCleaner.app);
                    } catch (Exception exception) {
                    }
                }
                final Iterator<ActivityManager.RunningAppProcessInfo> iterator1 = runningAppProcesses.iterator();
                while (iterator1.hasNext()) {
                    final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = iterator1.next();
                    final int pid = runningAppProcessInfo.pid;
                    final String processName = runningAppProcessInfo.processName;
                    // Process names are treated as package names: empty names, names containing
                    // the decoded marker and skip-set entries are left running.
                    if (TextUtils.isEmpty(processName) || processName
                        .contains(StringDecoder.decode("")) || copy.contains(processName)) {
                        continue;
                    }
                    // A process name that does not resolve to an installed app keeps an empty
                    // label and is neither counted nor killed.
                    String loadLabel = "";
                    try {
                        final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(processName, 0);
                        loadLabel = applicationInfo.loadLabel(packageManager).toString();
                    } catch (Exception exception2) {
                    }
                    if (loadLabel.length() > 0) {
                        // Labels recorded here let the service loop skip apps this loop already
                        // counted and killed.
                        hashSet.add(loadLabel);
                        if (countFreed) {
                            // freedBytes sums the PSS that DeviceUtils reports for each killed
                            // pid; killedCount rises by one per kill.
                            ProcessCleaner.freedBytes += DeviceUtils.getProcessPss(CleanApp.instance.getApplicationContext(), pid);
                            ProcessCleaner.killedCount += 1;
                        }
                        activityManager.killBackgroundProcesses(processName);
                    }
                }
                // Integer.MAX_VALUE asks for every running service the system will report.
                final List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
                final Iterator<ActivityManager.RunningServiceInfo> iterator2 = runningServices.iterator();
                while (iterator2.hasNext()) {
                    final int pid;
                    final ActivityManager.RunningServiceInfo runningServiceInfo = iterator2.next();
                    pid = runningServiceInfo.pid;
                    final String packageName = runningServiceInfo.service.getPackageName();
                    // An unresolvable service package throws NameNotFoundException, which is
                    // printed, and that service is skipped.
                    try {
                        final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                        if (packageName.length() != 0 && !packageName.contains(StringDecoder.decode("")) && !copy.contains(packageName)) {
                            String charSequence = "";
                            try {
                                charSequence = applicationInfo.loadLabel(packageManager).toString();
                            } catch (Exception exception3) {
                            }
                            // Example: if the process loop already killed an app with this label,
                            // its services are skipped here, so the app is counted once.
                            if (charSequence.length() > 0 && !hashSet.contains(charSequence)) {
                                hashSet.add(charSequence);
                                if (countFreed) {
                                    ProcessCleaner.freedBytes += DeviceUtils.getProcessPss(CleanApp.instance.getApplicationContext(), pid);
                                    ProcessCleaner.killedCount += 1;
                                }
                                activityManager.killBackgroundProcesses(packageName);
                            }
                        }
                    }
                    catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.printStackTrace();
                    }
                }
                // Stamped only after both loops finish, so a run that throws earlier or has no
                // ActivityManager does not start the 20-second guard.
                ProcessCleaner.lastCleanTime = System.currentTimeMillis();
                // Without countFreed the run is silent: nothing is posted and pendingMessage is
                // unchanged.
                if (!countFreed) {
                    return;
                }
                if (postMessage) {
                    String string = null;
                    if (ProcessCleaner.killedCount != 0) {
                        // Example: freedBytes of 52428800 gives 50 MB; with freedBytes 0 and 3
                        // kills, a draw of 256 gives (1280 * 3) / 1024 = 3 MB.
                        final long freed = ProcessCleaner.freedBytes;
                        // without a measured size, estimate roughly 1 to 1.5 MB per killed process
                        final int megabytes = freed == 0L
                            ? (new Random().nextInt(513) + 1024) * ProcessCleaner.killedCount / 1024
                            : (int) freed / 1024 / 1024;
                        string = resources.getString(R.string.a8w, String.valueOf(ProcessCleaner.killedCount), String.valueOf(megabytes));
                    }
                    else {
                        string = resources.getString(R.string.pr);
                    }
                    // Kept so the broadcast receiver can later show the same text as a toast.
                    this.pendingMessage = string;
                    EventBus.getDefault().post(new TagHolder(string));
                }
                else {
                    // With postMessage off, the totals go out as a ResultEvent for the main-thread
                    // handler to format, but only while cleaning is enabled.
                    if (CleanApp.isEnabled()) {
                        EventBus.getDefault().post(new ResultEvent());
                    }
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * The onEventAsync naming makes EventBus run this off the main thread, so the process killing
     * and the 50 ms sleep do not block the UI.
     */
    public void onEventAsync(final CleanEvent event) {
        if (CleanApp.isEnabled()) {
            CleanApp.busy = true;
            CleanApp.lastRunTime = System.currentTimeMillis();
            try {
                Objects.requireNonNull(event);
                // Counted run without toast text; the ResultEvent posted next carries reason 0, so
                // its handler sends the totals on as a TextEvent rather than a toast.
                this.cleanProcesses(true, false, false, 0);
                final ResultEvent event2 = new ResultEvent();
                event2.reason = 0;
                EventBus.getDefault().post(event2);
                long availableMemory = DeviceUtils.getAvailableMemory(ProcessCleaner.app);
                final long totalMemory = DeviceUtils.getTotalMemory();
                // Used memory is total minus available; example: total 6000 and available 2000
                // post LongPair(4000, 6000), used first.
                availableMemory = totalMemory - availableMemory;
                EventBus.getDefault().post(new LongPair(availableMemory, totalMemory));
                CleanApp.busy = false;
                SystemClock.sleep(50L);
            }
            catch (Exception ex) {}
        }
        else {
            // When cleaning is disabled, this empty event makes the handler below post the
            // R.string.pr text instead of a result.
            EventBus.getDefault().post(new EmptyHolderBase());
        }
    }

    /**
     * Runs on the main thread by EventBus's naming convention and turns the empty event into a
     * TextEvent carrying the R.string.pr text.
     */
    public void onEventMainThread(final EmptyHolderBase eventEmpty) {
        final String string = ProcessCleaner.app.getResources().getString(R.string.pr);
        final TextEvent event = new TextEvent();
        event.text = string;
        EventBus.getDefault().post(event);
    }

    /**
     * Formats the static totals of the latest run: reason 0 forwards the text as a TextEvent, any
     * other reason shows it as a toast; ValueHolder3(0) is posted in both cases.
     */
    public void onEventMainThread(final ResultEvent event) {
        final int reason = event.reason;
        String str = null;
        final Resources resources = ProcessCleaner.app.getResources();
        if (ProcessCleaner.killedCount != 0) {
            final long freed = ProcessCleaner.freedBytes;
            // without a measured size, estimate roughly 1 to 1.5 MB per killed process
            final int megabytes = freed == 0L
                ? (new Random().nextInt(513) + 1024) * ProcessCleaner.killedCount / 1024
                : (int) freed / 1024 / 1024;
            str = resources.getString(R.string.a8w, String.valueOf(ProcessCleaner.killedCount), String.valueOf(megabytes));
        }
        else {
            str = resources.getString(R.string.pr);
        }
        if (reason == 0) {
            final TextEvent event2 = new TextEvent();
            event2.text = str;
            EventBus.getDefault().post(event2);
        }
        else {
            AppHelper.showToast(app, str, Toast.LENGTH_SHORT);
        }
        EventBus.getDefault().post(new ValueHolder3(0));
    }

    /**
     * Runs off the main thread, loads the boostable app list, then forwards the event text wrapped
     * in a TextHolder2.
     */
    public void onEventAsync(final TextEvent eventText) {
        final TextHolder2 textHolder2 = new TextHolder2();
        textHolder2.text = eventText.text;
        final int defaultDelay = BatterySaverActivity.DEFAULT_DELAY;
        ((ArrayList) BatterySaverActivity.loadBoostableApps(app, 0)).size();
        EventBus.getDefault().post(textHolder2);
    }

    /**
     * An EmptyHolderA starts a counted run whose result is posted as TagHolder text and kept for
     * the toast broadcast.
     */
    public void onEventAsync(final EmptyHolderA event) {
        this.cleanProcesses(true, false, true, 0);
    }
}
