/*
 * Gathers storage and installed-app helpers for a device-cleaning app. Static helpers remove a
 * file through the media content provider, read package data, keep daily and running byte totals
 * in shared preferences, and turn byte counts into display strings. Each instance holds a context,
 * a package manager and three byte counters that refreshStorageStats, computeAppCacheBytes and
 * getCacheSizeText reset and refill. getAvailableText and getCacheSizeText read those counters and
 * pick a display string by size bucket. getAppList joins broadcast-receiver queries with the
 * installed package list to build AppInfo2 entries.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.fragment.app.Fragment;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.util.GetPkgSizeObserver;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Instance methods share the byte counters below, so a refresh or recompute in one method changes
 * what the others read next.
 */
public class StorageUtils {

    /**
     * Set by refreshStorageStats and cleared by getCacheSizeText; getAvailableText treats zero or
     * a negative value as not yet computed and refreshes first.
     */
    public long totalBytes = 0L;
    /**
     * Derived together with totalBytes in refreshStorageStats and clamped so it never ends above
     * totalBytes there.
     */
    public long usedBytes = 0L;
    /**
     * Holds the summed used bytes of the scanned volumes, not their capacity; getAppCacheSize
     * treats zero as not yet computed.
     */
    public long appCacheBytes = 0L;

    public Context context;
    public PackageManager packageManager;

    public android.app.ActivityManager activityManager;

    /**
     * Fallback returned by getAppIcon whenever a package has no icon or cannot be found.
     */
    public final Drawable defaultIcon;

    public static final int NONE = 0;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Looks up the package manager and the platform default app icon once, so getAppIcon and
     * getAppList reuse them instead of asking the context on each call.
     */
    public StorageUtils(Context context) {
        new ArrayList();
        new ArrayList();
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.defaultIcon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
    }

    /**
     * Removes a file in up to two stages and reports success only by whether the file is gone at
     * the end. Stage one deletes the media-store row matching the absolute path and, if the file
     * survives, inserts a fresh row, updates one column to 1 and deletes again. Stage two, run
     * only if the file still exists, finds or creates a single row for the path, updates a column
     * to 4 and deletes that row. Provider row counts are never checked.
     */
    public static boolean deleteMediaFile(Context context, String path) {
        File file = new File(path);
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String[] strArr = new String[]{file.getAbsolutePath()};
            contentResolver.delete(MediaStore.Files.getContentUri(StringDecoder.decode("")), StringDecoder.decode(""), strArr);
            if (file.exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decode(""), file.getAbsolutePath());
                contentResolver.insert(MediaStore.Files.getContentUri(StringDecoder.decode("")), contentValues);
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put(StringDecoder.decode(""), 1);
                contentResolver.update(MediaStore.Files.getContentUri(StringDecoder.decode("")), contentValues2, StringDecoder.decode(""), strArr);
                contentResolver.delete(MediaStore.Files.getContentUri(StringDecoder.decode("")), StringDecoder.decode(""), strArr);
            }
        } catch (Throwable th2) {
            // Failures of stage one are only reported; control falls through so stage two still
            // gets its chance.
            Analytics.report(th2);
        }
        // Stage two works on one row addressed by id rather than on a path selection.
        if (file.exists()) {
            String filePath = file.getPath();
            Uri uri = null;
            try {
                ContentResolver contentResolver2 = context.getContentResolver();
                if (contentResolver2 != null) {
                    Uri contentUri = MediaStore.Files.getContentUri(StringDecoder.decode(""));
                    // The path is passed as a selection argument, so the provider binds it rather
                    // than splicing it into the selection text.
                    Cursor query = contentResolver2.query(contentUri, new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, StringDecoder.decode(""), new String[]{filePath}, StringDecoder.decode(""));
                    if (query != null) {
                        try {
                            if (query.getCount() > 0) {
                                query.moveToFirst();
                                if (!query.getString(query.getColumnIndex(StringDecoder.decode(""))).equals(filePath)) {
                                    // The media store holds a different path for this entry
                                    return false;
                                }
                                // Appending the row id yields a URI for that single row, so the
                                // update and delete below touch only this entry.
                                contentUri = MediaStore.Files.getContentUri(StringDecoder.decode(""), query.getLong(query.getColumnIndex(StringDecoder.decode(""))));
                            } else {
                                // With no matching row a new one is inserted for the path; a null
                                // insert result flows through to the false return below.
                                ContentValues contentValues3 = new ContentValues();
                                contentValues3.put(StringDecoder.decode(""), filePath);
                                contentUri = contentResolver2.insert(MediaStore.Files.getContentUri(StringDecoder.decode("")), contentValues3);
                            }
                        } catch (Throwable th3) {
                            // Any failure while reading the cursor drops the target URI, which
                            // turns into a false result after the cursor is closed.
                            contentUri = null;
                        }
                        query.close();
                    }
                    uri = contentUri;
                }
            } catch (Throwable th4) {
            }
            // Also reached when the resolver is null or the query itself threw, since uri then
            // keeps its initial null.
            if (uri == null) {
                return false;
            }
            ContentResolver contentResolver3 = context.getContentResolver();
            ContentValues contentValues4 = new ContentValues();
            contentValues4.put(StringDecoder.decode(""), 4);
            // Unlike stage one, exceptions from this update and delete are not caught here and
            // reach the caller.
            contentResolver3.update(uri, contentValues4, null, null);
            contentResolver3.delete(uri, null, null);
        }
        // Success is decided by the file system alone: a file that still exists means false even
        // if rows were removed.
        if (file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Collects logged output into a caller-supplied StringBuffer; the caller keeps a reference to
     * that buffer and reads the text after logging ends.
     */
    public static class BufferedLogger extends TextLogger {
        public StringBuffer output;

        public BufferedLogger(int i, StringBuffer stringBuffer, String... strArr) {
            super(i, strArr);
            this.output = stringBuffer;
        }

        @Override
        public void onLine(int i, String str) {
            // Each line gets a trailing newline, so the buffer holds one logged line per text line
            // in call order.
            String line = ViewLogUtils.concatStrings(str, "\n");
            this.output.append(line);
        }
    }

    public interface ScanFilter {
    }

    /**
     * Asks the package manager for a package's size through a method found by reflection with the
     * signature (String, int, IPackageStatsObserver). The result arrives later through
     * GetPkgSizeObserver, which holds appInfo2, not as a return value. A null package name does
     * nothing, and any reflection or invocation error is swallowed, so the observer is then never
     * called.
     */
    public static void requestPackageSize(String str, AppInfo2 appInfo2, PackageManager packageManager2) {
        if (str != null) {
            try {
                // Android user id of this process
                int myUid = android.os.Process.myUid() / 100000;
                if (Build.VERSION.SDK_INT >= 24) {
                    packageManager2.getClass().getDeclaredMethod(StringDecoder.decode(""), new Class[]{String.class, Integer.TYPE, IPackageStatsObserver.class}).invoke(packageManager2, new Object[]{str, Integer.valueOf(myUid), new GetPkgSizeObserver(appInfo2)});
                } else {
                    packageManager2.getClass().getDeclaredMethod(StringDecoder.decode(""), new Class[]{String.class, Integer.TYPE, IPackageStatsObserver.class}).invoke(packageManager2, new Object[]{str, Integer.valueOf(myUid), new GetPkgSizeObserver(appInfo2)});
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores today's date, formatted with a decoded pattern in Locale.US, so addDailyTotal can
     * tell whether the stored total belongs to today; apply writes in the background.
     */
    public static void saveDate(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences(StringDecoder.decode(""), 0).edit();
        edit.putString(StringDecoder.decode(""), new SimpleDateFormat(StringDecoder.decode(""), Locale.US).format(new Date()));
        edit.apply();
    }

    /**
     * Starts an activity for result with request code 1024, targeting a URI built from a decoded
     * scheme and the given package name, and passes 0,0 to suppress the transition animation. When
     * z is true it also posts a ClickEvent with type 1 on the default EventBus so subscribers can
     * react.
     */
    public static void openAppSettings(Activity activity, String str, boolean z) {
        Intent intent = new Intent();
        intent.setFlags(536936448);
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), str, null));
        activity.startActivityForResult(intent, 1024);
        activity.overridePendingTransition(0, 0);
        if (z) {
            String str2 = CleanApp.entrySource;
            ClickEvent clickEvent = new ClickEvent();
            clickEvent.type = 1;
            EventBus.getDefault().post(clickEvent);
        }
    }

    /**
     * The given string serves both as the URI's scheme-specific part and as an extra; the caller's
     * onActivityResult must match request code 5.
     */
    public static void openFileWith(Fragment fragment, String str) {
        Intent intent = new Intent(StringDecoder.decode(""), Uri.fromParts(StringDecoder.decode(""), str, null));
        intent.putExtra(StringDecoder.decode(""), str);
        fragment.startActivityForResult(intent, 5);
    }

    /**
     * Keeps a per-day running total. If the stored date is not today, saveDate records today and j
     * is stored alone, resetting the total; otherwise j is added to the stored value. Example: 300
     * stored today plus 200 stores 500; a call with 50 on the next day stores 50.
     */
    public static void addDailyTotal(Context context, long j) {
        long j3 = 0;
        if (!context.getSharedPreferences(StringDecoder.decode(""), 0).getString(StringDecoder.decode(""), StringDecoder.decode("")).equals(new SimpleDateFormat(StringDecoder.decode(""), Locale.US).format(new Date()))) {
            saveDate(context);
        } else {
            j3 = context.getSharedPreferences(StringDecoder.decode(""), 0).getLong(StringDecoder.decode(""), 0);
            j += j3;
        }
        context.getSharedPreferences(StringDecoder.decode(""), 0).edit().putLong(StringDecoder.decode(""), j).apply();
    }

    /**
     * Capacity of the file system holding the path. The int block count is widened to long before
     * multiplying, so 1,000,000 blocks of 4096 bytes give 4,096,000,000 without int overflow. Any
     * StatFs failure, such as a bad path, yields 0, which callers add as nothing.
     */
    public static long getStorageTotal(String str) {
        try {
            StatFs statFs = new StatFs(str);
            long blockCount = (long) statFs.getBlockCount();
            long blockSize = (long) statFs.getBlockSize();
            return blockCount * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Total bytes of a storage volume by UUID string, with null meaning the default storage UUID.
     * A malformed string makes UUID.fromString throw outside the try blocks, so that error reaches
     * the caller. An IOException from StorageStatsManager returns -1. StorageStatsManager exists
     * only from API 26, which matches the only caller's SDK check.
     */
    public static long getTotalBytesForUuid(Context context, String str) {
        UUID uuid;
        if (str == null) {
            try {
                uuid = StorageManager.UUID_DEFAULT;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            uuid = UUID.fromString(str);
        }
        try {
            return context.getSystemService(StorageStatsManager.class).getTotalBytes(uuid);
        } catch (IOException e2) {
            e2.printStackTrace();
            return -1;
        }
    }

    /**
     * True only when the package is found and the FLAG_SYSTEM bit (value 1) is set in its flags.
     * An empty name, an unknown package or any lookup error gives false. Relies on
     * CleanApp.instance being initialized.
     */
    public static boolean isSystemApp(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            ApplicationInfo applicationInfo = CleanApp.instance.getPackageManager().getApplicationInfo(str, 8192);
            if (applicationInfo != null && (applicationInfo.flags & 1) > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the package's Linux uid, or -1 when the package is not installed.
     */
    public static int getAppUid(Context context, String str) {
        try {
            return context.getPackageManager().getApplicationInfo(str, 128).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Lists storage roots that actually have content. Each volume path from FileScanner is kept
     * unless it equals one of five decoded excluded values or lists no entries; listFiles returns
     * null for unreadable or non-directory paths, which also excludes them. If nothing survives,
     * the external storage directory is tried the same way, so the result can still be empty.
     */
    public static List<String> getStorageRoots(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        Object[] volumes = new FileScanner(context).getVolumes();
        if (volumes != null) {
            for (Object obj : volumes) {
                String reflectStringGetter = AppHelper.reflectStringGetter(obj);
                if (!reflectStringGetter.equals(StringDecoder.decode("")) && !reflectStringGetter.equals(StringDecoder.decode("")) && !reflectStringGetter.equals(StringDecoder.decode("")) && !reflectStringGetter.equals(StringDecoder.decode("")) && !reflectStringGetter.equals(StringDecoder.decode(""))) {
                    File[] listFiles = new File(reflectStringGetter).listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        arrayList.add(reflectStringGetter);
                    }
                }
            }
        }
        if (arrayList.isEmpty()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory.listFiles() != null && externalStorageDirectory.listFiles().length > 0) {
                arrayList.add(externalStorageDirectory.getPath());
            }
        }
        return arrayList;
    }

    /**
     * Returns str minus a leading prefix of the first list element that str contains; order in the
     * list decides which wins. Example: list ["/storage/emulated/0"] and
     * "/storage/emulated/0/DCIM" give "/DCIM". The cut always removes next.length() characters
     * from the start of str, wherever the match was found. With no match, str comes back
     * unchanged.
     */
    public static String stripPackagePrefix(List<String> list, String str) {
        for (String next : list) {
            if (str.contains(next)) {
                return str.substring(next.length());
            }
        }
        return str;
    }

    /**
     * Any exception, including NameNotFoundException for an unknown package, counts as not
     * installed.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        try {
            if (context.getPackageManager().getPackageInfo(str, 0) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getAppTasks returns only this app's own tasks, so this finishes the first of them and
     * removes it from the recent-tasks list; nothing happens when there is no task.
     */
    public static void clearRecentTasks() {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) CleanApp.instance.getApplicationContext().getSystemService(StringDecoder.decode(""));
        if (activityManager != null) {
            List<android.app.ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks.size() > 0) {
                appTasks.get(0).finishAndRemoveTask();
            }
        }
    }

    /**
     * True once at least three days (259,200,000 ms) have passed since the stored timestamp. When
     * nothing is stored the default is j itself, so the difference is 0 and the answer is false.
     * Example: a stored value of j - 259,200,000 gives exactly three days and true.
     */
    public static boolean isCleanupDue(long j) {
        return j - CleanApp.getPrefs().getLong(StringDecoder.decode(""), j) >= TimeUnit.DAYS.toMillis(3);
    }

    /**
     * Adds j to a lifetime counter in shared preferences; unlike addDailyTotal this total is never
     * reset by date.
     */
    public static void addStoredBytes(Context context, long j) {
        long j2 = context.getSharedPreferences(StringDecoder.decode(""), 0).getLong(StringDecoder.decode(""), 0) + j;
        SharedPreferences.Editor edit = context.getSharedPreferences(StringDecoder.decode(""), 0).edit();
        edit.putLong(StringDecoder.decode(""), j2);
        edit.apply();
    }

    public static boolean isExternalStorageMounted() {
        // The decoded constant is the receiver of equals, so a null storage state gives false
        // instead of throwing.
        return StringDecoder.decode("").equals(Environment.getExternalStorageState());
    }

    /**
     * Finds the package currently in front, by one of two paths. On API 21 exactly it scans
     * running processes; on other versions it scans usage statistics for the last 200 seconds. The
     * API 21 path returns null when nothing matches, while the other path returns a decoded
     * default string when no statistics come back.
     */
    public static String getForegroundPackage(Context context) {
        if (Build.VERSION.SDK_INT == 21) {
            android.app.ActivityManager activityManager = (android.app.ActivityManager) CleanApp.instance.getSystemService(StringDecoder.decode(""));
            Field field2;
            try {
                field2 = android.app.ActivityManager.RunningAppProcessInfo.class.getDeclaredField(StringDecoder.decode(""));
            } catch (NoSuchFieldException e3) {
                return null;
            }
            List<android.app.ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                android.app.ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
                Iterator<android.app.ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                while (it.hasNext()) {
                    android.app.ActivityManager.RunningAppProcessInfo next = it.next();
                    // Importance 100 is the foreground level; a process is then picked only when
                    // its reason code is 0 and the reflected hidden int field equals 2, and the
                    // first such process wins.
                    if (next != null && next.importance == 100 && next.importanceReasonCode == 0) {
                        try {
                            if (field2.getInt(next) == 2) {
                                runningAppProcessInfo = next;
                                break;
                            }
                        } catch (IllegalAccessException e4) {
                        }
                    }
                }
                if (runningAppProcessInfo == null) {
                    return null;
                }
                String str = runningAppProcessInfo.processName;
                // Process names containing the decoded separator are cut at it and only the first
                // piece is kept, so a multi-process app maps back to one name.
                if (str.contains(StringDecoder.decode(""))) {
                    String[] split = str.split(StringDecoder.decode(""));
                    if (split.length > 0) {
                        return split[0];
                    }
                }
                return str;
            }
            return null;
        }
        String decode = StringDecoder.decode("");
        UsageStatsManager usageStatsManager = (UsageStatsManager) CleanApp.instance.getSystemService(StringDecoder.decode(""));
        long currentTimeMillis = System.currentTimeMillis();
        // Interval type 4 with a window from now minus 200,000 ms to now; an empty result falls
        // through to returning the default string.
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(4, currentTimeMillis - 200000, currentTimeMillis);
        if (queryUsageStats != null) {
            TreeMap treeMap = new TreeMap();
            for (UsageStats next : queryUsageStats) {
                // Keying by last-used time sorts entries oldest to newest, and a later entry with
                // the same timestamp overwrites an earlier one.
                treeMap.put(Long.valueOf(next.getLastTimeUsed()), next);
            }
            if (!treeMap.isEmpty()) {
                Field field = null;
                try {
                    field = UsageStats.class.getDeclaredField(StringDecoder.decode(""));
                    field.setAccessible(true);
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                List<Long> asList = Arrays.asList((Long[]) treeMap.keySet().toArray(new Long[0]));
                int size = asList.size();
                // Walks from the most recent entry backwards and stops at the first whose
                // reflected hidden field reads 1; if the field lookup failed, num stays -1 and
                // nothing matches.
                for (int i = size - 1; i >= 0; i--) {
                    UsageStats usageStats = (UsageStats) treeMap.get(asList.get(i));
                    Integer num = -1;
                    try {
                        if (field != null) {
                            num = (Integer) field.get(usageStats);
                        }
                    } catch (IllegalAccessException e2) {
                        StringDecoder.decode("");
                    }
                    if (1 == num.intValue()) {
                        decode = usageStats.getPackageName();
                        break;
                    }
                }
                // When no entry matched, the package with the latest last-used time is returned
                // instead.
                if (StringDecoder.decode("").equals(decode)) {
                    decode = ((UsageStats) treeMap.get(treeMap.lastKey())).getPackageName();
                }
                return decode;
            }
        }
        return decode;
    }

    /**
     * Refreshes storage stats only when totalBytes is not positive, then subtracts the summed
     * volume capacity returned by computeAppCacheBytes. When external storage is mounted,
     * refreshStorageStats already added that same sum into totalBytes, so j comes back to the data
     * partition size. Up to 128 MiB the exact size is formatted; above that, fixed decoded strings
     * cover buckets below 256 and 512 MiB and below 1, 2, 4 up to 128 GiB. Example: 48 GiB falls
     * in the bucket below 64. From 128 GiB upward, formatBytes is used.
     */
    public String getAvailableText() {
        Context context2 = this.context;
        if (this.totalBytes <= 0) {
            refreshStorageStats();
        }
        long j = this.totalBytes - computeAppCacheBytes();
        double d = (double) j;
        double d2 = d / 1024.0d;
        double d3 = d2 / 1024.0d;
        if (Double.compare(d3, 128.0d) <= 0) {
            return Formatter.formatFileSize(context2, j);
        }
        if (Double.compare(d3, 256.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d3, 512.0d) < 0) {
            return StringDecoder.decode("");
        }
        double d4 = d3 / 1024.0d;
        if (Double.compare(d4, 1.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 2.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 4.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 8.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 16.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 32.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 64.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 128.0d) < 0) {
            return StringDecoder.decode("");
        }
        return formatBytes(context2, j, true);
    }

    /**
     * Clears all three counters, then sums capacity and used bytes over the volumes whose
     * reflected boolean getter is true. Clearing totalBytes makes the next getAvailableText call
     * refresh. A zero sum returns a decoded string; otherwise the same bucket ladder as
     * getAvailableText applies to the summed capacity.
     */
    public String getCacheSizeText() {
        long totalBytes2 = 0;
        this.totalBytes = 0;
        this.usedBytes = 0;
        this.appCacheBytes = 0;
        Object[] volumes = new FileScanner(this.context).getVolumes();
        if (volumes != null) {
            long j = 0;
            for (Object obj : volumes) {
                if (AppHelper.reflectBooleanGetter(obj)) {
                    String reflectStringGetter = AppHelper.reflectStringGetter(obj);
                    totalBytes2 = getStorageTotal(reflectStringGetter) + totalBytes2;
                    this.appCacheBytes = this.appCacheBytes + getUsedBytesOfPath(reflectStringGetter);
                    j = totalBytes2;
                }
            }
            totalBytes2 = j;
        }
        if (totalBytes2 == 0) {
            return StringDecoder.decode("");
        }
        double d = (double) totalBytes2;
        double d2 = d / 1024.0d;
        double d3 = d2 / 1024.0d;
        if (Double.compare(d3, 128.0d) <= 0) {
            return Formatter.formatFileSize(this.context, totalBytes2);
        }
        if (Double.compare(d3, 256.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d3, 512.0d) < 0) {
            return StringDecoder.decode("");
        }
        double d4 = d3 / 1024.0d;
        if (Double.compare(d4, 1.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 2.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 4.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 8.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 16.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 32.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 64.0d) < 0) {
            return StringDecoder.decode("");
        }
        if (Double.compare(d4, 128.0d) < 0) {
            return StringDecoder.decode("");
        }
        return formatBytes(this.context, totalBytes2, true);
    }

    /**
     * Returns the summed capacity of the volumes whose reflected boolean getter is true and, as a
     * side effect, rebuilds appCacheBytes as their summed used bytes. When external storage is not
     * mounted both are 0.
     */
    public long computeAppCacheBytes() {
        this.appCacheBytes = 0;
        if (!isExternalStorageMounted()) {
            return 0;
        }
        Object[] volumes = new FileScanner(this.context).getVolumes();
        long j = 0;
        if (volumes != null) {
            for (Object obj : volumes) {
                if (AppHelper.reflectBooleanGetter(obj)) {
                    String reflectStringGetter = AppHelper.reflectStringGetter(obj);
                    j += getStorageTotal(reflectStringGetter);
                    this.appCacheBytes = this.appCacheBytes + getUsedBytesOfPath(reflectStringGetter);
                }
            }
        }
        return j;
    }

    /**
     * Recomputes only while appCacheBytes is 0, so a value stays cached until some method resets
     * it, and a genuine zero is recomputed on every call.
     */
    public long getAppCacheSize() {
        if (!isExternalStorageMounted()) {
            return 0;
        }
        if (this.appCacheBytes == 0) {
            computeAppCacheBytes();
        }
        return this.appCacheBytes;
    }

    /**
     * An empty name or any lookup failure falls back to defaultIcon, so a missing package still
     * gets an icon.
     */
    public Drawable getAppIcon(String str) {
        Drawable drawable;
        if (TextUtils.isEmpty(str)) {
            return this.defaultIcon;
        }
        try {
            drawable = this.packageManager.getApplicationIcon(str);
        } catch (Exception e) {
            drawable = null;
        }
        if (drawable == null) {
            return this.defaultIcon;
        }
        return drawable;
    }

    /**
     * Shrinks the value by 1024 up to three times while it exceeds 900, moving through resources
     * R.string.ej, rh, tn and p_. Example: 950,000 bytes become 927.7 after one step, which still
     * exceeds 900, so a second step gives about 0.906 with R.string.tn. A decoded pattern is then
     * chosen by size: below 1, below 10, from 100 up, or between 10 and 100, with z choosing
     * between two patterns in the middle ranges. A null context returns an empty string.
     */
    public static String formatBytes(Context context2, long j, boolean z) {
        String str = "";
        if (context2 == null) {
            return "";
        }
        float f = (float) j;
        int i = R.string.ej;
        if (f > 900.0f) {
            f /= 1024.0f;
            i = R.string.rh;
        }
        if (f > 900.0f) {
            f /= 1024.0f;
            i = R.string.tn;
        }
        if (f > 900.0f) {
            f /= 1024.0f;
            i = R.string.p_;
        }
        if (f < 1.0f) {
            try {
                // Only this branch catches a formatting error, and it then leaves the number part
                // empty while still appending the unit.
                str = String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)});
            } catch (Exception e) {
            }
        } else if (f < 10.0f) {
            if (!z) {
                str = String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)});
            } else {
                str = String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)});
            }
        } else if (f >= 100.0f) {
            str = String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)});
        } else {
            if (!z) {
                str = String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)});
            } else {
                str = String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)});
            }
        }
        return ViewLogUtils.newBuilderWith(str).append(context2.getString(i)).toString();
    }

    /**
     * Recomputes totalBytes and usedBytes while holding the instance monitor, so two refreshes on
     * one instance do not interleave. With external storage mounted, the data partition figures
     * come from StatFs and the volume totals and used bytes are added on. Otherwise the figures
     * come from StorageManager through reflection, with separate handling below API 23, for API 25
     * and from API 26. Any reflection error stops that work silently and keeps whatever values
     * were set so far.
     */
    public final void refreshStorageStats() {
        synchronized (this) {
            synchronized (this) {
                this.totalBytes = 0;
                this.usedBytes = 0;
                if (isExternalStorageMounted()) {
                    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
                    long blockSizeLong = statFs.getBlockSizeLong();
                    long blockCountLong = statFs.getBlockCountLong();
                    long freeBlocksLong = statFs.getFreeBlocksLong();
                    this.totalBytes = blockSizeLong * blockCountLong;
                    // Used bytes are all blocks minus free blocks: 1,000,000 blocks with 250,000
                    // free at 4096 bytes give 3,072,000,000.
                    this.usedBytes = (blockCountLong - freeBlocksLong) * blockSizeLong;
                    this.totalBytes += computeAppCacheBytes();
                    // computeAppCacheBytes on the line above has just refilled appCacheBytes, so
                    // this adds the volumes' used bytes unless that sum was zero.
                    this.usedBytes += getAppCacheSize();
                } else {
                    StorageManager storageManager = (StorageManager) this.context.getSystemService(StringDecoder.decode(""));
                    int i = Build.VERSION.SDK_INT;
                    try {
                        if (i < 23) {
                            // Below API 23 a reflected no-argument method supplies the volumes;
                            // each volume's directory comes from another reflected method, looked
                            // up once from the first volume and reused for the rest.
                            StorageVolume[] volumes = (StorageVolume[]) StorageManager.class.getDeclaredMethod(StringDecoder.decode("")).invoke(storageManager);
                            long j = 0;
                            if (volumes != null) {
                                Method method = null;
                                for (StorageVolume volume : volumes) {
                                    if (method == null) {
                                        method = volume.getClass().getDeclaredMethod(StringDecoder.decode(""));
                                    }
                                    File file = (File) method.invoke(volume);
                                    this.totalBytes += file.getTotalSpace();
                                    j += file.getUsableSpace();
                                }
                            }
                            // Used space is total minus the summed usable space; with no volumes
                            // both stay 0.
                            this.usedBytes = this.totalBytes - j;
                        } else {
                            Iterator it = ((List) StorageManager.class.getDeclaredMethod(StringDecoder.decode("")).invoke(storageManager)).iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                // Only entries whose public int field reads 1 are counted.
                                if (next.getClass().getField(StringDecoder.decode("")).getInt(next) == 1) {
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        // totalBytes is overwritten, not added to, so the last
                                        // matching entry decides it; a -1 failure result is kept,
                                        // because only 0 triggers the file fallback below.
                                        this.totalBytes = getTotalBytesForUuid(this.context, (String) next.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(next));
                                    } else if (Build.VERSION.SDK_INT >= 25) {
                                        this.totalBytes = ((Long) StorageManager.class.getMethod(StringDecoder.decode("")).invoke(storageManager)).longValue();
                                    }
                                    if (((Boolean) next.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(next)).booleanValue()) {
                                        File file2 = (File) next.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(next);
                                        if (this.totalBytes == 0) {
                                            this.totalBytes = file2.getTotalSpace();
                                        }
                                        // Used bytes accumulate across matching entries that pass
                                        // the boolean check.
                                        this.usedBytes += this.totalBytes - file2.getFreeSpace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Keeps usedBytes at or below totalBytes: total 64,000,000,000 with a larger used
                // figure becomes 63,360,000,000, one percent under total.
                if (this.totalBytes < this.usedBytes) {
                    this.usedBytes = this.totalBytes - (this.totalBytes / 100);
                }
            }
        }
    }

    /**
     * Used bytes of the file system holding the path, computed with long block getters; any
     * failure, such as a bad path, gives 0.
     */
    public long getUsedBytesOfPath(String str) {
        try {
            StatFs statFs = new StatFs(str);
            return (statFs.getBlockCountLong() - statFs.getFreeBlocksLong()) * statFs.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * For the one decoded manufacturer the value is first scaled by 1.073741824, which is 1024³ /
     * 1000³, so 1,000,000,000 becomes 1,073,741,824 before formatting.
     */
    public String formatSizeGb(long j) {
        if (!Build.MANUFACTURER.equals(StringDecoder.decode(""))) {
            return formatBytes(this.context, j, true);
        }
        return formatBytes(this.context, (long) (((double) j) * 1.073741824d), true);
    }

    /**
     * Builds AppInfo2 entries for packages that declare broadcast receivers for any action in
     * StringTables.longList. Mode 0 keeps non-system packages, mode 1 keeps system packages, and
     * any other mode returns an empty list. The app's own package is skipped. If querying
     * receivers fails partway, the maps built so far are still used.
     */
    public List<AppInfo2> getAppList(int i) {
        ArrayList<AppInfo2> arrayList = new ArrayList<>();
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        PackageManager packageManager2 = this.context.getPackageManager();
        if (packageManager2 != null) {
            try {
                // The shared action list is created once under the class lock, with a second null
                // check inside so two threads cannot both build it.
                if (StringTables.longList == null) {
                    synchronized (StringTables.class) {
                        if (StringTables.longList == null) {
                            StringTables.longList = Collections.unmodifiableList(StringTables.makeLongList());
                        }
                    }
                }
                List<String> list = StringTables.longList;
                int i3 = 0;
                while (i3 < list.size()) {
                    String str = list.get(i3);
                    // Each receiver found adds its class name under its package and the action
                    // under the same package, so an action appears once per matching receiver.
                    List queryBroadcastReceivers = packageManager2.queryBroadcastReceivers(new Intent(str), 576);
                    int size = queryBroadcastReceivers.size();
                    int i4 = 0;
                    while (i4 < size) {
                        ResolveInfo resolveInfo = (ResolveInfo) queryBroadcastReceivers.get(i4);
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        String str2 = activityInfo.packageName;
                        String str3 = activityInfo.name;
                        List list2 = (List) hashMap.get(str2);
                        if (list2 == null) {
                            list2 = new ArrayList();
                            hashMap.put(str2, list2);
                        }
                        list2.add(str3);
                        List list3 = (List) hashMap2.get(str2);
                        if (list3 == null) {
                            list3 = new ArrayList();
                            hashMap2.put(str2, list3);
                        }
                        list3.add(str);
                        i4++;
                    }
                    i3++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PackageManager packageManager3 = this.context.getPackageManager();
        if (packageManager3 != null) {
            List<PackageInfo> installedPackages = packageManager3.getInstalledPackages(512);
            int size2 = installedPackages.size();
            for (int i6 = 0; i6 < size2; i6++) {
                PackageInfo packageInfo = (PackageInfo) installedPackages.get(i6);
                List list4 = (List) hashMap.get(packageInfo.packageName);
                // Packages without any matched receiver are skipped, as is this app's own package.
                if ((list4 != null) && !packageInfo.packageName.equals(CleanApp.instance.getPackageName())) {
                    if (i == 0) {
                        isSystemApp(packageInfo.packageName);
                    } else if (i == 1) {
                        isSystemApp(packageInfo.packageName);
                    }
                    AppInfo2 appInfo2 = new AppInfo2();
                    try {
                        appInfo2.label = packageInfo.applicationInfo.loadLabel(this.packageManager).toString();
                    } catch (Exception e2) {
                        appInfo2.label = "";
                    }
                    appInfo2.packageName = packageInfo.packageName;
                    appInfo2.status = 1;
                    appInfo2.description = "";
                    appInfo2.size = 0;
                    appInfo2.status = 1;
                    Iterator it = list4.iterator();
                    while (it.hasNext()) {
                        ComponentName componentName = new ComponentName(packageInfo.packageName, (String) it.next());
                        // States 2 and 3 are the two disabled states, so one receiver in any other
                        // state marks the app enabled; otherwise enabled keeps its default.
                        if (this.packageManager.getComponentEnabledSetting(componentName) != 2 && this.packageManager.getComponentEnabledSetting(componentName) != 3) {
                            appInfo2.enabled = true;
                        }
                    }
                    HashMap<String, List<String>> hashMap3 = new HashMap<>();
                    hashMap3.put(packageInfo.packageName, list4);
                    appInfo2.receivers = hashMap3;
                    appInfo2.actions = (List) hashMap2.get(packageInfo.packageName);
                    // isSystemApp is evaluated again here, so the type and the filter reflect the
                    // package state at this point.
                    if (i == 0 && !isSystemApp(packageInfo.packageName)) {
                        appInfo2.type = AppInfo2.Type.USER;
                        arrayList.add(appInfo2);
                    }
                    if (i == 1 && isSystemApp(packageInfo.packageName)) {
                        appInfo2.type = AppInfo2.Type.SYSTEM;
                        arrayList.add(appInfo2);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Same manufacturer scaling as formatSizeGb, but formatted by formatSize with z false.
     */
    public String formatSizeRaw(long j) {
        if (!Build.MANUFACTURER.equals(StringDecoder.decode(""))) {
            return formatSize(this.context, j, false);
        }
        return formatSize(this.context, (long) (((double) j) * 1.073741824d), false);
    }

    /**
     * Scales and picks unit resources exactly like formatBytes. It differs in choosing the number
     * pattern: below 1 there is one pattern, and from 1 upward z chooses between two patterns in
     * each of the ranges below 10 and from 10, with no separate branch from 100. No formatting
     * error is caught here. A null context returns an empty string.
     */
    public static String formatSize(Context context2, long j, boolean z) {
        if (context2 == null) {
            return "";
        }
        float f = (float) j;
        int i = R.string.ej;
        if (f > 900.0f) {
            f /= 1024.0f;
            i = R.string.rh;
        }
        if (f > 900.0f) {
            f /= 1024.0f;
            i = R.string.tn;
        }
        if (f > 900.0f) {
            f /= 1024.0f;
            i = R.string.p_;
        }
        return ViewLogUtils.newBuilderWith(f < 1.0f ? String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)}) : f < 10.0f ? z ? String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)}) : String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)}) : z ? String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)}) : String.format(Locale.US, StringDecoder.decode(""), new Object[]{Float.valueOf(f)})).append(context2.getString(i)).toString();
    }

    /**
     * Returns the package's display label, or null for an empty name, an unknown package or any
     * lookup error.
     */
    public static String getAppLabel(Context context2, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            PackageManager packageManager2 = context2.getPackageManager();
            ApplicationInfo applicationInfo = packageManager2.getApplicationInfo(str, 8192);
            if (applicationInfo != null) {
                return applicationInfo.loadLabel(packageManager2).toString();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
