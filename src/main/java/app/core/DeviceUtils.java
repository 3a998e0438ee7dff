/*
 * Collects static device and UI helpers: turning byte counts into short size strings, mapping a
 * stored theme index to a style or color, reading temperatures from text files, and launching
 * settings, viewer and permission flows. Many methods share the app-wide preferences from
 * CleanApp.getPrefs(), where they cache values such as total memory and the temperature file path
 * that last worked; CleanApp.batteryTempPath holds that path in memory. getTemperature drives the
 * temperature helpers, trying the cached path first, then two findTemperatureInDirs scans, then a
 * fixed path list through detectBatteryTemperature. formatMemory joins formatSizeShort and
 * sizeUnit, which must keep the same 1024-based thresholds so the number and its unit agree.
 */
package app.core;

import kotlin.text.StringsKt;
import android.webkit.MimeTypeMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.io.FilesKt;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.manager.AppManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has no fields and every method is static, so each caller passes in the Context or Activity the
 * method needs.
 */
public final class DeviceUtils implements UtilityMarker {
    /**
     * Builds an explicit intent for a decoded action and component, adds the caller's package name
     * as an extra, and starts it for a result only when canResolveIntent finds a matching
     * activity, so a component absent on the device never reaches startActivityForResult; the
     * outcome comes back to the activity's onActivityResult with the given code.
     */
    public static void launchSettingsForResult(Activity activity, int code) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), activity.getPackageName());
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
        intent.setFlags(268435456);
        if (canResolveIntent(intent, activity)) {
            activity.startActivityForResult(intent, code);
        } else {
            StringDecoder.decode("");
            new Throwable();
        }
    }

    /**
     * Unboxes the Long (a null argument throws NullPointerException) and picks a band: below 900
     * the raw byte count, below 10240 and below 921600 the value divided by 1024, below 10485760
     * and above it the value divided by 1024 twice. Each band has its own decoded format string
     * and unit, and the number, a space and the unit go to ViewLogUtils.concatThree. For example
     * 5000 lands in the second band as 4.8828… before formatting.
     */
    public static String formatBytes(Long l) {
        float f = l.longValue();
        // The negated comparison clamps any negative count to 0 before banding.
        if (!(f >= 0.0f)) {
            f = 0.0f;
        }
        String unit;
        String concat;
        if (f < 900.0f) {
            unit = StringDecoder.decode("");
            concat = String.format(StringDecoder.decode(""), f);
        } else if (f < 10240.0f) {
            unit = StringDecoder.decode("");
            concat = String.format(StringDecoder.decode(""), f / 1024.0f);
        } else if (f < 921600.0f) {
            unit = StringDecoder.decode("");
            concat = String.format(StringDecoder.decode(""), f / 1024.0f);
        } else if (f < 1.048576E7f) {
            unit = StringDecoder.decode("");
            concat = String.format(StringDecoder.decode(""), (f / 1024.0f) / 1024.0f);
        } else {
            unit = StringDecoder.decode("");
            concat = String.format(StringDecoder.decode(""), (f / 1024.0f) / 1024.0f);
        }
        return ViewLogUtils.concatThree(concat, " ", unit);
    }

    /**
     * Returns true only when the foreground package reported by StorageUtils is non-empty and is a
     * key of AppManager's appLabels map; a null context gives false without querying the
     * foreground package.
     */
    public static boolean isWhitelisted(Context context) {
        Set keySet = Collections.unmodifiableSet(AppManager.getInstance().appLabels.keySet());
        if (!(context == null || keySet == null)) {
            String foregroundPackage = StorageUtils.getForegroundPackage(context);
            if (!TextUtils.isEmpty(foregroundPackage) && keySet.contains(foregroundPackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, converted with the system display metrics rather than
     * the app's, and the cast truncates: 10dp at density 2.75 is 27.5, returned as 27.
     */
    public static int dimensionToPx(float f) {
        return (int) TypedValue.applyDimension(1, f, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
     * category count as a match.
     */
    public static boolean canResolveIntent(Intent intent, Context context) {
        return context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    /**
     * Sets the activity theme from a stored numeric index, so it has to run before the activity
     * inflates its views. When one decoded key exists and a second flag key does not, the first
     * branch maps the index with an older table (0→ae, 1→aa, 2→ab, 3→ac, 4→ad), rewrites the
     * stored value, sets the flag and returns. Otherwise the index maps 0→ae, 1→af, 2→aa, 3→ab,
     * 4→ac and anything else to ad. For indexes 1–4, the style chosen in the first branch is the
     * one the second table gives one index higher. A non-numeric stored string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static void applyThemeFromPrefs(Context context) {
        SharedPreferences preferences = CleanApp.getPrefs();
        if (preferences.contains(StringDecoder.decode(""))) {
            if (!preferences.contains(StringDecoder.decode(""))) {
                // One-time migration of the stored theme index
                int parseInt = Integer.parseInt(preferences.getString(StringDecoder.decode(""), StringDecoder.decode("")));
                if (parseInt == 0) {
                    context.setTheme(R.style.ae);
                    preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                } else if (parseInt == 1) {
                    context.setTheme(R.style.aa);
                    preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                } else if (parseInt == 2) {
                    context.setTheme(R.style.ab);
                    preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                } else if (parseInt == 3) {
                    context.setTheme(R.style.ac);
                    preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                } else if (parseInt == 4) {
                    context.setTheme(R.style.ad);
                    preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                }
                // The flag is written even when the index was outside 0–4 and no style was set,
                // and once present it routes every later call to the second table.
                preferences.edit().putBoolean(StringDecoder.decode(""), true).apply();
                return;
            }
        }
        int parseInt2 = Integer.parseInt(preferences.getString(StringDecoder.decode(""), StringDecoder.decode("")));
        if (parseInt2 == 0) {
            context.setTheme(R.style.ae);
        } else if (parseInt2 == 1) {
            context.setTheme(R.style.af);
        } else if (parseInt2 == 2) {
            context.setTheme(R.style.aa);
        } else if (parseInt2 == 3) {
            context.setTheme(R.style.ab);
        } else if (parseInt2 == 4) {
            context.setTheme(R.style.ac);
        } else {
            context.setTheme(R.style.ad);
        }
    }

    /**
     * Adds 0.5 before the cast so the result rounds to nearest: 10dp at density 2.75 gives 28,
     * where dimensionToPx gives 27.
     */
    public static int densityToPx(float f) {
        Resources system = Resources.getSystem();
        return (int) ((system.getDisplayMetrics().density * f) + 0.5f);
    }

    /**
     * Returns a BitmapDrawable's own bitmap, otherwise draws the drawable into a new ARGB_8888
     * bitmap at its intrinsic size. Bitmap.createBitmap throws for a width or height of 0 or less
     * (for example a drawable with no intrinsic size reports -1), and that failure falls back to
     * decoding R.mipmap.d from the context's resources.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Adaptive icons (API 26+) are flattened by stacking background and foreground; if that
        // throws, the generic drawing path below is tried.
        if (Build.VERSION.SDK_INT >= 26 && (drawable instanceof AdaptiveIconDrawable)) {
            try {
                AdaptiveIconDrawable adaptiveIconDrawable = (AdaptiveIconDrawable) drawable;
                // LayerDrawable draws layers in array order, so the background must come first to
                // sit under the foreground.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{adaptiveIconDrawable.getBackground(), adaptiveIconDrawable.getForeground()});
                Bitmap createBitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
                return createBitmap;
            } catch (Exception e) {
            }
        }
        try {
            Bitmap createBitmap2 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            drawable.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
            drawable.draw(canvas2);
            return createBitmap2;
        } catch (Exception e2) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.d);
        }
    }

    // Clears views held by the input method manager that belong to the given context
    public static void fixInputMethodLeak(Context context) {
        // Looks up each of three decoded InputMethodManager fields by reflection and sets it to
        // null when it holds a View whose context is the given one. A View from any other context
        // ends the whole method, so fields later in the array are not examined. A field missing on
        // this platform version throws and is skipped by the empty catch.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        if (inputMethodManager != null) {
            for (String str : new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")}) {
                try {
                    Field declaredField = inputMethodManager.getClass().getDeclaredField(str);
                    if (!declaredField.isAccessible()) {
                        declaredField.setAccessible(true);
                    }
                    Object obj = declaredField.get(inputMethodManager);
                    if (obj != null && (obj instanceof View)) {
                        if (((View) obj).getContext() != context) {
                            return;
                        }
                        declaredField.set(inputMethodManager, null);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Opens a decoded preferences file in mode 0 (Context.MODE_PRIVATE); isValueInPrefs searches
     * its values.
     */
    public static SharedPreferences getAppPrefs(Context context) {
        return context.getSharedPreferences(StringDecoder.decode(""), 0);
    }

    /**
     * True when this app's own package is among the enabled notification-listener packages
     * returned by NotificationListeners.
     */
    public static boolean isRunningProtected(Context context) {
        String packageName = context.getPackageName();
        return NotificationListeners.getEnabledListenerPackages(context).contains(packageName);
    }

    /**
     * getTotalPss reports kilobytes, so the result is multiplied by 1024 to give bytes: 51200 KB
     * becomes 52428800. A null or empty result array gives 0.
     */
    public static long getProcessPss(Context context, int i) {
        Debug.MemoryInfo[] processMemoryInfo = ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getProcessMemoryInfo(new int[]{i});
        if (processMemoryInfo == null || processMemoryInfo.length <= 0) {
            return 0;
        }
        return ((long) processMemoryInfo[0].getTotalPss()) * 1024;
    }

    /**
     * Appends "\n" after every line, the last one included, so callers trim before parsing. A
     * missing file yields "", and an IOException partway through still returns the text read so
     * far, because the builder is returned after the finally block closes the reader.
     */
    public static String readFileText(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        File file = new File(str);
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                    stringBuilder.append("\n");
                }
            } catch (IOException e) {
                // Whatever was read before the failure is returned
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Null or empty input gives false without running the regex; callers pass the same trimmed
     * string on to Integer.parseInt only after this check succeeds.
     */
    public static final boolean isNumeric(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.matches(StringDecoder.decode(""));
        }
        return false;
    }

    /**
     * Resolves one attribute against the context's current theme, defaulting to 0 (fully
     * transparent) when the attribute is unset; the TypedArray is recycled before returning, and
     * the parameter i is reused to hold the color.
     */
    public static final int getThemeColor(Context context, int i) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{i});
        Intrinsics.checkNotNull(obtainStyledAttributes, StringDecoder.decode(""));
        i = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        return i;
    }

    /**
     * Loads a decoded class by name, constructs it with the Context and calls a decoded
     * no-argument method expected to return an Integer. A missing class, method or constructor, or
     * a cast failure, gives 1.
     */
    public static int readSystemInfoInt(Context context) {
        int i = 1;
        try {
            Class cls = Class.forName(StringDecoder.decode(""));
            Object newInstance = cls.getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
            return ((Integer) cls.getMethod(StringDecoder.decode(""), new Class[0]).invoke(newInstance, new Object[0])).intValue();
        } catch (Exception e) {
            return i;
        }
    }

    /**
     * Below API 26 the method searches running app processes for a decoded process name, then up
     * to 500 running services for the same decoded package name, returning true on the first
     * match. From API 26 on it returns the negation of StorageUtils.isPackageInstalled for a
     * decoded package instead.
     */
    public static boolean isAppRunning(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                        if (StringDecoder.decode("").equals(runningAppProcessInfo.processName)) {
                            return true;
                        }
                    }
                }
                // The argument 500 caps how many running services are returned and checked.
                List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(500);
                if (runningServices != null) {
                    for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                        if (StringDecoder.decode("").equals(runningServiceInfo.service.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return !StorageUtils.isPackageInstalled(context, StringDecoder.decode(""));
    }

    /**
     * Scales the size by 1024³, 1024² or 1024 (values under 1024 stay as bytes) and formats it
     * with an English-locale DecimalFormat, so the decimal separator is '.', which the index check
     * below relies on. Zero returns a decoded constant before any formatting. The digits are cut
     * off, not rounded.
     */
    public static String formatSizeShort(long j) {
        if (j == 0) {
            return StringDecoder.decode("");
        }
        NumberFormat instance = DecimalFormat.getInstance(Locale.ENGLISH);
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
        if (instance instanceof DecimalFormat) {
            decimalFormat = (DecimalFormat) instance;
            decimalFormat.applyPattern(StringDecoder.decode(""));
        }
        float f = (float) j;
        // 1.0737418E9f is 2^30 and 1048576 is 2^20; sizeUnit uses the same thresholds so that
        // formatMemory pairs this number with the matching unit.
        if (f >= 1.0737418E9f) {
            f /= 1.0737418E9f;
        } else if (f >= 1048576.0f) {
            f /= 1048576.0f;
        } else if (f >= 1024.0f) {
            f /= 1024.0f;
        }
        String format = decimalFormat.format((double) f);
        int i;
        // 46 is '.'. A dot at index 3 means three integer digits, so only those three are kept:
        // "123.45" becomes "123". Otherwise up to four characters are kept: "1.234" becomes "1.23"
        // and "12" stays "12".
        if (3 == format.indexOf(46)) {
            i = 3;
        } else if (format.length() < 4) {
            i = format.length();
        } else {
            i = 4;
        }
        return format.substring(0, i);
    }

    /**
     * 8192 is PackageManager.MATCH_UNINSTALLED_PACKAGES. An unknown package, or any other failure,
     * returns null rather than throwing.
     */
    public static Drawable getAppIcon(Context context, String str) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(str, 8192).loadIcon(packageManager);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries each path in list order, skipping any path already stored as a value in the
     * getAppPrefs file. The first file holding a positive integer is scaled, its path is stored in
     * CleanApp.batteryTempPath and in the app preferences, and the scaled value is returned.
     * Returns 0 when no path qualifies.
     */
    public static int detectBatteryTemperature(ArrayList<String> arrayList, Context context) {
        for (String str : arrayList) {
            if (!isValueInPrefs(str, context)) {
                String readFileText = readFileText(str);
                if (isNumeric(readFileText.trim()) && Integer.parseInt(readFileText.trim()) > 0) {
                    // Scale the raw reading into a plausible degree range
                    int i = Integer.parseInt(readFileText.trim());
                    // The division and doubling together bring the value into 21–100: 35000 goes
                    // to 3500, 350, then 35, and 9 goes to 18, then 36. The value is positive
                    // here, so the doubling loop always ends.
                    while (i > 100) {
                        i /= 10;
                    }
                    while (i <= 20) {
                        i *= 2;
                    }
                    CleanApp.batteryTempPath = str;
                    CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), CleanApp.batteryTempPath).apply();
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Composites color i2 (weight f2) over color i (weight f) with the "over" rule: the output
     * alpha is f2 + f·(1−f2), and each channel is (c2·f2 + c1·f·(1−f2)) divided by that alpha. The
     * alpha bytes inside both colors are ignored and the result is opaque. With f=1 and f2=0.2, a
     * red of 255 under a red of 0 gives 0·0.2 + 255·0.8 = 204. If f and f2 are both 0, the 0/0 NaN
     * casts to channel 0.
     */
    public static int blendColors(int i, float f, int i2, float f2) {
        float red = ((i >> 16) & 255) * f;
        float alpha = f - f * f2 + f2;
        float green = ((i >> 8) & 255) * f;
        float blue = (i & 255) * f;
        return Color.argb(255, (int) ((((i2 >> 16) & 255) * f2 + red - red * f2) / alpha),
                (int) ((((i2 >> 8) & 255) * f2 + green - green * f2) / alpha),
                (int) (((i2 & 255) * f2 + blue - blue * f2) / alpha));
    }

    /**
     * Dispatches to the Tracker2 in three ways: already granted calls flush(); denied with a
     * rationale due calls trackAll(str); every other case calls track(str).
     * shouldShowRequestPermissionRationale is false both before the first request and after "don't
     * ask again", so that last branch covers both states.
     */
    public static void checkPermissionThen(Activity activity, String str, Tracker2 permissionTracker) {
        if (checkPermissionGranted(activity, str)) {
            permissionTracker.flush();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, str)) {
            permissionTracker.trackAll(str);
        } else {
            permissionTracker.track(str);
        }
    }

    /**
     * Only the first grant result is checked, and 0 is PackageManager.PERMISSION_GRANTED; an empty
     * array, as delivered for a cancelled request, falls through to the two denial branches.
     */
    public static void onPermissionResult(Activity activity, String str, int[] iArr, Tracker2 permissionTracker) {
        if (iArr.length > 0 && iArr[0] == 0) {
            permissionTracker.flush();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, str)) {
            permissionTracker.trackAll(str);
        } else {
            permissionTracker.track(str);
        }
    }

    /**
     * An empty string returns at once. A string that starts with neither of two decoded prefixes
     * is opened with a generic intent of a decoded action, and any exception is swallowed without
     * feedback. A string with either prefix is opened through the chain below and ends in a toast
     * of R.string.w3 if no activity accepts it. FLAG_ACTIVITY_NEW_TASK is added whenever the
     * context is not an Activity, because the platform requires it for starts from other contexts.
     */
    public static void openUrl(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            StringDecoder.decode("");
            return;
        }
        if (!str.startsWith(StringDecoder.decode("")) && !str.startsWith(StringDecoder.decode(""))) {
            try {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.parse(str));
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            // A string that has the second prefix but not the first gets a decoded replacement
            // applied before it is parsed as a Uri.
            if (!str.startsWith(StringDecoder.decode(""))) {
                str = str.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            // Try a specific handler first, then fall back to any viewer
            try {
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(str));
                intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
            } catch (Exception e2) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(""));
                    intent.setData(Uri.parse(str));
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                } catch (Exception e3) {
                    AppHelper.showToast(context.getApplicationContext(), context.getResources().getString(R.string.w3), 0);
                }
            }
        }
    }

    /**
     * Scans the subdirectories of the root path str whose names start with str2. Each must contain
     * a type file named str3 whose text is not on the exclusion list, and a value file named str4
     * not already stored in the getAppPrefs file. The first value file holding a positive integer
     * is divided by 10 until it is 100 or less (with no doubling step, unlike
     * detectBatteryTemperature); its path is then recorded and the value returned. When the root
     * does not exist, nothing qualifies, or anything throws, the result is 0.
     */
    public static int findTemperatureInDirs(String str, String str2, String str3, String str4, Context context) {
        int i = 0;
        try {
            File file = new File(str);
            if (file.exists()) {
                File[] files = file.listFiles();
                // Sorting makes the scan visit subdirectories in a fixed name order. listFiles
                // returns null when the path cannot be listed, and the NullPointerException from
                // sort is caught below, giving 0.
                Arrays.sort(files);
                for (File file2 : files) {
                    if (file2.isDirectory() && file2.getName().startsWith(str2)) {
                        String separator = File.separator;
                        File file3 = new File(file2.getAbsolutePath() + separator + str3);
                        if (file3.exists()) {
                            // Skip entries whose type is on the exclusion list
                            String readFileText = readFileText(file3.getAbsolutePath());
                            if (!readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.contains(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.startsWith(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.equalsIgnoreCase(StringDecoder.decode(""))
                                    && !readFileText.contains(StringDecoder.decode(""))
                                    && !readFileText.contains(StringDecoder.decode(""))) {
                                File file4 = new File(file2.getAbsolutePath() + separator + str4);
                                if (file4.exists() && !isValueInPrefs(file4.getAbsolutePath(), context)) {
                                    String readFileText2 = readFileText(file4.getAbsolutePath());
                                    if (isNumeric(readFileText2.trim()) && Integer.parseInt(readFileText2.trim()) > 0) {
                                        // Example: a value of 45000 becomes 4500, then 450, then
                                        // 45.
                                        i = Integer.parseInt(readFileText2.trim());
                                        while (i > 100) {
                                            i /= 10;
                                        }
                                        CleanApp.batteryTempPath = file4.getAbsolutePath();
                                        CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), CleanApp.batteryTempPath).apply();
                                        return i;
                                    }
                                }
                            }
                        }
                    }
                }
                return i;
            }
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Same lookup as getThemeColor without the Kotlin null checks; 0 when the attribute is unset.
     */
    public static int getColorAttr(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{i});
        i = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        return i;
    }

    /**
     * Uses the same 2^30, 2^20 and 1024 thresholds as formatSizeShort; positive values below 1024
     * get one decoded unit, and zero or negative values get another.
     */
    public static String sizeUnit(long j) {
        if (((float) j) >= 1.0737418E9f) {
            return StringDecoder.decode("");
        }
        if (((float) j) >= 1048576.0f) {
            return StringDecoder.decode("");
        }
        if (((float) j) >= 1024.0f) {
            return StringDecoder.decode("");
        }
        return ((float) j) > 0.0f ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    /**
     * Returns the cached preference value when it is non-zero, so 0 means "not cached". Otherwise
     * it reads the first line of a decoded file, splits it on a decoded pattern, multiplies token
     * 1 by 1024, caches the result and returns it. Any exception, or an OutOfMemoryError, stores
     * and returns 0, and because 0 counts as uncached the file is read again on the next call.
     */
    public static long getTotalMemory() {
        long j = 0;
        long j2 = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0);
        if (0 != j2) {
            return j2;
        }
        try {
            FileReader fileReader = new FileReader(StringDecoder.decode(""));
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // A missing line makes readLine return null and the split throw; too few tokens or a
            // non-numeric token also throw, and all of these are caught below.
            j2 = Long.parseLong(bufferedReader.readLine().split(StringDecoder.decode(""))[1]) * 1024;
            bufferedReader.close();
            fileReader.close();
            j = j2;
            CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), j).apply();
            return j;
        } catch (Exception e) {
            CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), j).apply();
            return j;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), j).apply();
            return j;
        }
    }

    /**
     * Opens the file for viewing with a started-for-result intent whose result returns with code
     * i.
     */
    public static final void shareFile(Activity activity, FileInfo fileInfo, int i) {
        Uri fromFile;
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNull(fileInfo, StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""));
        File file = new File(fileInfo.absolutePath);
        File file2 = null;
        // Archive files are copied into the cache directory under the original name plus "_", the
        // current millisecond time and a decoded suffix, and that copy is shared in place of the
        // original; copyTo is called with overwrite false, so it throws if the target already
        // exists.
        if (FileCategory.isArchiveFile(file)) {
            file2 = new File(activity.getCacheDir(), file.getName() + "_" + System.currentTimeMillis() + StringDecoder.decode(""));
            FilesKt.copyTo(file, file2, false, 8192);
        }
        if (file2 != null) {
            file = file2;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            fromFile = FileProvider.getUriForFile(activity, activity.getPackageName() + StringDecoder.decode(""), file);
        } else {
            fromFile = Uri.fromFile(file);
        }
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNull(absolutePath, StringDecoder.decode(""));
        // The MIME type comes from the text after the last decoded delimiter in the path, or ""
        // when there is none; an unknown extension falls back to a decoded default type.
        String lookupKey = MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringsKt.substringAfterLast(absolutePath, StringDecoder.decode(""), ""));
        if (lookupKey == null) {
            lookupKey = StringDecoder.decode("");
        }
        Intrinsics.checkNotNull(lookupKey, StringDecoder.decode(""));
        intent.setDataAndType(fromFile, lookupKey);
        intent.setPackage(activity.getPackageName());
        // The intent is first limited to this app's package. If one of its own activities matches,
        // the first match becomes the explicit target; otherwise the package limit is cleared so
        // any app may handle it.
        List<ResolveInfo> queryIntentActivities = activity.getPackageManager().queryIntentActivities(intent, 0);
        Intrinsics.checkNotNull(queryIntentActivities, StringDecoder.decode(""));
        if (!queryIntentActivities.isEmpty()) {
            intent.setComponent(new ComponentName(activity, queryIntentActivities.get(0).activityInfo.name));
        } else {
            intent.setPackage(null);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the outside viewer read
            // the content Uri.
            Intrinsics.checkNotNull(intent.addFlags(1), StringDecoder.decode(""));
        }
        if (file2 != null) {
            // The cached copy is only scheduled for deletion when the VM exits, not once the
            // viewer is done with it.
            file2.deleteOnExit();
        }
        activity.startActivityForResult(intent, i);
    }

    /**
     * Requests a single permission; the result reaches the activity's onRequestPermissionsResult
     * with code i, where onPermissionResult can dispatch it.
     */
    public static void requestPermission(Activity activity, String str, int i) {
        ActivityCompat.requestPermissions(activity, new String[]{str}, i);
    }

    public static void setBooleanSetting(boolean z) {
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), z).apply();
    }

    /**
     * Zero ints, empty or null strings and zero longs are treated as "no value" and skipped, so
     * this method cannot reset a stored setting to those values; each write is committed
     * separately with apply().
     */
    public static void saveSettings(int i, String str, long j) {
        SharedPreferences preferences = CleanApp.getPrefs();
        if (i != 0) {
            preferences.edit().putInt(StringDecoder.decode(""), i).apply();
        }
        if (!TextUtils.isEmpty(str)) {
            preferences.edit().putString(StringDecoder.decode(""), str).apply();
        }
        if (j != 0) {
            preferences.edit().putLong(StringDecoder.decode(""), j).apply();
        }
    }

    /**
     * Does nothing below API 23. The meaning of z flips with night mode: in day mode z=true clears
     * the flag and z=false sets it, and in night mode z=true sets it and z=false clears it.
     */
    public static final void setLightStatusBar(Activity activity, boolean z) {
        Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();
            Intrinsics.checkNotNull(window, StringDecoder.decode(""));
            View decorView = window.getDecorView();
            Intrinsics.checkNotNull(decorView, StringDecoder.decode(""));
            Intrinsics.checkNotNull(activity, StringDecoder.decode(""));
            Resources resources = activity.getResources();
            Intrinsics.checkNotNull(resources, StringDecoder.decode(""));
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 (0x20) is UI_MODE_NIGHT_YES.
            boolean z2 = (resources.getConfiguration().uiMode & 0x30) == 32;
            // 0x2000 is the light status bar flag
            if (!z2) {
                if (z) {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x2000);
                } else {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
                }
            } else if (!z) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x2000);
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            }
        }
    }

    /**
     * Returns false when the decoded key was never written.
     */
    public static boolean isFlagEnabled() {
        return CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Searches the values, not the keys, of the getAppPrefs file using equals, so a path matches
     * only when identical; the temperature helpers use this to skip paths stored there.
     */
    public static boolean isValueInPrefs(String str, Context context) {
        Map all = getAppPrefs(context).getAll();
        return all != null && all.containsValue(str);
    }

    /**
     * Mode 0 blends the stored theme color with R.color.ba, modes 1 and 3 use fixed colors, and
     * any other mode (2 included) sets 0, a fully transparent status bar.
     */
    public static void setStatusBarColorByMode(Activity activity, int i) {
        Window window = activity.getWindow();
        // 67108864 is FLAG_TRANSLUCENT_STATUS, which is cleared, and Integer.MIN_VALUE is
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is added; without it setStatusBarColor has no
        // visible effect.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        if (i == 0) {
            Application application = (CleanApp) activity.getApplication();
            // blendColors with weights 1.0 and 0.2 gives 80% theme color and 20% R.color.ba per
            // channel, fully opaque.
            window.setStatusBarColor(blendColors(getThemeColorFromPrefs(), 1.0f, application.getResources().getColor(R.color.ba), 0.2f));
        } else if (i == 1) {
            window.setStatusBarColor(activity.getResources().getColor(R.color.j0));
        } else if (i == 3) {
            window.setStatusBarColor(activity.getResources().getColor(R.color.j5));
        } else {
            window.setStatusBarColor(0);
        }
    }

    /**
     * Rounds to the nearest whole degree: 37 gives 66.6 + 32 = 98.6, returned as 99.
     */
    public static int celsiusToFahrenheit(int i) {
        return Math.round((((float) i) * 1.8f) + 32.0f);
    }

    /**
     * Uses the last '/' or, when the path has none, the last backslash (92). "/a/b/c" gives
     * "/a/b". A trailing separator is skipped and the search repeats before it, so "/a/b/" gives
     * "/a". "/a", "/" and a path with no separator all give "".
     */
    public static String getParentPath(String str) {
        int lastIndexOf = str.lastIndexOf('/');
        if (lastIndexOf == -1) {
            lastIndexOf = str.lastIndexOf(92);
        }
        int length = str.length() - 1;
        if (lastIndexOf == -1) {
            return "";
        }
        if (lastIndexOf != length) {
            return str.substring(0, lastIndexOf);
        }
        int lastIndexOf2 = str.lastIndexOf('/', lastIndexOf - 1);
        if (lastIndexOf2 == -1) {
            lastIndexOf2 = str.lastIndexOf(92, lastIndexOf - 1);
        }
        if (lastIndexOf2 == -1) {
            return "";
        }
        return str.substring(0, lastIndexOf2);
    }

    /**
     * Always returns false; the two requireNonNull calls only throw when
     * RemoteConfig.getInstance() returns null.
     */
    public static boolean isDisabled() {
        Objects.requireNonNull(RemoteConfig.getInstance());
        Objects.requireNonNull(RemoteConfig.getInstance());
        return false;
    }

    /**
     * Loads a decoded class, constructs it with the Context and invokes a decoded method through
     * reflection; any exception leaves the result at 0.0.
     */
    public static double getCpuTemperature(Context context) {
        double d = 0.0d;
        try {
            Class cls = Class.forName(StringDecoder.decode(""));
            Object newInstance = cls.getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
            d = ((Double) cls.getMethod(StringDecoder.decode(""), new Class[]{String.class}).invoke(newInstance, new Object[0])).doubleValue();
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * MemoryInfo.availMem is in bytes.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Unlike launchSettingsForResult, this does not check canResolveIntent first, so an unresolved
     * intent throws ActivityNotFoundException to the caller; the data Uri is built from a decoded
     * scheme and this app's package name.
     */
    public static void openAppSettings(Activity activity, int i) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
        activity.startActivityForResult(intent, i);
    }

    /**
     * Zero returns a decoded constant; otherwise the truncated number and unit share the same
     * band, so 1536 becomes the digits of 1.5 followed by the unit sizeUnit gives for values of
     * 1024 and above.
     */
    public static String formatMemory(long j) {
        if (j == 0) {
            return StringDecoder.decode("");
        }
        return ViewLogUtils.newBuilderWith(formatSizeShort(j)).append(sizeUnit(j)).toString();
    }

    /**
     * Invokes a decoded method with a decoded String argument on an instance built with the
     * Context; any failure prints the stack trace and returns 0.0.
     */
    public static double getBatteryTemperature(Context context) {
        String decode = StringDecoder.decode("");
        double d = 0.0d;
        try {
            Object newInstance = Class.forName(decode).getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
            d = ((Double) Class.forName(decode).getMethod(StringDecoder.decode(""), new Class[]{String.class}).invoke(newInstance, new Object[]{StringDecoder.decode("")})).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Resolves a temperature in stages and returns the first positive result. It tries the cached
     * file path, then two findTemperatureInDirs scans with different decoded arguments, then
     * re-reads the cached path or tries the fixed candidate list through detectBatteryTemperature.
     * The final value must lie in 0–124, else 0 is returned.
     */
    public static int getTemperature(Context context) {
        String trim;
        int parseInt;
        // The assignment inside the condition refreshes CleanApp.batteryTempPath from preferences
        // on every call, even when the stored value is null.
        if (!TextUtils.isEmpty(CleanApp.batteryTempPath = CleanApp.getPrefs().getString(StringDecoder.decode(""), null))
                && isNumeric(trim = readFileText(CleanApp.batteryTempPath).trim())) {
            // Scale the raw reading into a plausible degree range
            for (parseInt = Integer.parseInt(trim); parseInt > 100; parseInt /= 10) {
            }
            // The parseInt > 0 guard keeps the doubling loop from running forever on 0, since 0·2
            // stays 0; a reading of 12 becomes 24.
            for (; parseInt > 0 && parseInt <= 20; parseInt *= 2) {
            }
        } else {
            parseInt = 0;
        }
        if (parseInt > 0) {
            return parseInt;
        }
        // Each scan records the path it succeeds with, so the next call finds it through the
        // cached-path stage.
        int temperature = findTemperatureInDirs(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), context);
        if (temperature > 0) {
            return temperature;
        }
        int fallbackTemperature = findTemperatureInDirs(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), context);
        if (fallbackTemperature > 0) {
            return fallbackTemperature;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        // Reaching here with a cached path means its value scaled to 0 or less, and a numeric
        // non-positive reading sends the search on to the candidate list; with no cached path the
        // list is tried directly.
        if (!TextUtils.isEmpty(CleanApp.batteryTempPath)) {
            String trim2 = readFileText(CleanApp.batteryTempPath).trim();
            if (isNumeric(trim2)) {
                for (fallbackTemperature = Integer.parseInt(trim2); fallbackTemperature > 100; fallbackTemperature /= 10) {
                }
                for (; fallbackTemperature > 0 && fallbackTemperature <= 20; fallbackTemperature *= 2) {
                }
                if (fallbackTemperature <= 0) {
                    fallbackTemperature = detectBatteryTemperature(arrayList, context);
                }
            }
        } else {
            fallbackTemperature = detectBatteryTemperature(arrayList, context);
        }
        // Values outside 0–124 are reported as 0.
        if (fallbackTemperature >= 0 && fallbackTemperature < 125) {
            return fallbackTemperature;
        }
        return 0;
    }

    /**
     * Reads up to five decoded paths in order until one has non-blank content, returning 0 when
     * all are blank or missing. The text is parsed without an isNumeric check, so non-integer
     * content makes Integer.parseInt throw NumberFormatException to the caller. Scaling only
     * divides by 10: "42000" gives 42.
     */
    public static int readTempFromFile() {
        String readFileText = readFileText(StringDecoder.decode(""));
        if (readFileText.trim().equals("")) {
            readFileText = readFileText(StringDecoder.decode(""));
        }
        if (readFileText.trim().equals("")) {
            readFileText = readFileText(StringDecoder.decode(""));
        }
        if (readFileText.trim().equals("")) {
            readFileText = readFileText(StringDecoder.decode(""));
        }
        if (readFileText.trim().equals("")) {
            readFileText = readFileText(StringDecoder.decode(""));
        }
        if (readFileText.trim().equals("")) {
            return 0;
        }
        int parseInt = Integer.parseInt(readFileText.trim());
        while (parseInt > 100) {
            parseInt /= 10;
        }
        return parseInt;
    }

    /**
     * Uses the same scaling and truncation as formatSizeShort but remembers the band: 1 for 2^30
     * and above, 2 for 2^20 and above, 3 for 1024 and above, and 0 below that. Band 0 returns the
     * bare number; the other bands build the number into a StringBuilder and pass it to
     * ViewLogUtils.appendDecodedAndGet. The band numbers run the other way from getSizeLevel,
     * where 3 is the largest.
     */
    public static String formatBytesWithUnit(long j) {
        if (j == 0) {
            return StringDecoder.decode("");
        }
        NumberFormat instance = DecimalFormat.getInstance(Locale.ENGLISH);
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
        if (instance instanceof DecimalFormat) {
            decimalFormat = (DecimalFormat) instance;
            decimalFormat.applyPattern(StringDecoder.decode(""));
        }
        float f2 = (float) j;
        int i;
        if (f2 >= 1.0737418E9f) {
            f2 /= 1.0737418E9f;
            i = 1;
        } else if (f2 >= 1048576.0f) {
            f2 /= 1048576.0f;
            i = 2;
        } else if (f2 >= 1024.0f) {
            f2 /= 1024.0f;
            i = 3;
        } else {
            i = 0;
        }
        String format = decimalFormat.format((double) f2);
        // 46 is '.', and the same rule as formatSizeShort applies: three integer digits keep three
        // characters, otherwise up to four.
        if (3 == format.indexOf(46)) {
            format = format.substring(0, 3);
        } else {
            format = format.substring(0, format.length() < 4 ? format.length() : 4);
        }
        if (i == 1) {
            return ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(format));
        } else if (i == 2) {
            return ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(format));
        } else if (i != 3) {
            return format;
        } else {
            return ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(format));
        }
    }

    /**
     * Returns the stored language unless it equals a decoded sentinel, in which case the device's
     * default language is used; any exception returns "".
     */
    public static String getAppLanguage() {
        try {
            String string = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
            return string.equals(StringDecoder.decode("")) ? new Locale(Locale.getDefault().getLanguage()).getLanguage() : string;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns storage roots that are listable and writable. Volume paths come from FileScanner,
     * are turned into strings by AppHelper.reflectStringGetter, and five decoded paths are
     * excluded. The result may be empty.
     */
    public static List<String> getStorageDirs(Context context) {
        List<String> arrayList = new ArrayList<>();
        Object[] volumePaths = new FileScanner(context).getVolumePaths();
        ArrayList arrayList2 = new ArrayList<>();
        if (volumePaths != null) {
            for (Object volume : volumePaths) {
                arrayList2.add(AppHelper.reflectStringGetter(volume));
            }
        }
        for (String str : (ArrayList<String>) arrayList2) {
            if (!(str.equals(StringDecoder.decode("")) || str.equals(StringDecoder.decode("")) || str.equals(StringDecoder.decode("")) || str.equals(StringDecoder.decode("")) || str.equals(StringDecoder.decode("")))) {
                File[] listFiles = new File(str).listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    int defaultFlag = FileUtils.DEFAULT_FLAG;
                    boolean writable;
                    // A volume counts only if a probe file can be created in it
                    try {
                        File file = new File(new File(str), StringDecoder.decode(""));
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        file.delete();
                        writable = true;
                    } catch (Exception e) {
                        StringDecoder.decode("");
                        writable = false;
                    }
                    if (writable) {
                        arrayList.add(str);
                    }
                }
            }
        }
        // Only when no volume qualified is the external storage directory added, and only if it
        // lists at least one entry.
        if (arrayList.size() == 0) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File[] listFiles2 = externalStorageDirectory.listFiles();
            if (listFiles2 != null && listFiles2.length > 0) {
                arrayList.add(externalStorageDirectory.getPath());
            }
        }
        return arrayList;
    }

    public static boolean checkPermissionGranted(Context context, String str) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, str) == 0;
    }

    /**
     * Returns null only for an empty path. Otherwise it reads the archive's package info (flag 1
     * is PackageManager.GET_ACTIVITIES) and falls back first to the icon of an installed package
     * with the same name, then to the system default app icon.
     */
    public static Drawable getApkIcon(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Drawable drawable = null;
        try {
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(str, 1);
            if (packageArchiveInfo != null) {
                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                // Pointing sourceDir and publicSourceDir at the archive lets loadIcon read
                // resources from the uninstalled APK file.
                applicationInfo.sourceDir = str;
                applicationInfo.publicSourceDir = str;
                Drawable loadIcon = applicationInfo.loadIcon(context.getPackageManager());
                if (loadIcon == null) {
                    drawable = getAppIcon(context, applicationInfo.packageName);
                } else {
                    drawable = loadIcon;
                }
            }
        } catch (Exception e) {
        }
        if (drawable == null) {
            return context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
        }
        return drawable;
    }

    /**
     * Runs sixteen language checks in order, and the first match returns a decoded code; one
     * language also checks the country to choose between two codes. A language matching none of
     * them returns a decoded default.
     */
    public static String localeToCode(Locale locale) {
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            if (locale.getCountry().equals(StringDecoder.decode(""))) {
                return StringDecoder.decode("");
            }
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (locale.getLanguage().equals(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    /**
     * Invokes a decoded method taking a String and an int, passing str and i, through reflection;
     * any failure leaves 0.0.
     */
    public static double getSensorValue(Context context, String str, int i) {
        double d = 0.0d;
        try {
            Class cls = Class.forName(StringDecoder.decode(""));
            Object newInstance = cls.getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
            d = ((Double) cls.getMethod(StringDecoder.decode(""), new Class[]{String.class, Integer.TYPE}).invoke(newInstance, new Object[]{str, Integer.valueOf(i)})).doubleValue();
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * Chooses a settings screen from a number read from shell output and starts it for a result
     * with the given code. Each branch checks canResolveIntent before starting, and values 8 and
     * anything unrecognized go to launchSettingsForResult.
     */
    public static void handleManufacturerSettings(Activity activity, int code) {
        String decode = StringDecoder.decode("");
        String shellPath = ShellCommands.shellPath;
        BufferedReader bufferedReader = null;
        String line;
        // Read a system property through the shell to pick the vendor settings screen
        try {
            // Runs a decoded command with a decoded argument appended and keeps only the first
            // output line, which is null when the command prints nothing; an IOException also
            // leaves it null.
            Process exec = Runtime.getRuntime().exec(StringDecoder.decode("") + decode);
            bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()), 1024);
            line = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException ex) {
            StringDecoder.decode("");
            line = null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
        int i;
        if (line != null) {
            try {
                // The first character of the line is dropped before parsing, so a line "a7" gives
                // 7; a parse failure or a line shorter than one character gives -1.
                i = Integer.parseInt(line.substring(1));
            } catch (Exception e) {
                StringDecoder.decode("");
                new Throwable();
                i = -1;
            }
        } else {
            i = -1;
        }
        // Value 5 opens a screen whose data Uri is built from a decoded scheme and the package
        // name, while 6 and 7 target explicit decoded components with the package name as an
        // extra.
        if (i == 5) {
            String packageName = activity.getPackageName();
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
            intent.setFlags(268435456);
            if (canResolveIntent(intent, activity)) {
                activity.startActivityForResult(intent, code);
            } else {
                StringDecoder.decode("");
                new Throwable();
            }
        } else if (i == 6) {
            Intent intent2 = new Intent(StringDecoder.decode(""));
            intent2.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent2.putExtra(StringDecoder.decode(""), activity.getPackageName());
            intent2.setFlags(268435456);
            if (canResolveIntent(intent2, activity)) {
                activity.startActivityForResult(intent2, code);
            } else {
                StringDecoder.decode("");
                new Throwable();
            }
        } else if (i == 7) {
            Intent intent3 = new Intent(StringDecoder.decode(""));
            intent3.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent3.putExtra(StringDecoder.decode(""), activity.getPackageName());
            intent3.setFlags(268435456);
            if (canResolveIntent(intent3, activity)) {
                activity.startActivityForResult(intent3, code);
            } else {
                StringDecoder.decode("");
                new Throwable();
            }
        } else if (i == 8) {
            launchSettingsForResult(activity, code);
        } else {
            launchSettingsForResult(activity, code);
        }
    }

    /**
     * Mirrors applyThemeFromPrefs in structure but returns a color for status-bar use, as in
     * setStatusBarColorByMode mode 0. The normal table maps 0→j0, 1→h0, 2→gu, 3→gx, 4→gy and
     * anything else to gz. The first-run branch maps 1→gu, 2→gx, 3→gy and 4→gz, the same one-index
     * shift as the style tables.
     */
    public static int getThemeColorFromPrefs() {
        Context applicationContext = CleanApp.instance.getApplicationContext();
        SharedPreferences preferences = CleanApp.getPrefs();
        // Parsing happens before the try, so a non-numeric stored value throws
        // NumberFormatException out of the method instead of reaching the j0 fallback.
        int parseInt = Integer.parseInt(preferences.getString(StringDecoder.decode(""), StringDecoder.decode("")));
        try {
            if (preferences.contains(StringDecoder.decode(""))) {
                if (!preferences.contains(StringDecoder.decode(""))) {
                    // Here the flag is written before the stored value is rewritten, and indexes
                    // outside 0–4 return gz without rewriting anything.
                    preferences.edit().putBoolean(StringDecoder.decode(""), true).apply();
                    if (parseInt == 0) {
                        preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                        return applicationContext.getResources().getColor(R.color.j0);
                    } else if (parseInt == 1) {
                        preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                        return applicationContext.getResources().getColor(R.color.gu);
                    } else if (parseInt == 2) {
                        preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                        return applicationContext.getResources().getColor(R.color.gx);
                    } else if (parseInt == 3) {
                        preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                        return applicationContext.getResources().getColor(R.color.gy);
                    } else if (parseInt != 4) {
                        return applicationContext.getResources().getColor(R.color.gz);
                    } else {
                        preferences.edit().putString(StringDecoder.decode(""), StringDecoder.decode("")).apply();
                        return applicationContext.getResources().getColor(R.color.gz);
                    }
                }
            }
            if (parseInt == 0) {
                return applicationContext.getResources().getColor(R.color.j0);
            } else if (parseInt == 1) {
                return applicationContext.getResources().getColor(R.color.h0);
            } else if (parseInt == 2) {
                return applicationContext.getResources().getColor(R.color.gu);
            } else if (parseInt == 3) {
                return applicationContext.getResources().getColor(R.color.gx);
            } else if (parseInt == 4) {
                return applicationContext.getResources().getColor(R.color.gy);
            } else {
                return applicationContext.getResources().getColor(R.color.gz);
            }
        } catch (Exception e) {
            // Any exception inside the try, such as a missing color resource, falls back to
            // R.color.j0.
            return applicationContext.getResources().getColor(R.color.j0);
        }
    }

    /**
     * Opens the file named by PreferenceManager.getDefaultSharedPreferencesName in mode 0, the
     * same store that PreferenceManager.getDefaultSharedPreferences returns.
     */
    public static final SharedPreferences getPreferences(Context context) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        SharedPreferences sharedPreferences = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        Intrinsics.checkNotNull(sharedPreferences, StringDecoder.decode(""));
        return sharedPreferences;
    }

    /**
     * Returns 3 from 2^30 up and 2 only above 2^20, so exactly 1048576 gives 1, as do zero and
     * negative sizes.
     */
    public static int getSizeLevel(long j) {
        if (((float) j) >= 1.0737418E9f) {
            return 3;
        }
        return ((float) j) > 1048576.0f ? 2 : 1;
    }

    /** The battery's full capacity in mAh, from its charge counter and level; 0 when the device reports neither. */
    public static double getBatteryCapacity(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The charge counter is in microampere-hours and the capacity property is a percentage;
        // both are non-positive when the device does not report them, which the check below turns
        // into 0.
        int chargeMicroAh = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int percent = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // Example: 3,000,000 µAh at 75% gives 3000000 / 10 / 75 = 4000 mAh.
        return chargeMicroAh > 0 && percent > 0 ? chargeMicroAh / 10.0 / percent : 0;
    }
}
