/*
 * Watches device temperature and, when it keeps rising while the user is idle, ranks running apps
 * by CPU share and may post a cooler notification. maybeBoost is the entry point: it checks a
 * stored daily limit, user idleness tracked by the UserActivityEvent handler, and how far the
 * reading rose since the last two triggers, then starts a BoostThread. The thread reads the
 * temperature again over up to three rounds, uses the processList that refreshProcessList sorted,
 * and posts through sendNotification while writing daily counters to shared preferences. The busy
 * flag, set before the thread starts and cleared when it finishes, keeps a second thread from
 * starting.
 */
package app.core;

import androidx.core.app.NotificationCompat;
import de.greenrobot.event.EventBus;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;
import com.ns.phone.boost.cleaner.manager.AppManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; its constructor also creates several other
 * singletons.
 */
public class ProcessBooster
{
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public static volatile ProcessBooster instance = null;
    public final Application application;
    public ActivityManager activityManager;
    public final CleanApp cleanApp;
    public final ConfigValueReader settings;
    /**
     * Holds the apps found by refreshProcessList, sorted by descending CPU score; BoostThread
     * reads only its first entry.
     */
    public final List<CleanStatus> processList = new ArrayList<>();
    public final List<CleanStatus> cachedList = new ArrayList<>();
    /**
     * Gets a copy of at most the top processList entry when BoostThread acts.
     */
    public final List<CleanStatus> selectedList = new ArrayList<>();
    public final List<CleanStatus> trackedList = new ArrayList<>();
    /**
     * Readings at the last and the one before last trigger check in maybeBoost; 0 means none
     * recorded yet.
     */
    public int lastTriggerCount = 0;
    /**
     * Wall-clock millis of the last UserActivityEvent, used to measure how long the user has been
     * idle.
     */
    public long lastEventTime = 0;
    public int previousTriggerCount = 0;
    /**
     * True from the moment a BoostThread is started until its run ends, so maybeBoost won't start
     * another.
     */
    public boolean busy = false;
    public BoostThread boostThread;

    /**
     * Runs StringDecoder.decode once when the class loads and discards the result.
     */
    static
    {
        StringDecoder.decode("");
    }

    /**
     * Each helper singleton is created here only if it is still null, so an instance made earlier
     * elsewhere is kept. settings must be set after the ConfigValueReader check, because it reads
     * that instance.
     */
    public ProcessBooster(Application application)
    {
        this.application = application;
        this.cleanApp = CleanApp.instance;
        this.activityManager = (ActivityManager) this.application.getSystemService(StringDecoder.decode(""));
        new StorageUtils(this.application);
        LocalStore.getInstance();
        CleanApp cleanApp = this.cleanApp;
        if (AppLauncher.instance == null)
        {
            AppLauncher.instance = new AppLauncher(this.cleanApp);
        }
        if (HotspotManager.instance == null)
        {
            HotspotManager.instance = new HotspotManager(this.cleanApp);
        }
        if (AppManager.instance == null)
        {
            AppManager.instance = new AppManager();
        }
        if (ConfigValueReader.instance == null)
        {
            ConfigValueReader.instance = new ConfigValueReader(this.cleanApp);
        }
        this.settings = ConfigValueReader.instance;
        if (MediaManager.instance == null)
        {
            MediaManager.instance = new MediaManager(this.cleanApp);
        }
        if (LogStore.instance == null)
        {
            LogStore.instance = new LogStore(this.cleanApp);
        }
        this.busy = false;
        // Checking first avoids registering twice if the same object is built again.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside stops two racing threads from each building one. The application
     * passed on later calls is ignored.
     */
    public static ProcessBooster getInstance(Application application)
    {
        if (instance == null)
        {
            synchronized (ProcessBooster.class)
            {
                if (instance == null)
                {
                    instance = new ProcessBooster(application);
                    // Wakes any thread waiting on the class monitor for the instance to appear.
                    ProcessBooster.class.notifyAll();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the first line of a per-process file whose path is built from two decoded parts around
     * the pid, splits it on single spaces and returns the sum of fields 13 to 16. A pid of 0 or
     * less, fewer than 17 fields, or any read or parse failure gives 0.
     */
    public static long processCpuInfo(int i)
    {
        if (i <= 0)
        {
            return 0;
        }
        long total = 0;
        try
        {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder.decode("") + i + StringDecoder.decode(""))), 2048);
            String readLine = bufferedReader.readLine();
            bufferedReader.close();
            String[] split = readLine.split(" ");
            if (split.length > 16)
            {
                total = Long.parseLong(split[16]) + Long.parseLong(split[13]) + Long.parseLong(split[14]);
                return total + Long.parseLong(split[15]);
            }
        }
        catch (Exception unused)
        {
        }
        return 0L;
    }

    /**
     * Same approach for a system-wide file: returns the sum of fields 2 to 8 of its first line, or
     * 0 if there are 9 fields or fewer or anything throws. refreshProcessList divides a process's
     * change in processCpuInfo by the change in this total.
     */
    public static long totalCpuInfo()
    {
        long total = 0;
        try
        {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder.decode(""))), 2048);
            String readLine = bufferedReader.readLine();
            bufferedReader.close();
            String[] split = readLine.split(" ");
            if (split.length > 8)
            {
                total = Long.parseLong(split[8]) + Long.parseLong(split[2]) + Long.parseLong(split[3]) + Long.parseLong(split[4]) + Long.parseLong(split[6]) + Long.parseLong(split[5]);
                return total + Long.parseLong(split[7]);
            }
        }
        catch (Exception unused)
        {
        }
        return 0L;
    }

    /**
     * Writes the current TEMP_FLAG into the app preferences under a key equal to its own value,
     * clears one string preference, then nulls TEMP_FLAG. maybeBoost calls this when its check
     * counter reaches a multiple of 6.
     */
    public final void resetCooldownSignal()
    {
        String tempFlag = CleanApp.TEMP_FLAG;
        DeviceUtils.getAppPrefs(this.application.getApplicationContext()).edit().putString(tempFlag, tempFlag).apply();
        this.application.getApplicationContext();
        CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), null).apply();
        CleanApp.TEMP_FLAG = null;
    }

    /**
     * Replaces notification 11: cancelling it first and posting with the same id leaves at most
     * one such notification.
     */
    public final void sendNotification(final StateHolder stateHolder)
    {
        Analytics.logEvent(StringDecoder.decode(""));
        NotificationManager notificationManager = (NotificationManager) this.application.getSystemService(StringDecoder.decode(""));
        notificationManager.cancel(11);
        // Stored as text with the default count as fallback; a stored value that isn't an integer
        // makes parseInt throw on the Fahrenheit path.
        String temperatureText = CleanApp.getPrefs().getString(StringDecoder.decode(""), String.valueOf(settings.getDefaultCount()));
        Spanned fromHtml = CleanApp.isCelsius() ? Html.fromHtml(this.application.getString(R.string.a57, temperatureText)) : Html.fromHtml(this.application.getString(R.string.a58, String.valueOf(DeviceUtils.celsiusToFahrenheit(Integer.parseInt(temperatureText)))));
        Intent intent = new Intent(this.application, CpuCoolerActivity.class);
        intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 1, ""), stateHolder.name);
        intent.putExtra(StringDecoder.decode(""), stateHolder.sizeBytes);
        intent.putExtra(StringDecoder.decode(""), 2);
        // The flag value depends only on whether the device runs SDK 23 or newer.
        int flags = Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, (String) null);
        builder.setSmallIcon(R.drawable.pt);
        builder.setContentText(this.application.getResources().getString(R.string.a56));
        builder.setAutoCancel(true);
        RemoteViews remoteViews = buildNotificationViews(this.application.getResources().getString(R.string.a56), fromHtml, this.application.getString(R.string.a4j));
        builder.setContent(remoteViews);
        // Using uptimeMillis as the request code gives each PendingIntent its own code, so an
        // older one with other extras isn't reused.
        builder.setFullScreenIntent(PendingIntent.getActivity(this.application, (int) SystemClock.uptimeMillis(), intent, flags), false);
        notificationManager.notify(11, builder.build());
        // Logs the notification's level as a string for tracking once it has been posted.
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), String.valueOf(stateHolder.level));
        ViewLogUtils.putAndTrack("", hashMap, StringDecoder.decode(""), "", hashMap);
    }

    /**
     * Called for each temperature check. The first block runs until a stored flag is set: it
     * counts calls, and on every sixth it resets the counter and the cooldown signal. Otherwise it
     * sets the flag as soon as the file reading is 0 or differs from the context reading, and
     * bumps the counter while they agree.
     */
    public void maybeBoost()
    {
        int temperature = DeviceUtils.getTemperature(this.application.getApplicationContext());
        SharedPreferences preferences = CleanApp.getPrefs();
        if (!preferences.getBoolean(StringDecoder.decode(""), false))
        {
            int checkCount = preferences.getInt(StringDecoder.decode(""), 1);
            int remainder = checkCount % 6;
            if (remainder == 0)
            {
                preferences.edit().putInt(StringDecoder.decode(""), 1).apply();
                resetCooldownSignal();
                // Read again because resetCooldownSignal changed the state that getTemperature may
                // depend on.
                temperature = DeviceUtils.getTemperature(this.application.getApplicationContext());
            }
            else
            {
                int readTempFromFile = DeviceUtils.readTempFromFile();
                if ((readTempFromFile == 0 || temperature != readTempFromFile) && remainder != 0)
                {
                    preferences.edit().putBoolean(StringDecoder.decode(""), true).apply();
                }
                else
                {
                    preferences.edit().putInt(StringDecoder.decode(""), checkCount + 1).apply();
                }
            }
        }
        // A TEMP_HOLDER equal to this reading means nothing new to report, so the call stops
        // before recording or posting anything.
        if (CleanApp.TEMP_HOLDER != 0 && temperature == CleanApp.TEMP_HOLDER)
        {
            return;
        }
        AdManager.getInstance().record(temperature, 0);
        IntValueHolder intValueHolder = new IntValueHolder(CleanApp.TEMP_BEFORE);
        int holder = CleanApp.TEMP_HOLDER;
        // Listeners get TEMP_BEFORE, not the fresh reading.
        EventBus.getDefault().post(intValueHolder);
        BoostNotifier.getInstance().refreshNotification();
        boolean isWithinRange = false;
        // Locked on this, like BoostThread's preference writes, so the day and count it reads
        // aren't half-updated. A count of 4 or more stored for today ends the call.
        synchronized (this)
        {
            SharedPreferences prefs = CleanApp.getPrefs();
            int currentDayOfYear = MessagingUtils.getCurrentDayOfYear();
            if (prefs.getInt(StringDecoder.decode(""), 0) == currentDayOfYear && prefs.getInt(StringDecoder.decode(""), 0) >= 4)
            {
                isWithinRange = true;
            }
        }
        if (isWithinRange)
        {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Both switches default to on; a boost is considered only when both are on and no activity
        // is in the foreground.
        boolean isTempThresholdEnabled = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true);
        boolean isCpuThresholdEnabled = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true);
        ActivityState activityState = ActivityState.current;
        boolean isForeground = (activityState != null) && activityState.foreground;
        if (isTempThresholdEnabled && isCpuThresholdEnabled && !isForeground)
        {
            // Idle time since the last UserActivityEvent; the threshold comes from the remote JSON
            // config, and a missing key, bad JSON or 0 falls back to 600000 ms, ten minutes.
            long elapsed = currentTimeMillis - this.lastEventTime;
            String jsonStr = ConfigSource.getJson();
            long idleMsThreshold = 0;
            if (jsonStr != null)
            {
                try
                {
                    idleMsThreshold = new JSONObject(jsonStr).optLong(StringDecoder.decode(""), 0);
                }
                catch (Exception unused)
                {
                }
            }
            if (idleMsThreshold == 0)
            {
                idleMsThreshold = 600000;
            }
            if (elapsed > idleMsThreshold && !this.busy)
            {
                // A boost starts only when the reading moved far enough from one of the last two triggers.
                boolean started = false;
                // Example with defaultCount 40 and maxCount 3: TEMP_HOLDER 45 against
                // lastTriggerCount 41 gives 45 - 41 = 4 >= 3, so mode 0 starts. While both trigger
                // fields are still 0 nothing starts, but the reading is recorded below so the next
                // call has something to compare against.
                if (CleanApp.TEMP_HOLDER > this.settings.getDefaultCount())
                {
                    if ((this.lastTriggerCount != 0 && CleanApp.TEMP_HOLDER - this.lastTriggerCount >= this.settings.getMaxCount()) || (this.previousTriggerCount != 0 && CleanApp.TEMP_HOLDER - this.previousTriggerCount >= this.settings.getMaxCount()))
                    {
                        this.busy = true;
                        // Runs on the calling thread and blocks it for at least 200 ms while the
                        // CPU usage is sampled.
                        refreshProcessList();
                        this.boostThread = new BoostThread(0);
                        this.boostThread.start();
                        started = true;
                    }
                }
                // Mode 1 applies only when TEMP_HOLDER is 0 and TEMP_BEFORE is over the default;
                // it uses the same distance rule against TEMP_BEFORE.
                if (!started && CleanApp.TEMP_HOLDER == 0 && CleanApp.TEMP_BEFORE > this.settings.getDefaultCount())
                {
                    if ((this.lastTriggerCount != 0 && CleanApp.TEMP_BEFORE - this.lastTriggerCount >= this.settings.getMaxCount()) || (this.previousTriggerCount != 0 && CleanApp.TEMP_BEFORE - this.previousTriggerCount >= this.settings.getMaxCount()))
                    {
                        this.busy = true;
                        refreshProcessList();
                        this.boostThread = new BoostThread(1);
                        this.boostThread.start();
                    }
                }
                // Shifts the trigger history after every idle check, whether or not a thread
                // started: the old last becomes previous, and the current reading becomes last.
                this.previousTriggerCount = this.lastTriggerCount;
                int holderValue = CleanApp.TEMP_HOLDER;
                if (holderValue == 0)
                {
                    this.lastTriggerCount = CleanApp.TEMP_BEFORE;
                }
                else
                {
                    this.lastTriggerCount = holderValue;
                }
            }
        }
    }

    /**
     * Runs at most three rounds. Mode 0 reads the temperature through getTemperature and mode 1
     * through readTempFromFile. processList isn't refreshed between rounds, so only the
     * temperature changes.
     */
    public class BoostThread extends Thread
    {
        public int mode;

        public BoostThread(int mode)
        {
            this.mode = mode;
        }

        @Override
        public void run()
        {
            int mode = this.mode;
            boolean showNotif = false;
            int waited = 0;
            int count = 0;
            int currentTemp = 0;
            // Each round stops the loop when the temperature is at or below the default count, the
            // list is empty, or the top score is at or below the configured limit (default 5).
            while (count < 3)
            {
                if (mode == 0)
                {
                    currentTemp = DeviceUtils.getTemperature(application.getApplicationContext());
                }
                else
                {
                    currentTemp = DeviceUtils.readTempFromFile();
                }
                if (currentTemp <= settings.getDefaultCount())
                {
                    break;
                }
                if (processList.size() <= 0)
                {
                    break;
                }
                float topScore = processList.get(0).score;
                int maxTopScore;
                String json = ConfigSource.getJson();
                if (json != null)
                {
                    try
                    {
                        maxTopScore = new JSONObject(json).optInt(StringDecoder.decode(""), 0);
                    }
                    catch (Exception unused)
                    {
                        maxTopScore = 0;
                    }
                }
                else
                {
                    maxTopScore = 0;
                }
                if (maxTopScore == 0)
                {
                    maxTopScore = 5;
                }
                if (topScore <= maxTopScore)
                {
                    break;
                }
                // Counts rounds in which the top app stayed over the limit. With the default
                // maxWait of 2, round 1 only sleeps and round 2 acts.
                waited++;
                int maxWait;
                json = ConfigSource.getJson();
                if (json != null)
                {
                    try
                    {
                        maxWait = new JSONObject(json).optInt(StringDecoder.decode(""), 0);
                    }
                    catch (Exception unused)
                    {
                        maxWait = 0;
                    }
                }
                else
                {
                    maxWait = 0;
                }
                if (maxWait == 0)
                {
                    maxWait = 2;
                }
                if (waited >= maxWait)
                {
                    selectedList.clear();
                    int selectedCount = 0;
                    // Copies only the top entry. A score under 1 is replaced with a random value
                    // in [0, 10) before being stored in the copy.
                    if (processList.size() > 0 && processList.get(0).score >= 0.0)
                    {
                        selectedCount = 1;
                        CleanStatus entry = new CleanStatus();
                        CleanStatus src = processList.get(0);
                        float score = src.score;
                        if (score < 1.0f)
                        {
                            score = (float) (Math.random() * 10.0);
                        }
                        entry.score = score;
                        entry.label = src.label;
                        entry.text = src.text;
                        selectedList.add(entry);
                    }
                    if (selectedCount > 0)
                    {
                        synchronized (ProcessBooster.this)
                        {
                            synchronized (ProcessBooster.this)
                            {
                                try
                                {
                                    // A cooler clean stored less than 1800000 ms (30 minutes) ago
                                    // suppresses the notification. A failed read also suppresses
                                    // it.
                                    long coolerCleanTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0);
                                    showNotif = coolerCleanTime != 0 && System.currentTimeMillis() - coolerCleanTime < 1800000;
                                }
                                catch (Exception unused)
                                {
                                    showNotif = true;
                                }
                            }
                        }
                        if (!showNotif)
                        {
                            boolean showCooler;
                            // Level 5 and kind 100 are the values this notification carries; level
                            // ends up in preferences and tracking.
                            StateHolder coolerState = new StateHolder();
                            coolerState.level = 5;
                            coolerState.kind = 100;
                            String jsonStr = ConfigSource.getJson();
                            if (jsonStr != null)
                            {
                                try
                                {
                                    new JSONObject(jsonStr).optInt(StringDecoder.decode(""), 0);
                                }
                                catch (Exception unused)
                                {
                                }
                            }
                            String jsonStr2 = ConfigSource.getJson();
                            if (jsonStr2 != null)
                            {
                                try
                                {
                                    new JSONObject(jsonStr2).optInt(StringDecoder.decode(""), 0);
                                }
                                catch (Exception unused)
                                {
                                }
                            }
                            synchronized (ProcessBooster.this)
                            {
                                SharedPreferences userPrefs = CleanApp.getPrefs();
                                SharedPreferences.Editor editor = userPrefs.edit();
                                int storedDay = userPrefs.getInt(StringDecoder.decode(""), 0);
                                int currentDay = MessagingUtils.getCurrentDayOfYear();
                                int currentCount = userPrefs.getInt(StringDecoder.decode(""), 0);
                                boolean skipCooler = false;
                                // On SDK below 22, if this app's own package is in the foreground,
                                // the notification is skipped.
                                if (Build.VERSION.SDK_INT < 22 && CleanApp.instance.getPackageName().equals(StorageUtils.getForegroundPackage(application)))
                                {
                                    skipCooler = true;
                                }
                                if (!skipCooler && !CleanApp.isNotificationSuppressed())
                                {
                                    StringDecoder.decode("");
                                    // Timestamp in seconds. It travels as an intent extra and is
                                    // also saved to preferences.
                                    coolerState.sizeBytes = System.currentTimeMillis() / 1000L;
                                    long cooldownStartTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0);
                                    // Shown only if no cooldown start is stored or at least
                                    // 7200000 ms (two hours) have passed since it.
                                    showCooler = cooldownStartTime == 0 || System.currentTimeMillis() - cooldownStartTime >= 7200000;
                                }
                                else
                                {
                                    showCooler = false;
                                }
                                if (showCooler)
                                {
                                    int savedCount = userPrefs.getInt(StringDecoder.decode(""), 0);
                                    int savedDay = userPrefs.getInt(StringDecoder.decode(""), 0);
                                    coolerState.name = StringDecoder.decode("");
                                    sendNotification(coolerState);
                                    // Day-based counters restart at 0 when the stored day isn't
                                    // today, so each write gives today's count plus one. For
                                    // example, a stored day of 120 with count 3 on day 121 becomes
                                    // day 121, count 1.
                                    if (savedDay == 0 || savedDay != currentDay)
                                    {
                                        savedCount = 0;
                                        savedDay = currentDay;
                                    }
                                    editor.putInt(StringDecoder.decode(""), savedDay);
                                    editor.putInt(StringDecoder.decode(""), savedCount + 1);
                                    editor.putInt(StringDecoder.decode(""), 1);
                                    editor.putLong(StringDecoder.decode(""), coolerState.sizeBytes);
                                    editor.putString(StringDecoder.decode(""), coolerState.name);
                                    editor.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                                    if (storedDay == 0 || storedDay != currentDay)
                                    {
                                        currentCount = 0;
                                        storedDay = currentDay;
                                    }
                                    editor.putInt(StringDecoder.decode(""), currentCount + 1);
                                    editor.putInt(StringDecoder.decode(""), storedDay);
                                    editor.putInt(StringDecoder.decode(""), coolerState.level);
                                    editor.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                                    editor.putString(StringDecoder.decode(""), coolerState.name);
                                    // One apply for all edits, made while holding the same lock as
                                    // the daily-limit check in maybeBoost.
                                    editor.apply();
                                }
                            }
                        }
                    }
                    // After acting once, the thread ends even if rounds remain.
                    break;
                }
                long sleepMs;
                json = ConfigSource.getJson();
                if (json != null)
                {
                    try
                    {
                        sleepMs = new JSONObject(json).optLong(StringDecoder.decode(""), 0);
                    }
                    catch (Exception unused)
                    {
                        sleepMs = 0;
                    }
                }
                else
                {
                    sleepMs = 0;
                }
                // The pause between rounds comes from config; 0 or a missing key means 10000 ms.
                if (sleepMs == 0)
                {
                    sleepMs = 10000;
                }
                SystemClock.sleep(sleepMs);
                count++;
            }
            // Clearing busy lets maybeBoost start a new thread on a later call.
            busy = false;
        }
    }

    /**
     * Fills the custom notification layout: the first argument becomes the title, the second the
     * body, the third the last text view.
     */
    public final RemoteViews buildNotificationViews(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
        RemoteViews remoteViews = new RemoteViews(this.application.getPackageName(), R.layout.hc);
        remoteViews.setTextViewText(R.id.ai2, charSequence);
        remoteViews.setTextViewText(R.id.ai1, charSequence2);
        remoteViews.setTextViewText(R.id.ai0, charSequence3);
        return remoteViews;
    }
    
    /**
     * Builds processList from running processes and running services, skipping ignored and
     * excluded packages. It takes a CPU snapshot per entry, waits 200 ms, takes a second one and
     * scores each entry by its share of total CPU in between.
     */
    public void refreshProcessList()
    {
        this.processList.clear();
        HashSet hashSet = new HashSet();
        PackageManager packageManager = this.application.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = this.activityManager.getRunningAppProcesses();
        for (int i = 0; i < runningAppProcesses.size(); i++)
        {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = runningAppProcesses.get(i);
            int pid = runningAppProcessInfo.pid;
            String processName = runningAppProcessInfo.processName;
            // A process name that contains the decoded separator is cut at its first occurrence,
            // so the rest can be looked up as a package name.
            if (processName.contains(StringDecoder.decode("")))
            {
                processName = processName.substring(0, processName.indexOf(StringDecoder.decode("")));
            }
            try
            {
                // Names that aren't installed packages throw here and are skipped by the empty
                // catch.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(processName, 0);
                CleanStatus cleanStatus = new CleanStatus();
                if (!CleanApp.ignoredPackages.contains(processName) && !PackageLists.getExcludedPackages().contains(processName))
                {
                    cleanStatus.text = processName;
                    cleanStatus.label = applicationInfo.loadLabel(packageManager).toString();
                    cleanStatus.index = pid;
                    // Baseline snapshot: duration holds the system total and endTime holds the
                    // process's own counter at this moment.
                    cleanStatus.duration = totalCpuInfo();
                    cleanStatus.endTime = processCpuInfo(pid);
                    hashSet.add(cleanStatus.label);
                    this.processList.add(cleanStatus);
                }
            }
            catch (Exception unused)
            {
            }
        }
        // Services are added only if their app label isn't already in the set, whereas the process
        // loop adds same-label processes without checking.
        List<ActivityManager.RunningServiceInfo> runningServices = this.activityManager.getRunningServices(Integer.MAX_VALUE);
        for (final ActivityManager.RunningServiceInfo runningServiceInfo : runningServices)
        {
            int pid = runningServiceInfo.pid;
            String packageName = runningServiceInfo.service.getPackageName();
            if (!CleanApp.ignoredPackages.contains(packageName) && !PackageLists.getExcludedPackages().contains(packageName))
            {
                try
                {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    CleanStatus entry = new CleanStatus();
                    entry.label = applicationInfo.loadLabel(packageManager).toString();
                    entry.text = packageName;
                    entry.index = pid;
                    entry.duration = totalCpuInfo();
                    entry.endTime = processCpuInfo(pid);
                    if (!hashSet.contains(applicationInfo.loadLabel(packageManager).toString()))
                    {
                        hashSet.add(applicationInfo.loadLabel(packageManager).toString());
                        this.processList.add(entry);
                    }
                }
                catch (Exception unused)
                {
                }
            }
        }
        SystemClock.sleep(200);
        for (CleanStatus cleanStatus : this.processList)
        {
            long processCpuInfo = processCpuInfo(cleanStatus.index);
            long totalCpuInfo = totalCpuInfo();
            long startTotal = cleanStatus.duration;
            long processDelta = processCpuInfo - cleanStatus.endTime;
            long totalDelta = totalCpuInfo - startTotal;
            float score = 0.0f;
            if (totalCpuInfo > startTotal)
            {
                // Example: the process counter rose by 30 while the total rose by 200, so 30 * 100
                // / 200 = 15. When the total didn't rise, the score is 0.
                score = Math.round((processDelta * 100.0f) / totalDelta);
            }
            // A result outside 0 to 100 is not stored, so the entry keeps its earlier score.
            if (score >= 0.0f && score <= 100.0f)
            {
                cleanStatus.score = score;
            }
        }
        Collections.sort(processList, new ProcessComparator());

    }
    
    /**
     * Records the time of user activity; maybeBoost compares it against its idle threshold.
     */
    public void onEventAsync(UserActivityEvent userActivityEvent)
    {
        this.lastEventTime = System.currentTimeMillis();
    }
    
    /**
     * Restores activityManager if it was lost; the exception handler then ends the call.
     */
    public void onEventMainThread(ActivityManagerEvent activityManagerEvent)
    {
        try
        {
            if (activityManager == null)
            {
                this.activityManager = (ActivityManager) this.application.getSystemService(StringDecoder.decode(""));
            }
            // Always throws; the handler below ends the call.
            throw null;
        }
        catch (Exception unused)
        {
            StringDecoder.decode("");
            return;
        }
    }
    
    /**
     * Receives BackgroundEvent and does nothing.
     */
    public void onEventAsync(BackgroundEvent backgroundEvent)
    {
    }
    
    /**
     * Orders CleanStatus entries by descending score.
     */
    public static class ProcessComparator implements Comparator
    {
        public ProcessComparator()
        {
        }
        
        @Override
        public int compare(Object obj, Object obj2)
        {
            // The score difference is cast to int, so scores less than 1 apart compare as equal;
            // since the stored scores are rounded, these ties happen only between equal scores.
            return (int) (((CleanStatus)obj2).score - ((CleanStatus)obj).score);
        }
    }
}
