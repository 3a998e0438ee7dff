/*
 * Keeps a background cleaner service running. It wires itself into the notifier, the event bus and
 * several process-wide singletons. On creation it starts a background handler thread that compares
 * the installed version code with a stored one; when they differ, a timer asks the process booster
 * to run up to six times. It also loads persisted scan entries into four static path sets and
 * enqueues a one-shot worker. Its event handlers do three things: finish start-up once the cleaner
 * and scanner singletons exist, bind the lock service, and turn a posted list of apps into per-app
 * lists of leftover paths with their total size. onDestroy undoes the registrations, quits the
 * handler thread and cancels the timer.
 */
package com.ns.phone.boost.cleaner.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.manager.AppManager;
import com.ns.phone.boost.cleaner.persist.AppDatabase;
import com.ns.phone.boost.cleaner.persist.RulesDatabase;
import com.ns.phone.boost.cleaner.util.JNIUtil;

import app.core.Analytics;
import app.core.AppContextHolder;
import app.core.AppInfo2;
import app.core.AppLabelCache;
import app.core.BoostNotifier;
import app.core.ConfigHolder2;
import app.core.ContextHolder;
import app.core.DebugInfo;
import app.core.DeviceUtils;
import app.core.EmptyHolder4;
import de.greenrobot.event.EventBus;
import app.core.ForegroundHelper;
import app.core.InitEvent;
import app.core.InstallState;
import app.core.JunkCleaner;
import app.core.LocalStore;
import app.core.LockServiceManager;
import app.core.MessagingUtils;
import androidx.core.app.NotificationCompat;
import app.core.PersistedItem;
import app.core.PhoneUnlockListener;
import app.core.PrefsHelper2;
import app.core.ProcessBooster;
import app.core.ResidualScanner;
import app.core.RuleSet;
import app.core.RuleListHolder;
import app.core.SettingsState;
import app.core.SettingsStore;
import app.core.StorageUtils;
import app.core.StringArrayHolder;
import app.core.StringDecoder;
import app.core.TimestampHolder;
import app.core.ToggleConfig;
import app.core.ViewLogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

/**
 * A bound client gets only the plain Binder below, so all real work is driven through start
 * commands and EventBus events rather than a bound interface.
 */
public class MobileService extends Service {

    /**
     * The start handler.
     */
    public StartHandler startHandler;

    /**
     * The timer.
     */
    public Timer timer;

    /**
     * Counts PollTask runs since the timer was scheduled. StartHandler resets it to 0 before
     * scheduling. Runs 1 to 6 call the booster and run 7 cancels the timer, so there are at most
     * six boosts per schedule.
     */
    public int elapsedTicks = 0;

    /**
     * Paths that the per-package rule pass must skip. loadIgnoredPaths fills this set and the scan
     * reads it. The copy-on-write set tolerates reads while another thread adds to it.
     */
    public static final Set<String> ignoredPaths = new CopyOnWriteArraySet<>();

    public ForegroundHelper foregroundHelper;

    /**
     * Number of onCreate calls in this process. It is static, so it survives the service being
     * destroyed and recreated; the first creation logs 1.
     */
    public static int createCount = 0;

    /**
     * Returned from onBind; it adds no methods of its own.
     */
    public final Binder binder = new Binder();

    /**
     * Filled by the loader thread in onCreate with titles of persisted entries whose count is 2.
     */
    public static Set<String> residualPaths = new HashSet<String>();

    /**
     * Filled by the loader thread with titles of entries whose count is 1.
     */
    public static Set<String> cachePaths = new HashSet<String>();

    /**
     * Filled by the loader thread with titles of entries whose count is 0.
     */
    public static Set<String> junkPaths = new HashSet<String>();

    /**
     * Filled by the loader thread with titles of entries whose count is 3.
     */
    public static Set<String> apkPaths = new HashSet<String>();

    /**
     * In the shown code this is assigned only after the loader thread has added every title to the
     * four sets. Because it is volatile, a reader that sees it non-null also sees those additions.
     */
    public static volatile List<PersistedItem> scanEntries;

    /**
     * Tests whether a tag names a member of keywordSet. A null set gives false. If the tag holds
     * the decoded separator, it is split on it, and any trimmed non-empty piece found in the set
     * gives true. Otherwise the whole untrimmed tag must be in the set. For a tag "A<sep> B", "B"
     * matches but " B" does not. An empty or null tag gives false.
     */
    public final boolean matchesAny(String tag, Set<String> keywordSet) {
        if (keywordSet == null) {
            return false;
        }
        if (!TextUtils.isEmpty(tag) && tag.contains(StringDecoder.decode(""))) {
            for (String k : tag.split(StringDecoder.decode(""))) {
                if (!TextUtils.isEmpty(k) && keywordSet.contains(k.trim())) {
                    return true;
                }
            }
            return false;
        } else {
            return !TextUtils.isEmpty(tag) && keywordSet.contains(tag);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        System.currentTimeMillis();
        // Incremented before it is logged, so each log line shows which creation produced it.
        createCount++;
        Analytics
                .log(StringDecoder.decode(
                        "") + Integer.toHexString(hashCode()) + StringDecoder.decode("")
                        + createCount + StringDecoder.decode("") + android.os.Process.myPid());
        // Records the same creation count on the crash reporter, so a crash report shows how many
        // times the service was created in this process.
        FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(""), Integer.toString(createCount));

        // Set here and cleared in onDestroy, together with serviceStarted.
        CleanApp.instance.serviceRunning = true;

        // The background-priority thread owns the looper that StartHandler runs on. Message 0 does
        // the version check and message 1, sent from onDestroy, quits the looper.
        final HandlerThread ht = new HandlerThread(StringDecoder.decode(""),
                Process.THREAD_PRIORITY_BACKGROUND);
        ht.start();
        startHandler = new StartHandler(this, ht.getLooper());
        // The Application travels as msg.obj, and StartHandler casts it back before reading
        // package information.
        startHandler.obtainMessage(0, getApplication()).sendToTarget();
        Analytics.log(StringDecoder.decode("") + android.os
                .Process.myPid());

        Application application = getApplication();
        // Double-checked creation, so only one notifier is built even if two threads get here
        // together.
        if (BoostNotifier.instance == null) {
            synchronized (BoostNotifier.class) {
                if (BoostNotifier.instance == null) {
                    BoostNotifier.instance = new BoostNotifier(application);
                }
            }
        }
        BoostNotifier notifier = BoostNotifier.getInstance();
        // The notification is refreshed only when the registered service reference actually
        // changes. onDestroy sets it back to null and refreshes again.
        if (notifier.foregroundService != this) {
            notifier.foregroundService = this;
            notifier.refreshNotification();
        }

        PhoneUnlockListener.getInstance(this);
        Analytics.log(
                StringDecoder.decode("") + android
                        .os.Process.myPid());

        // Creates the helper once and caches it in the field. onDestroy clears the static
        // instance, so the next creation builds a new helper bound to the new service.
        if (ForegroundHelper.instance == null) {
            synchronized (PhoneUnlockListener.class) {
                if (ForegroundHelper.instance == null) {
                    ForegroundHelper.instance = new ForegroundHelper(this);
                }
            }
        }
        foregroundHelper = ForegroundHelper.instance;
        // Lazily creates the config singleton the same double-checked way.
        if (ConfigHolder2.instance == null) {
            synchronized (ConfigHolder2.class) {
                if (ConfigHolder2.instance == null) {
                    ConfigHolder2.instance = new ConfigHolder2();
                }
            }
        }
        Context context2 = CleanApp.instance.getApplicationContext();
        // ContextHolder is built from the application context rather than this service, so it does
        // not hold the service itself.
        if (ContextHolder.instance == null) {
            synchronized (ContextHolder.class) {
                if (ContextHolder.instance == null) {
                    ContextHolder.instance = new ContextHolder(context2);
                }
            }
        }

        // EventBus throws if the same subscriber registers twice, hence the check. Registration is
        // what lets the onEventMainThread and onEventAsync methods below receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Analytics.log(StringDecoder.decode("") + android.os
                .Process.myPid());

        PrefsHelper2.storePreferenceWithBackup(
                CleanApp.instance,
                StringDecoder.decode(""),
                Boolean.FALSE);

        // Reads every persisted entry off the main thread and files each title into one of the
        // four static sets by its count (0 junk, 1 cache, 2 residual, 3 apk). Entries with any
        // other count are skipped.
        new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                List<PersistedItem> it = AppDatabase.getInstance().getEntryDao().getAll();
                for (PersistedItem e : it) {
                    switch (e.count) {
                        case 0:
                            junkPaths.add(e.title);
                            continue;
                        case 1:
                            cachePaths.add(e.title);
                            continue;
                        case 2:
                            residualPaths.add(e.title);
                            continue;
                        case 3:
                            apkPaths.add(e.title);
                            continue;
                    }
                    continue;
                }
                // Published last, so the list appears only once the sets are filled.
                scanEntries = it;
            }
        }.start();

        SharedPreferences sp = CleanApp.getPrefs();
        // The stored flag toggles on every creation. If it is absent or true, false is written; if
        // it is false, true is written. Trace: the first creation reads the default true and
        // writes false, the second reads false and writes true, and the third writes false again.
        boolean isFirstRun = sp.getBoolean(StringDecoder.decode(""), true);
        if (isFirstRun) {
            sp.edit().putBoolean(StringDecoder.decode(""), false).apply();
        } else {
            sp.edit().putBoolean(StringDecoder.decode(""), true).apply();
        }

        Analytics.log(StringDecoder.decode("") + android.os
                .Process.myPid());

        // Cancels earlier work carrying the decoded tag before enqueuing a fresh one-time KLWorker
        // request. That request is built without a tag in this method.
        WorkManager.getInstance(this).cancelAllWorkByTag(StringDecoder.decode(""));

        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(KLWorker.class).build();
        WorkManager.getInstance(this).enqueue(work);

        Analytics.log(StringDecoder.decode(
                "") + Integer.toHexString(hashCode()) + StringDecoder.decode("")
                + createCount + StringDecoder.decode("") + android.os.Process.myPid());
    }

    @Override
    public void onDestroy() {
        // Detaches from the notifier first, so the refreshed notification no longer refers to a
        // service that is going away.
        BoostNotifier notifier = BoostNotifier.getInstance();
        if (notifier.foregroundService != null) {
            notifier.foregroundService = null;
            notifier.refreshNotification();
        }

        FirebaseCrashlytics.getInstance().log(StringDecoder.decode("") + Integer
                .toHexString(hashCode())
                + StringDecoder.decode("") + System.currentTimeMillis());

        // Both flags are cleared, so the application object sees the service as neither started
        // nor running.
        CleanApp.instance.serviceStarted = false;
        CleanApp.instance.serviceRunning = false;

        // Message 1 makes the handler call quitSafely, which lets messages already due finish
        // before the thread ends.
        startHandler.sendEmptyMessage(1);

        // Clears the static helper so a later onCreate creates a new one instead of reusing one
        // tied to this destroyed instance.
        if (foregroundHelper != null) {
            ForegroundHelper.instance = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Passing true also removes the notification posted by startForeground in onStart.
        stopForeground(true);
        super.onDestroy();
        String processName = CleanApp.processName;
        Analytics
                .log(
                        StringDecoder.decode(
                                "") + "true" + StringDecoder.decode("") + android.os.Process.myPid());
        // The timer exists only if the version check found a changed version code. Cancelling it
        // stops any PollTask runs still pending.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A null intent, which a START_STICKY restart may deliver, counts as false.
        boolean fromStart = intent != null
                ? intent.getBooleanExtra(StringDecoder.decode(""), false) : false;

        final String tag = StringDecoder.decode(
                "") + Integer.toHexString(hashCode())
                + StringDecoder.decode("") + fromStart
                + StringDecoder.decode("") + startId + StringDecoder.decode("") + android.os.Process.myPid();
        Analytics.log(tag);

        // Foreground promotion happens only when the start intent asks for it and the device is
        // API 26 or higher, where notification channels exist.
        if (fromStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Analytics.log(StringDecoder.decode("") + android.os.Process.myPid());
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    StringDecoder.decode(""));
            // The channel id is the package name plus "1". Creating a channel that already exists
            // just updates it, so repeated starts reuse the same channel.
            String id = getPackageName() + "1";
            String label = getString(R.string.wj);
            NotificationChannel foregroundChannel = new NotificationChannel(
                    id, label, NotificationManager.IMPORTANCE_LOW);
            foregroundChannel.setShowBadge(false);
            // The system service lookup may return null. Without a manager the channel is not
            // created, but startForeground is still called.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(foregroundChannel);
            }
            Analytics.log(StringDecoder.decode(""));
            Notification notification = new NotificationCompat.Builder(this, foregroundChannel.getId()).build();
            // Uses notification id 1 with an empty low-importance notification built on the
            // channel above.
            startForeground(1, notification);
        }
    }

    /**
     * The Class StartHandler.
     */
    public static class StartHandler extends Handler {

        /**
         * The service reference.
         */
        public final WeakReference<MobileService> serviceRef;

        /**
         * Instantiates a new start handler.
         *
         * @param fr the service
         * @param looper the looper
         */
        public StartHandler(final MobileService fr, final Looper looper) {
            // Runs on the background looper passed in by onCreate, not on the main thread.
            super(looper);
            // A weak reference, so a message still queued does not keep a destroyed service from
            // being collected.
            serviceRef = new WeakReference<>(fr);
        }

        @Override
        public void handleMessage(final Message msg) {
            // Message 0 compares the version code stored in preferences (default 0) with the
            // installed package's versionCode.
            switch (msg.what) {
                case 0:
                    final Context appCtx =
                            (Application) msg.obj;
                    System.currentTimeMillis();

                    int lastUpdatedVersion;

                    // Despite the names, this local holds the stored value and lastUpdatedVersion
                    // holds the installed one.
                    int currUpdatedVersion = CleanApp.getPrefs()
                            .getInt(StringDecoder
                                    .decode(""), 0);

                    try {
                        PackageInfo packageInfo =
                                appCtx.getPackageManager().getPackageInfo(appCtx.getPackageName(),
                                        0);
                        lastUpdatedVersion = packageInfo.versionCode;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If package lookup fails, the installed code is treated as 0. A stored 0
                        // then means no change is seen.
                        lastUpdatedVersion = 0;
                    }

                    // When the two codes differ, the service starts boosting and the installed
                    // code is stored, so later creations with the same version skip this. Example:
                    // stored 0 and installed 42 start the timer and store 42; the next creation
                    // sees 42 == 42 and does nothing.
                    if (lastUpdatedVersion != currUpdatedVersion) {
                        final MobileService fr = serviceRef.get();
                        if (null != fr) {
                            // The tick counter is reset before scheduling, so the task always gets
                            // its full six runs.
                            fr.elapsedTicks = 0;
                            fr.timer = new Timer();
                            // The first run comes after 1 s and then every 2 s, so boosts happen
                            // at roughly 1, 3, 5, 7, 9 and 11 s, and the timer cancels itself at
                            // about 13 s.
                            fr.timer.schedule(fr.new PollTask(),
                                    1000, 2000);
                        }
                        // Preferences are updated even when the service has already been
                        // collected, in which case no polling happens for this version.
                        CleanApp.getPrefs().edit()
                                .putInt(StringDecoder
                                        .decode(""), lastUpdatedVersion).apply();
                    }
                    break;
                case 1:
                    // Ends the handler thread. It is sent by onDestroy.
                    getLooper().quitSafely();
                default:
            }
        }
    }

    /**
     * Runs on the main thread after an InitEvent. It blocks on each class monitor until another
     * thread publishes the singleton and notifies on that class object. Interrupts are printed and
     * the wait repeats. After loading storage paths and starting the scanner, it posts
     * EmptyHolder4 so subscribers know both steps are done.
     */
    public void onEventMainThread(InitEvent event) {
        // waits until the cleaner instance is set
        synchronized (JunkCleaner.class) {
            while (JunkCleaner.instance == null) {
                try {
                    JunkCleaner.class.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        JunkCleaner cleaner = JunkCleaner.instance;
        Objects.requireNonNull(cleaner, StringDecoder.decode(""));
        // Storage paths are loaded before the scanner is waited for, so the cleaner's part runs
        // even if the scanner is not ready yet.
        cleaner.loadStoragePaths();

        // waits until the scanner instance is set
        synchronized (ResidualScanner.class) {
            while (ResidualScanner.instance == null) {
                try {
                    ResidualScanner.class.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        ResidualScanner scanner = ResidualScanner.instance;
        Objects.requireNonNull(scanner, StringDecoder.decode(""));
        scanner.startWatching2();

        EmptyHolder4 empty = new EmptyHolder4();
        // Posted only after both singletons exist and have been started.
        EventBus.getDefault().post(empty);
    }

    /**
     * The Class PollTask.
     */
    public class PollTask extends TimerTask {

        /**
         * Runs on the Timer's own thread and updates the enclosing service's elapsedTicks and
         * timer. Any exception is swallowed, because an exception escaping a TimerTask would end
         * the Timer thread and stop all later runs.
         */
        @Override
        public void run() {
            try {
                elapsedTicks++;
                if (elapsedTicks > 6) {
                    if (timer != null) {
                        timer.cancel();
                    }
                } else {
                    // waits until the booster instance is set
                    synchronized (ProcessBooster.class) {
                        // Blocks the timer thread until the booster singleton is published and its
                        // class object is notified. Later runs are delayed, not skipped, while it
                        // waits.
                        while (ProcessBooster.instance == null) {
                            try {
                                ProcessBooster.class.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    ProcessBooster booster = ProcessBooster.instance;
                    Objects.requireNonNull(booster, StringDecoder.decode(""));
                    booster.maybeBoost();
                }
            } catch (final Exception e) {
            }
        }
    }

    /**
     * Runs on an EventBus background thread. For each app in the posted list it uses the package
     * name as the tag and checks every history rule against it in one of three forms. It then
     * applies that package's own rules, collecting existing paths and summing their sizes. For
     * each app it posts a TimestampHolder with the total (even 0) and, when something was found, a
     * StringArrayHolder with the paths.
     */
    public void onEventAsync(RuleListHolder holder) {
        List<AppInfo2> info = holder.rules;

        Pattern pattern;
        RuleSet history = RulesDatabase.getInstance().getHistoryDao();
        List<String> ruleNames = history.getRuleNames();
        String tag;
        for (AppInfo2 info2 : info) {
            tag = info2.packageName;
            ArrayList<String> storeLists = new ArrayList<>();
            // 读取storage路径
            List<String> storage = DeviceUtils.getStoragePaths(this);

            // Rebuilt for every app: pacMap maps installed package names to their labels. Its key
            // set serves as the keyword set for matchesAny, so a rule entry whose tag names any
            // installed package counts as a keyword hit.
            Map<String, AppLabelCache> map = AppManager.getInstance().getPackageInfos();
            HashMap<String, String> pacMap = new HashMap<>(map.size());
            for (Map.Entry<String, AppLabelCache> entry : map.entrySet()) {
                String packageName = entry.getKey();
                String description = entry.getValue().getLabel();
                pacMap.put(packageName, description);
            }
            Set<String> keywordSet = pacMap.keySet();
            // Size total for the current app only. It starts again at 0 for the next app.
            long filesize = 0;

            for (String rulename : ruleNames) {
                if (TextUtils.isEmpty(rulename)) {
                    continue;
                }

                // The trimmed name is what is looked up, so rule names stored with surrounding
                // spaces still find their entries. Rules without entries are skipped.
                rulename = rulename.trim();

                List<DebugInfo> tmp = history.getRulesFor(rulename);
                if (tmp.isEmpty()) {
                    continue;
                }

                // First form: the rule name holds the decoded marker at two different positions.
                // Everything from the first marker on, with the marker removed, becomes a regex
                // searched in the package name. On a match, the text before the first marker plus
                // the package name forms a candidate under each storage root.
                if (rulename.contains(StringDecoder.decode("")) && rulename.indexOf(
                        StringDecoder.decode("")) != rulename
                        .lastIndexOf(
                                StringDecoder.decode(""))) {
                    String regex = rulename.substring(rulename.indexOf(StringDecoder.decode("")))
                            .replace(StringDecoder.decode(""), "");
                    if (Pattern.compile(regex).matcher(tag).find()) {
                        String prefix = rulename.substring(0, rulename.indexOf(StringDecoder.decode("")));
                        for (String store : storage) {
                            String path = ViewLogUtils.appendThree(ViewLogUtils.newBuilderWith(store),
                                    File.separator, prefix, tag);
                            File file = new File(path);
                            // Only candidates that exist on disk are listed, and each is measured
                            // as it is added.
                            if (file.exists()) {
                                storeLists.add(path);
                                filesize += measureSize(file);
                            }
                        }
                    }
                } else if (!rulename.contains(StringDecoder.decode(""))) {
                    boolean mactchPkArrName = false;
                    boolean isKeywordLabel;
                    Iterator<DebugInfo> iterator = tmp.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            // running out of entries clears both flags
                            isKeywordLabel = false;
                            mactchPkArrName = false;
                            break;
                        }
                        DebugInfo i = iterator.next();
                        if (rulename.contains(StringDecoder.decode(""))
                                && rulename
                                .lastIndexOf(StringDecoder.decode("")) != rulename
                                .indexOf(StringDecoder.decode(""))) {
                            isKeywordLabel = false;
                            break;
                        }

                        if (tag.equals(i.tag)) {
                            mactchPkArrName = true;
                        }

                        if (matchesAny(i.tag, keywordSet)) {
                            isKeywordLabel = true;
                            break;
                        }
                        if (TextUtils.isEmpty(i.title)) {
                            continue;
                        }
                        String labelStr = i.title.trim()
                                .toLowerCase();
                        if (!TextUtils.isEmpty(labelStr) && pacMap
                                .containsValue(labelStr)) {
                            isKeywordLabel = true;
                            break;
                        }
                    }

                    // Paths are added only when the loop ended with mactchPkArrName set and
                    // isKeywordLabel false. A root-relative path must also exist and must not be
                    // protected by another rule.
                    if (!isKeywordLabel && mactchPkArrName) {
                        for (String store : storage) {
                            String relativeStorePath = ViewLogUtils.concatStrings(store, rulename);
                            File file = new File(relativeStorePath);
                            if (!file.exists()) {
                                continue;
                            }

                            // A path is protected when some rule name that isPathPrefix relates to
                            // this rule has an entry whose tag names an installed package. The
                            // inner break stops at the first such entry, and the outer break stops
                            // at the first protecting rule.
                            boolean whiteRule = false;
                            RuleSet dao = RulesDatabase.getInstance().getHistoryDao();
                            for (String name : dao.getRuleNames()) {
                                if (!MessagingUtils.isPathPrefix(rulename, name)) {
                                    continue;
                                }
                                List<DebugInfo> whiteTmp = dao.getRulesFor(name);
                                for (DebugInfo whiteInfo : whiteTmp) {
                                    if (matchesAny(whiteInfo.tag, keywordSet)) {
                                        whiteRule = true;
                                        break;
                                    }
                                }
                                if (whiteRule) {
                                    break;
                                }
                            }

                            if (!whiteRule) {
                                storeLists.add(relativeStorePath);
                                filesize += measureSize(file);
                            }
                        }
                    }
                    continue;
                } else {
                    for (DebugInfo dbs : tmp) {

                        String tagTemp = dbs.tag.toLowerCase();
                        if (!tagTemp.equals(tag)) {
                            continue;
                        }

                        String removeTag = rulename.substring(0, rulename.indexOf(
                                StringDecoder.decode("")));

                        String extra = rulename.substring(rulename.indexOf(
                                StringDecoder.decode("")));

                        extra = extra.replace(StringDecoder.decode(""),
                                "");

                        for (String store : storage) {
                            String dirPath = ViewLogUtils.appendTwo(ViewLogUtils.newBuilderWith(store),
                                    File.separator, removeTag);

                            File file = new File(dirPath);

                            // With no separator in extra, each child's absolute path is
                            // regex-searched for the directory path followed by extra, and
                            // matching children are added whole.
                            if (!extra.contains(File.separator)) {
                                String patternText = ViewLogUtils.concatStrings(dirPath, extra);

                                File[] files = file.listFiles();
                                // listFiles returns null for a missing directory or a read error,
                                // so that root is skipped.
                                if (files == null) {
                                    continue;
                                }

                                for (File subFile : files) {
                                    pattern = Pattern.compile(patternText);
                                    if (pattern.matcher(subFile.getAbsolutePath()).find()) {

                                        storeLists.add(subFile.getAbsolutePath());
                                        filesize += measureSize(subFile);
                                    }
                                }
                            } else {
                                String fileTag =
                                        ViewLogUtils.newBuilderWith(dirPath)
                                                .append(extra.substring(0, extra.indexOf(
                                                        File.separator))).toString();

                                File[] files = file.listFiles();
                                if (files == null) {
                                    continue;
                                }

                                for (File subFile : files) {
                                    pattern = Pattern.compile(fileTag);
                                    if (pattern.matcher(subFile.getAbsolutePath()).find()) {

                                        String subEntryPath =
                                                subFile.getAbsolutePath() + extra.substring(
                                                        extra.indexOf(File.separator));
                                        File subEntry = new File(subEntryPath);

                                        if (subEntry.exists()) {
                                            storeLists.add(subEntry.getAbsolutePath());
                                            filesize += measureSize(subEntry);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 查看此包名是否需要根据规则手动删除
            tag = tag.trim();
            // Second pass: rules stored for this exact package in the rules database, checked
            // against every storage root.
            List<SettingsState> items = RulesDatabase.getInstance().getRuleDao()
                    .findByPackage(tag);
            if (null != items) {
                List<String> cachelist = storage;
                for (String storge : cachelist) {
                    String fileTag;
                    for (SettingsState item : items) {
                        // The candidate root-plus-iconName path is compared against the ignore
                        // set, which loadIgnoredPaths reloads before each item.
                        fileTag = ViewLogUtils.newBuilderWith(storge).append(item.iconName).toString();
                        loadIgnoredPaths();
                        if (ignoredPaths != null && ignoredPaths.contains(fileTag)) {
                            continue;
                        }
                        // Priority 0 means iconName is a literal path relative to the root. It is
                        // added only if it exists.
                        if (item.priority == 0) {
                            File entry = new File(ViewLogUtils.newBuilderWith(storge).append(item.iconName)
                                    .toString());
                            if (entry.exists()) {
                                storeLists.add(ViewLogUtils.newBuilderWith(storge).append(item.iconName)
                                        .toString());
                                filesize += measureSize(entry);
                            }
                        } else if (item.iconName.contains(StringDecoder
                                .decode(""))) {
                            String relative = item.iconName;
                            tag = relative.substring(0, relative.indexOf(
                                    StringDecoder.decode("")));

                            String[] parts = item.iconName.split(StringDecoder.decode(
                                    ""));

                            // Every root is searched for the parent, including roots other than
                            // the one the outer loop is on.
                            for (String store2 : storage) {
                                File parent = new File(ViewLogUtils.concatStrings(store2, tag));

                                if (parent.exists()) {
                                    File[] fileList = parent.listFiles();

                                    if (null != fileList && 0 != fileList.length) {
                                        for (File fItem : fileList) {
                                            if (null != fItem && fItem.exists()) {
                                                // Children are matched on their path with the
                                                // storage prefix stripped, so the template only has
                                                // to describe the part under the root.
                                                String path2 = StorageUtils.stripPackagePrefix(storage,
                                                        fItem.getAbsolutePath());

                                                StringBuilder patternStr = new StringBuilder();
                                                // The regex is assembled from the non-empty parts,
                                                // stopping after the first part that begins with the
                                                // decoded marker. That part is where a child name is
                                                // expected.
                                                for (String section : parts) {
                                                    if (!TextUtils.isEmpty(section)) {
                                                        ViewLogUtils.appendDecodedAndSuffix("", patternStr, section);
                                                    }
                                                    if (section.startsWith(StringDecoder.decode(""))) {
                                                        break;
                                                    }
                                                }

                                                pattern = Pattern.compile(patternStr.toString()
                                                        .replace(StringDecoder.decode(""), ""));

                                                if (pattern.matcher(path2).find()) {
                                                    // On a match, every part that begins with the marker
                                                    // is replaced by the child's name, and the parts are
                                                    // rejoined into a concrete path under the same root.
                                                    // That path is listed only if it exists.
                                                    String[] pathArray = new String[parts.length];
                                                    for (int idx = 0; idx < parts.length; idx++) {
                                                        if (!TextUtils.isEmpty(parts[idx])
                                                                && parts[idx].startsWith(StringDecoder.decode(""))) {
                                                            pathArray[idx] = fItem.getName();
                                                        } else {
                                                            pathArray[idx] = parts[idx];
                                                        }
                                                    }

                                                    patternStr = new StringBuilder();
                                                    for (String element : pathArray) {
                                                        if (!TextUtils.isEmpty(element)) {
                                                            ViewLogUtils.appendDecodedAndSuffix("", patternStr, element);
                                                        }
                                                    }

                                                    File sTmp = new File(ViewLogUtils.newBuilderWith(store2)
                                                            .append(patternStr.toString()).toString());
                                                    if (sTmp.exists()) {
                                                        storeLists.add(ViewLogUtils.newBuilderWith(store2)
                                                                .append(patternStr.toString()).toString());
                                                        filesize += measureSize(sTmp);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The size is posted for every app, even when it is 0. The path list is posted only
            // when it is non-empty, with its flag false.
            EventBus.getDefault().post(new TimestampHolder(filesize));
            if (storeLists.size() != 0) {
                final String[] outPaths = storeLists.toArray(new String[0]);
                EventBus.getDefault().post(new StringArrayHolder(outPaths, false));
            }
        }
    }

    /**
     * Reads one column from every row of the decoded query into a list, holding the LocalStore
     * monitor because the cursor is kept on that shared object. If the readable database is null,
     * nothing is read. When lastCleanTime is 0 the set is emptied first; otherwise new rows are
     * added to what is already there. The static set itself is returned, not a copy.
     */
    public static Set<String> loadIgnoredPaths() {
        LocalStore store = LocalStore.getInstance();

        ArrayList<String> arr;
        synchronized (store) {
            arr = new ArrayList<>();
            if (store.readableDb != null) {
                store.cursor = store.readableDb.rawQuery(
                        StringDecoder.decode(""), null);
                while (store.cursor.moveToNext()) {
                    arr.add(store.cursor.getString(store.cursor.getColumnIndex(StringDecoder.decode(""))));
                }
                store.cursor.close();
            }
        }
        if (CleanApp.instance.lastCleanTime == 0L) {
            if (!ignoredPaths.isEmpty()) {
                ignoredPaths.clear();
            }
        }
        ignoredPaths.addAll(arr);
        return ignoredPaths;
    }

    /**
     * Regular files use File.length(). Anything else, including directories and paths that are not
     * regular files, is sized by the native mgetpathsize on the path string. Callers check
     * existence before calling.
     */
    public final long measureSize(File entry) {
        long filesize;
        if (entry.isFile()) {
            filesize = entry.length();
        } else {
            filesize = JNIUtil.mgetpathsize(entry.getPath());
        }
        return filesize;
    }

    public void onEventMainThread(ToggleConfig event) {
        // A null event throws NullPointerException before the lock service is bound.
        Objects.requireNonNull(event);
        LockServiceManager.bind();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calls the older onStart so foreground promotion and start logging run on every start
        // command.
        onStart(intent, startId);
        LockServiceManager.bind();

        int launchCount = InstallState.launchCount;
        // Runs only when the decoded settings key exists, the stored flag reads false (default
        // false), and consent is null or false. It then writes false, marks consent false in
        // memory and records a launch.
        if (SettingsStore.getInstance(AppContextHolder.context)
                .hasKey(StringDecoder.decode("")) &&
                !SettingsStore.getInstance(AppContextHolder.context)
                        .getBoolean(StringDecoder.decode(""), false) &&
                (InstallState.consent == null || !InstallState.consent)) {
            SettingsStore.getInstance(AppContextHolder.context)
                    .putBoolean(
                            StringDecoder.decode(
                                    ""), false);
            InstallState.consent = false;
            InstallState.recordLaunch();
        }
        // START_STICKY asks the system to recreate the service after it is killed. The redelivered
        // intent may be null, which onStart treats as not asking for foreground.
        return START_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Analytics.log(StringDecoder.decode("")
                + level + StringDecoder.decode("") + Process.myPid());
    }
}
