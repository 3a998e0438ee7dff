/*
 * Static helpers for an Android app that keep launch counters and timestamps in one
 * SharedPreferences file, look up installed and archived packages, detect the app's home-screen
 * widgets, and pin or install launcher shortcuts. Every preference reader and writer goes through
 * getPrefs, so all counters share that one file. isScanOverdue and isCheckDue turn the stored
 * values into due or not-due answers, and isCheckDue also reads its limits from ConfigValues. The
 * pin methods build an Intent for SplashActivity or CleanShortcutActivity and hand it to the
 * platform with a broadcast callback aimed at ShortCutReceiver. getLauncherUri and
 * queryShortcutExists query a launcher content provider whose authority is cached in
 * ProviderLookup.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CleanShortcutActivity;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;
import com.ns.phone.boost.cleaner.app.widget.BatteryWidgetProvider;
import com.ns.phone.boost.cleaner.app.widget.DashWidgetProvider;
import com.ns.phone.boost.cleaner.app.widget.StorageWidgetProvider;
import com.ns.phone.boost.cleaner.receiver.ShortCutReceiver;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The class is final and every member is static, so nothing is kept per instance; shared state
 * lives in the preferences file and in ProviderLookup's static authority field.
 */
public final class DisplayUtils {

    /**
     * Hashes the string's bytes, using the platform default charset, with the algorithm whose name
     * comes from StringDecoder, and returns lowercase hex with two characters per digest byte. It
     * returns null when that algorithm is unavailable, and a null input throws
     * NullPointerException at getBytes.
     */
    public static String digestHex(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(""));
            byte[] bytes = digest.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // 转换为16进制字符串
                int value = b & 0xFF;
                String hex = Integer.toHexString(value);
                // Single-digit values are left-padded so every byte yields exactly two characters;
                // for example 10 prints as a and is written as 0a, which keeps the output length
                // fixed.
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    // true if never run or at least three days have passed since the last run
    public static boolean isScanOverdue(Context mContext) {
        // A stored value of 0 is the default when nothing was written, so it is read as never run.
        // Three days is 259,200,000 ms, and a run stored exactly that long ago already counts as
        // overdue.
        if (getLastRunTime(mContext) == 0) {
            return true;
        }
        return (new Date().getTime() - getLastRunTime(mContext)) >= TimeUnit.DAYS.toMillis(3);
    }

    /**
     * Reads the current counter, then writes a fresh timestamp and counter + 1 through one editor
     * so both change together. apply updates the in-memory values at once and writes to disk in
     * the background. Starting from nothing stored, the first call leaves the counter at 1.
     */
    public static void recordLaunch(Context context) {
        SharedPreferences prefs = getPrefs(context);
        int count = prefs.getInt(StringDecoder.decode(""), 0);
        getEditor(context)
                .putLong(StringDecoder.decode(""), System.currentTimeMillis())
                .putInt(StringDecoder.decode(""), count + 1)
                .apply();
    }

    /**
     * Returns false once the stored counter reaches the limit, otherwise true when the interval
     * has passed since the stored check time. With the defaults, a count of 2 is under 3, and a
     * lastCheck of 0 puts now - 0 far above one day, so the result is true; a count of 3 returns
     * false whatever the time.
     */
    public static boolean isCheckDue(Context context) {
        SharedPreferences prefs = getPrefs(context);
        long lastCheck = prefs.getLong(StringDecoder.decode(""), 0);
        int count = getPrefs(context).getInt(StringDecoder.decode(""), 0);

        // remote value if present, else 3
        String countKey = StringDecoder.decode("");
        ConfigValues countStore = ConfigValues.getInstance();
        Map countValues = countStore.getAll();
        // Key presence is tested on the whole map before getLong, so an absent key falls back to 3
        // instead of depending on what getLong returns for a missing key.
        long checkLaunchCount = countValues.containsKey(countKey) ? countStore.getLong(countKey) : 3L;

        if (count >= checkLaunchCount) {
            return false;
        }

        long now = System.currentTimeMillis();
        // remote value if present, else one day
        String intervalKey = StringDecoder.decode("");
        ConfigValues intervalStore = ConfigValues.getInstance();
        Map intervalValues = intervalStore.getAll();
        // The interval is in milliseconds because it is compared with a difference of
        // currentTimeMillis values; the fallback is 86,400,000 ms.
        long ret = intervalValues.containsKey(intervalKey)
                ? intervalStore.getLong(intervalKey)
                : TimeUnit.DAYS.toMillis(1);
        return now - lastCheck >= ret;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file; every getter and setter
     * below uses it.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(
                StringDecoder.decode(""),
                0);
    }

    /**
     * apply returns without waiting for the disk write to finish.
     */
    public static void setIntPref(Context context, int val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(StringDecoder.decode(""), val);
        editor.apply();
    }

    /**
     * Unlike setIntPref, commit writes synchronously on the calling thread and reports success,
     * and that result is ignored here.
     */
    public static void setBooleanPref(Context context, boolean val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(StringDecoder.decode(""), val);
        editor.commit();
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * Returns 0 when the key was never written.
     */
    public static int getLaunchCount(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(StringDecoder.decode(""), 0);
    }

    /**
     * A result of 0 means no time is stored, and isScanOverdue relies on that sentinel.
     */
    public static long getLastRunTime(Context context) {
        SharedPreferences prefs = getPrefs(context);
        long lastRun = prefs.getLong(StringDecoder.decode(""), 0);
        return lastRun;
    }

    /**
     * Returns the installed package's versionCode; 0 stands for an empty name, a package that is
     * not found, or a null info.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 16384);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return 0;
    }

    /**
     * Returns "" for null or empty input. Each character below 0x20 or equal to 0x7F becomes a
     * space, so the length never changes: "a\tb\n" becomes "a b ".
     */
    public static String stripControlChars(String string) {
        if (string == null || string.length() <= 0) {
            return "";
        }

        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < 0x20 || chars[i] == 0x7F) {
                chars[i] = ' ';
            }
        }
        return new String(chars);
    }

    /**
     * Loads the package's display label. An empty name, a missing package or any other exception
     * all yield null.
     */
    public static String getAppLabel(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also lets the lookup match packages that were removed but
            // kept their data.
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return info.loadLabel(pm).toString();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same lookup as getAppLabel but loads the icon; it returns null on an empty name, a missing
     * package or any exception.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return info == null ? null : info.loadIcon(pm);
        } catch (Exception e) {

        }
        return null;
    }

    public static boolean hasDashWidget(Context context) {
        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        // getAppWidgetIds lists the widget ids bound to this provider component, so a non-empty
        // array means at least one instance is placed.
        final int[] ids = mgr.getAppWidgetIds(new ComponentName(context, DashWidgetProvider.class));
        return ids.length != 0;
    }

    public static boolean hasBatteryWidget(Context context) {
        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        final int[] ids = mgr.getAppWidgetIds(new ComponentName(context, BatteryWidgetProvider.class));
        return ids.length != 0;
    }

    public static boolean hasStorageWidget(Context context) {
        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        final int[] ids = mgr.getAppWidgetIds(new ComponentName(context, StorageWidgetProvider.class));
        return ids.length != 0;
    }

    /**
     * The checks short-circuit in dash, storage, battery order, so later providers are not queried
     * once one of them matches.
     */
    public static boolean hasAnyWidget(Context context) {
        return hasDashWidget(context) || hasStorageWidget(context) || hasBatteryWidget(context);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.625 gives
     * 26.25 + 0.5 = 26.75, which casts to 26.
     */
    public static int dpToPx(Context mContext, int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    /**
     * Reads the label of an APK file that is not installed. If the archive cannot be parsed or its
     * label is empty, the file name is returned instead, so /sdcard/x.apk gives x.apk.
     */
    public static String getApkLabel(Context mContext, String apkPath) {
        String packageName = "";
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Archive info has no installed location, so both source paths point at the file to
            // let loadLabel read the label resource from it.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            packageName = appInfo.loadLabel(mContext.getPackageManager()).toString();
        }
        if (packageName.equals("")) {
            return new File(apkPath).getName();
        }
        return packageName;
    }

    /**
     * Lists processes with a shell command and keeps the pid from any line whose last field is
     * this app's package. It then returns true as soon as one of those pids has an existing file,
     * at a path formatted from the pid, whose whole content parses to a non-zero integer.
     */
    public static boolean hasRunningProcess(Context mContext) {
        Process process = null;
        List<String> pkg = new ArrayList<>();
        pkg.add(mContext.getPackageName());
        HashMap mSet = new HashMap();
        String cmd = null;
        try {
            String runningApp = StringDecoder.decode("");
            process = Runtime.getRuntime().exec(runningApp);
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            BufferedReader npieces = new BufferedReader(new InputStreamReader(process.getInputStream()));
            os.flush();
            // The command must exit before any output is read, so the loop below walks the
            // complete listing.
            process.waitFor();
            os.close();
            while ((cmd = npieces.readLine()) != null) {
                // The line is lowercased before the prefix test, and lines that fail the test are
                // skipped.
                if (!cmd.toLowerCase().startsWith(StringDecoder.decode(""))) {
                    continue;
                }
                String[] pieces = cmd.split(StringDecoder.decode(""));
                String foundApp = StringDecoder.decode("");
                // Only lines with more than seven fields take their last field as the package.
                // Shorter lines keep the default value and are dropped unless that value is in
                // pkg.
                if (pieces.length > 7) {
                    foundApp = pieces[pieces.length - 1];
                }
                if (!pkg.contains(foundApp)) {
                    continue;
                }
                // The second field is parsed as the pid. A non-numeric value throws
                // NumberFormatException out of the method, since that type is not caught, and a
                // later line for the same package replaces the earlier pid.
                int pid = Integer.parseInt(pieces[1]);
                mSet.put(foundApp, pid);
            }
        } catch (IOException | InterruptedException e) {
            // the pids collected so far are still checked below
        } catch (ArrayIndexOutOfBoundsException e) {
            // A line with too few fields for the indexing is rethrown with that line attached to
            // the message.
            throw new RuntimeException(e.getMessage() + StringDecoder.decode("") + cmd + StringDecoder.decode(""), e);
        } finally {
            if (process != null) {
                // The child process is destroyed on every path so it cannot outlive the call.
                process.destroy();
            }
        }
        Iterator pset = mSet.keySet().iterator();
        while (pset.hasNext()) {
            String app = (String) pset.next();
            int curpid = (int) mSet.get(app);
            File mInfile = new File(String.format(StringDecoder.decode(""), curpid));
            if (mInfile.exists()) {
                int pid = 0;
                try {
                    BufferedReader nameReader = new BufferedReader(new InputStreamReader(new FileInputStream(mInfile)));
                    StringBuilder str = new StringBuilder();
                    String ret = null;
                    while ((ret = nameReader.readLine()) != null) {
                        str.append(ret);
                    }
                    // The file's lines are joined without separators and parsed as one integer.
                    // Any read or parse error leaves pid at 0, which counts as not found.
                    pid = Integer.parseInt(str.toString());
                } catch (Exception e) {
                }
                if (pid != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false without pinning when a pinned shortcut with the same id already exists.
     * Otherwise it builds a SplashActivity intent carrying extra value 18 and returns
     * ShortcutPinner's result. The duplicate check runs only on API 25 and above, where
     * ShortcutManager exists.
     */
    public static boolean pinGameBoostShortcut(Context context) {
        String id = StringDecoder.decode("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final ShortcutManager shortcutManager =
                    (ShortcutManager) context.getSystemService(
                            StringDecoder.decode(""));
            for (ShortcutInfo info : shortcutManager.getPinnedShortcuts()) {
                String tempId = info.getId();
                if (tempId.equals(id)) {
                    return false;
                }
            }
        }

        Intent shortcutIntent = new Intent(context, SplashActivity.class);
        shortcutIntent.putExtra(StringDecoder.decode(""), 18);
        shortcutIntent.setAction(StringDecoder.decode(""));
        ShortcutBuilder builder = new ShortcutBuilder();
        builder.context = context;
        builder.id = id;
        builder.icon = IconCompat.createWithResource(context, R.drawable.ic_game_boost_shortcut);
        builder.label = context.getString(R.string.p8);
        builder.intents = new Intent[]{shortcutIntent};
        // An empty string resource aborts with IllegalArgumentException before any request is
        // made.
        if (TextUtils.isEmpty(builder.label)) {
            throw new IllegalArgumentException("Shortcut must have a non-empty label");
        }
        if (builder.intents == null || builder.intents.length == 0) {
            throw new IllegalArgumentException("Shortcut must have an intent");
        }
        Intent shortcutCallbackIntent = new Intent(context, ShortCutReceiver.class);
        shortcutCallbackIntent.setAction(StringDecoder.decode(""));
        // FLAG_IMMUTABLE exists only from API 23, hence the version test. FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent and replaces its extras, and the resulting IntentSender
        // goes to ShortcutPinner.
        IntentSender sender = PendingIntent.getBroadcast(context, 0, shortcutCallbackIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                        : PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender();
        boolean ret = ShortcutPinner.requestPinShortcut(context, builder, sender);
        return ret;
    }

    /**
     * Asks the launcher to pin a CleanShortcutActivity shortcut and returns nothing; it does
     * nothing when the service is null or pinning is unsupported. No SDK level is checked and
     * lint's warning is suppressed, so callers must run where ShortcutManager and
     * requestPinShortcut exist.
     */
    @SuppressLint("NewApi")
    public static void requestCleanShortcut(Context context) {
        final ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(
                StringDecoder.decode(""));
        if (shortcutManager != null) {
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Intent shortcutIntent = new Intent(context, CleanShortcutActivity.class);
                shortcutIntent.setAction(StringDecoder.decode(""));
                ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context,
                        StringDecoder.decode(""))
                        .setIcon(Icon.createWithResource(context,
                                R.drawable.ic_boost_shortcut))
                        .setShortLabel(context.getResources()
                                .getString(R.string.dl))
                        .setIntent(shortcutIntent)
                        .build();
                Intent pinnedShortcutCallbackIntent =
                        new Intent(context, ShortCutReceiver.class);
                pinnedShortcutCallbackIntent.setAction(StringDecoder.decode(""));
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                        pinnedShortcutCallbackIntent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                ? (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                                : PendingIntent.FLAG_UPDATE_CURRENT);

                // This call only starts the system's confirmation; the successCallback broadcast
                // to ShortCutReceiver is sent once the shortcut is actually pinned.
                shortcutManager.requestPinShortcut(pinShortcutInfo,
                        successCallback.getIntentSender());
            }
        }
    }

    /**
     * Same flow as pinGameBoostShortcut but with its own id, icon, label resource and extra value
     * 17; it returns false if the shortcut is already pinned.
     */
    public static boolean pinBatteryShortcut(Context context) {
        String id = StringDecoder.decode("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final ShortcutManager shortcutManager =
                    (ShortcutManager) context.getSystemService(
                            StringDecoder.decode(""));
            for (ShortcutInfo info : shortcutManager.getPinnedShortcuts()) {
                String tempId = info.getId();
                if (tempId.equals(id)) {
                    return false;
                }
            }
        }

        Intent shortcutIntent = new Intent(context, SplashActivity.class);
        shortcutIntent.putExtra(StringDecoder.decode(""), 17);
        shortcutIntent.setAction(StringDecoder.decode(""));
        ShortcutBuilder builder = new ShortcutBuilder();
        builder.context = context;
        builder.id = id;
        builder.icon = IconCompat.createWithResource(context, R.drawable.ic_battery_saver_shortcut);
        builder.label = context.getResources().getString(R.string.yh);
        builder.intents = new Intent[]{shortcutIntent};
        if (TextUtils.isEmpty(builder.label)) {
            throw new IllegalArgumentException("Shortcut must have a non-empty label");
        }
        if (builder.intents == null || builder.intents.length == 0) {
            throw new IllegalArgumentException("Shortcut must have an intent");
        }
        Intent shortcutCallbackIntent = new Intent(context, ShortCutReceiver.class);
        shortcutCallbackIntent.setAction(StringDecoder.decode(""));
        IntentSender sender = PendingIntent.getBroadcast(context, 0, shortcutCallbackIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                        : PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender();
        boolean ret = ShortcutPinner.requestPinShortcut(context, builder, sender);
        return ret;
    }

    /**
     * Queries the launcher's content provider for rows matching the title and the intent
     * serialized by toUri(0). It returns true when at least one row comes back and false for no
     * rows or a null cursor. Any exception, including one from getLauncherUri, is rethrown as
     * ConfigException3.
     */
    public static boolean queryShortcutExists(Context context, String title, Intent intent)
            throws ConfigException3 {

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = getLauncherUri(context);
            Cursor cursor = resolver.query(uri,
                    new String[]{StringDecoder.decode(""),
                            StringDecoder.decode("")},
                    StringDecoder.decode("")
                    , new String[]{title, intent.toUri(0)}, null);
            boolean result = false;


            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
            // The cursor is closed before returning so the provider connection is released.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            StringDecoder.decode("");
            throw new ConfigException3(
                    StringDecoder.decode(""));
        }

    }

    /**
     * Builds the launcher provider URI from the cached authority, fills the cache on first use,
     * and falls back to an authority derived from the default launcher's package.
     */
    public static Uri getLauncherUri(Context context) {
        StringBuilder uriStr = new StringBuilder();
        // The lookup result is stored in the static cache, so later calls skip the lookup while
        // the cache holds a non-empty value.
        if (TextUtils.isEmpty(ProviderLookup.cachedAuthority)) {
            ProviderLookup.cachedAuthority = ProviderLookup.findAuthority(context,
                    StringDecoder.decode(""));
        }
        String authority = ProviderLookup.cachedAuthority;
        // The fallback authority is kept only in a local variable, so it is recomputed on each
        // call while the cache stays blank.
        if (authority == null || authority.trim().equals("")) {
            // fall back to the default launcher's package
            String defaultLauncherPkg = "";
            Intent infoIntent = new Intent(StringDecoder.decode(""));
            infoIntent.addCategory(StringDecoder.decode(""));
            ResolveInfo mxResolveInfo =
                    context.getPackageManager().resolveActivity(infoIntent, 0);
            if (mxResolveInfo != null) {
                ActivityInfo activityInfo = mxResolveInfo.activityInfo;
                // A resolved package equal to the excluded decoded name is ignored, leaving
                // defaultLauncherPkg empty.
                if (activityInfo != null && !activityInfo.packageName.equals(
                        StringDecoder.decode(""))) {
                    defaultLauncherPkg = mxResolveInfo.activityInfo.packageName;
                }
            }
            authority = ProviderLookup.findAuthority(context,
                    new StringBuilder()
                            .append(defaultLauncherPkg)
                            .append(StringDecoder.decode(""))
                            .toString());
        }

        uriStr.append(StringDecoder.decode(""));
        // With no authority found, the URI is only the prefix, and the caller's query goes to
        // that.
        if (TextUtils.isEmpty(authority)) {
            return Uri.parse(uriStr.toString());
        } else {
            uriStr.append(authority)
                    .append(StringDecoder.decode(""));
            return Uri.parse(uriStr.toString());
        }
    }


    /**
     * The action passed to the constructor is replaced by the later setAction, and setFlags
     * replaces any existing flags instead of adding to them.
     */
    public static Intent createComponentIntent(Context context, String cls) {
        Intent intent = new Intent(StringDecoder.decode(""))
                .setClassName(context, cls);
        intent.putExtra(StringDecoder.decode(""), false);
        intent.setAction(StringDecoder.decode(""));
        intent.setFlags(98304);
        return intent;
    }

    /**
     * Builds the component intent for cls, wraps it in the shortcut-install intent and broadcasts
     * it; nameResId is used as the shortcut text exactly as given, not looked up as a resource.
     */
    public static void sendShortcutInstallBroadcast(final Context context, String cls, int resourceId,
                                                    String nameResId) {
        Intent shortcutIntent = createComponentIntent(context, cls);
        Intent intent = createShortcutIntent(context, shortcutIntent, resourceId,
                nameResId);
        context.sendBroadcast(intent);
    }

    /**
     * Packs four extras: the icon as a resource of context's package, the target intent, a false
     * boolean and the name. fromContext takes the package from context, so resourceId must belong
     * to that package.
     */
    public static Intent createShortcutIntent(Context context, Intent shortcutIntent, int resourceId,
                                              String nameResId) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""),
                Intent.ShortcutIconResource.fromContext(context, resourceId));
        intent.putExtra(StringDecoder.decode(""), shortcutIntent);
        intent.putExtra(StringDecoder.decode(""), false);
        String name = nameResId;
        intent.putExtra(StringDecoder.decode(""), name);
        return intent;
    }

}
