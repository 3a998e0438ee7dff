/*
 * Static helpers for SharedPreferences plus a few Android system checks. The store and load
 * methods choose a typed getter or putter from the runtime type of the value or default (String,
 * Integer, Boolean, Float, Long, and a string Set in some variants), each on a preferences file
 * named by a decoded string. migratePreference moves a key from one file into the store written by
 * storePreferenceWithSet and deletes the old copy. The other methods query the usage-stats app op,
 * launcher resolution, network state, package info and overlay permission. runFirstLaunchSetup
 * sets a first-run flag only when certain configuration strings read through PrefsHelper hold
 * text.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.util.Set;

public class PrefsHelper2 {
    /**
     * Returns true without any query when SDK_INT is 21 or lower, or when no activity resolves the
     * launcher intent. Otherwise it returns true only if the decoded app op is MODE_ALLOWED for
     * this uid and package. A true result also stores the current time under a decoded key, but
     * only while that stored value is still 0.
     */
    @SuppressLint("NewApi")
    public static boolean isUsageStatsAllowed(Context context) {
        boolean result = true;
        if (android.os.Build.VERSION.SDK_INT > 21 && hasLauncherActivity(context)) {
            String packageName = context.getPackageName();
            AppOpsManager appOps = (AppOpsManager)
                    context.getSystemService(StringDecoder.decode(""));
            int mode;
            try {
                mode = appOps.checkOpNoThrow(StringDecoder.decode(""),
                        android.os.Process.myUid(), packageName);
            }catch (Exception e){
                Analytics.logException(e);
                mode = 1;
            }
            result = (mode == AppOpsManager.MODE_ALLOWED);
        }
        // The Long default makes loadPreference return a Long, which keeps the cast valid. Once
        // the timestamp is written it is nonzero, so later calls keep it.
        if(result && (Long) loadPreference(context, StringDecoder.decode(""), 0L) == 0) {
            storePreferenceWithSet(context, StringDecoder.decode(""), System.currentTimeMillis());
        }
        return result;

    }
    /**
     * Reports false only when the query succeeds and returns an empty list. MATCH_DEFAULT_ONLY
     * limits matches to activities that accept the default category.
     */
    public static boolean hasLauncherActivity(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = new Intent(StringDecoder.decode(""));
            java.util.List<ResolveInfo> activities = packageManager.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() <= 0) {
                return false;
            }
        } catch (Exception e) {
            // a failed query counts as available
        }
        return true;
    }
    /**
     * Looks in the file opened second first: a key already there is read through loadPreference
     * and left alone. Otherwise a key found in prefs is read with the default's type, rewritten
     * through storePreferenceWithSet, and removed from prefs. Example: an Integer default of 5 and
     * a stored 7 return 7 and move the value. A key found in neither file just returns
     * loadPreference's answer.
     */
    public static Object migratePreference(Context context, String prefName,  Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);

        try {
            boolean hasDefaultPreferences    = context
                    .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).contains(prefName);

            if (hasDefaultPreferences) {
                return  loadPreference(context,  prefName, defaultValue);
            } else {
                boolean hasCustomPreferences    = prefs.contains(prefName);
                if(hasCustomPreferences) {
                    final Object value;

                    if(defaultValue instanceof String ){
                        value = prefs.getString(prefName, (String)defaultValue);

                        storePreferenceWithSet( context,  prefName, value);
                        // Removal is applied after the copy, so a later call no longer finds the
                        // key in prefs.
                        prefs.edit().remove(prefName).apply();

                        return value;
                    }
                    if(defaultValue instanceof Integer ){
                        value = prefs.getInt(prefName, (Integer)defaultValue);
                        storePreferenceWithSet( context,  prefName, value);
                        prefs.edit().remove(prefName).apply();

                        return value;
                    }
                    if(defaultValue instanceof Boolean ){
                        value = prefs.getBoolean(prefName, (Boolean)defaultValue);

                        storePreferenceWithSet( context,  prefName, value);
                        prefs.edit().remove(prefName).apply();

                        return value;
                    }
                    if(defaultValue instanceof Float ){
                        value = prefs.getFloat(prefName, (Float)defaultValue);

                        storePreferenceWithSet( context,  prefName, value);
                        prefs.edit().remove(prefName).apply();

                        return value;
                    }
                    if(defaultValue instanceof Long) {
                        value = prefs.getLong(prefName, (Long)defaultValue);

                        storePreferenceWithSet( context,  prefName, value);
                        prefs.edit().remove(prefName).apply();

                        return value;
                    }
                } else {

                    return  loadPreference(context,  prefName, defaultValue);
                }
            }
        } catch (Exception e){
            // falls through to the type error below
        }
        throw new IllegalArgumentException(StringDecoder.decode("") + defaultValue.getClass());
    }

    /**
     * Writes with a synchronous commit. Only when commit reports failure is the same value queued
     * with apply into CleanApp.getPrefs(), so a successful write never touches that backup.
     * Unlisted types, Sets included, are saved as their toString text.
     */
    public static void storePreferenceWithBackup(Context context, String prefName, Object prefValue) {
        SharedPreferences prefs =
                context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences appPrefs = CleanApp.getPrefs();
        SharedPreferences.Editor appPrefsEdit = appPrefs.edit();

        if(prefValue instanceof String ){
            editor.putString(prefName, (String)prefValue);
            if(!editor.commit()){
                appPrefsEdit.putString(prefName, (String)prefValue).apply();
            }
            return;
        }
        if(prefValue instanceof Integer ){
            editor.putInt(prefName, (int)prefValue);
            if(!editor.commit()){
                appPrefsEdit.putInt(prefName, (int)prefValue).apply();
            }
            return;
        }
        if(prefValue instanceof Boolean ){
            editor.putBoolean(prefName, (boolean)prefValue);
            if(!editor.commit()){
                appPrefsEdit.putBoolean(prefName, (boolean)prefValue).apply();
            }
            return;
        }
        if(prefValue instanceof Float ){
            editor.putFloat(prefName, (float)prefValue);
            if(!editor.commit()){
                appPrefsEdit.putFloat(prefName, (float)prefValue).apply();
            }
            return;
        }
        if(prefValue instanceof Long ){
            editor.putLong(prefName, (Long)prefValue);
            if(!editor.commit()){
                appPrefsEdit.putLong(prefName, (Long)prefValue).apply();
            }
            return;
        }
        editor.putString(prefName, prefValue.toString());
        if(!editor.commit()){
            appPrefsEdit.putString(prefName, prefValue.toString()).apply();
        }
    }

    /**
     * Works like storePreference but adds a string Set branch. Each branch commits synchronously
     * and ignores the returned result. The Set cast is unchecked, so elements are taken to be
     * Strings.
     */
    public static void storePreferenceWithSet(Context context, String prefName, Object prefValue) {
        SharedPreferences prefs =context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            if(prefValue instanceof String ){
                editor.putString(prefName, (String)prefValue);
                editor.commit();
                return;
            }
            if(prefValue instanceof Integer ){
                editor.putInt(prefName, (int)prefValue);
                editor.commit();
                return;
            }
            if(prefValue instanceof Boolean ){
                editor.putBoolean(prefName, (boolean)prefValue);
                editor.commit();
                return;
            }
            if(prefValue instanceof Float ){
                editor.putFloat(prefName, (float)prefValue);
                editor.commit();
                return;
            }
            if(prefValue instanceof Long ){
                editor.putLong(prefName, (Long)prefValue);
                editor.commit();
                return;
            }
            if(prefValue instanceof Set ){
                editor.putStringSet(prefName, (Set<String>) prefValue);
                editor.commit();
                return;
            }
            editor.putString(prefName, prefValue.toString());
            editor.commit();
            return;
    }

    /**
     * The default's runtime type picks the getter and also serves as the value for an absent key.
     * A null or unlisted default, a Set included, throws UnsupportedOperationException, whose
     * message names the class, or a decoded placeholder for null.
     */
    public static Object loadPreferenceNoSet(Context context, String prefName,
                                             Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {

            return prefs.getString(prefName, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {

            return prefs.getInt(prefName, (Integer) defaultValue);
        }
        if (defaultValue instanceof Boolean) {

            return prefs.getBoolean(prefName, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Float) {

            return prefs.getFloat(prefName, (Float) defaultValue);
        }
        if (defaultValue instanceof Long) {

            return prefs.getLong(prefName, (Long) defaultValue);
        }
        throw new UnsupportedOperationException(StringDecoder.decode("")+ (defaultValue==null?StringDecoder.decode(""):defaultValue.getClass().getName()));
    }

    /**
     * Works like loadPreferenceNoSet and also returns string Sets. For example, a 0L default
     * yields a Long. If the stored key holds a different type than the default, SharedPreferences
     * throws ClassCastException.
     */
    public static Object loadPreference(Context context, String prefName, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if(defaultValue instanceof String ){

            return prefs.getString(prefName, (String)defaultValue);
        }
        if(defaultValue instanceof Integer ){

            return prefs.getInt(prefName, (int)defaultValue);
        }
        if(defaultValue instanceof Boolean ){

            return prefs.getBoolean(prefName, (boolean)defaultValue);
        }
        if(defaultValue instanceof Float ){

            return prefs.getFloat(prefName, (float)defaultValue);
        }
        if(defaultValue instanceof Long ){

            return prefs.getLong(prefName, (Long)defaultValue);
        }
        if(defaultValue instanceof Set ){

            return prefs.getStringSet(prefName, (Set<String>) defaultValue);
        }
        throw new UnsupportedOperationException(ViewLogUtils.appendDecoded(new StringBuilder().append(StringDecoder.decode("")),
                defaultValue==null?StringDecoder.decode(""):defaultValue.getClass().getSimpleName(), ""));
    }

    /**
     * Saves one value with a synchronous commit, chosen by runtime type. With no Set branch here,
     * a Set falls through to the toString case and is saved as text.
     */
    public static void storePreference(Context context, String prefName,
            Object prefValue) {
        SharedPreferences prefs =
                context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if(prefValue instanceof String ){
            editor.putString(prefName, (String)prefValue);
            editor.commit();
            return;
        }
        if(prefValue instanceof Integer ){
            editor.putInt(prefName, (int)prefValue);
            editor.commit();
            return;
        }
        if(prefValue instanceof Boolean ){
            editor.putBoolean(prefName, (boolean)prefValue);
            editor.commit();
            return;
        }
        if(prefValue instanceof Float ){
            editor.putFloat(prefName, (float)prefValue);
            editor.commit();
            return;
        }
        if(prefValue instanceof Long ){
            editor.putLong(prefName, (Long)prefValue);
            editor.commit();
            return;
        }
        editor.putString(prefName, prefValue.toString());
        editor.commit();
    }

    /**
     * Only the active network counts. A null context, no active network or any exception gives
     * false; otherwise NetworkInfo.isConnected decides.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        boolean state ;
        try {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(StringDecoder.decode(""));

            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if ((info != null) ) {
                state = info.isConnected();
                return state;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Null arguments or an uninstalled package return null instead of throwing. Flags of 0 request
     * no extra metadata.
     */
    public static ApplicationInfo getAppInfo(String packageName, Context context) {
        if(packageName==null || context == null) {
            return null;
        }
        ApplicationInfo appinfo;
        PackageManager packageManager =context.getPackageManager();
        try {
            appinfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e){

            return null;
        }
        return appinfo;
    }

    /**
     * Tries three checks in order and returns true at the first that passes. First is
     * Settings.canDrawOverlays on API 23 and above. Second is AppHelper's app-op mode when
     * AppHelper.isPropertyPresent holds. Last is AppHelper.checkAppOpAllowed when
     * Build.MANUFACTURER contains a decoded substring. An exception in the outer block returns
     * false.
     */
    public static boolean hasOverlayPermission(Context context) {
        boolean result = false;
        try {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(context)) {
                    return true;
                }
            }
            if (AppHelper.isPropertyPresent()) {
                boolean appOp = false;
                if (AppHelper.isPropertyPresent()) {
                    // This inner catch keeps a failing app-op query from skipping the manufacturer
                    // check below.
                    try {
                        appOp = AppHelper.getAppOpMode(context)
                                == AppOpsManager.MODE_ALLOWED;
                    } catch (Exception e) {
                    }
                }
                if (appOp) {
                    return true;
                }
            }
            if (Build.MANUFACTURER.contains(StringDecoder.decode(""))) {
                result = AppHelper.checkAppOpAllowed(context);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns true at once when the stored first-run flag is already set. Otherwise it reads
     * configuration values through PrefsHelper.instance and calls AppPrefs.resolveAnimation twice.
     * The outcome then depends only on deayCount and yesString: if neither holds text, it returns
     * false and leaves the flag unset, so the whole sequence runs again on the next call.
     */
    public static boolean runFirstLaunchSetup() {
        SharedPreferences prefs = PrefsHelper.getPrefs(ActivityThread.currentApplication());
        boolean firstRun = prefs.getBoolean(StringDecoder.decode(""), false);
        if (firstRun) return firstRun;

            Application ctx = ActivityThread.currentApplication();
            PrefsHelper instance1 = PrefsHelper.instance;


            instance1.getStringOrDefault(R.string.z1, R.string.yq).equals(instance1.application.getString(R.string.ze));

            final String verticalLabel = instance1.getStringRes(R.string.z2);
            String horizontalLabel = instance1.getStringRes(R.string.z0);
            String newOptString = instance1.getStringOrDefault(R.string.yw, R.string.yp);
            String oldVersionString = instance1.getStringOrDefault(R.string.yv, R.string.yo);

            AppPrefs.resolveAnimation(ctx, oldVersionString, true);
            int appOpRes = instance1.getIntOrDefault(R.string.yu, R.string.yn).intValue();
            AppPrefs.resolveAnimation(ctx, instance1.getStringOrDefault(R.string.yt, R.string.ym), false);
            int noResult = instance1.getIntOrDefault(R.string.ys, R.string.yl).intValue();
            String yesString = instance1.getStringRes(R.string.z3);
            boolean yes = instance1.getBooleanRes(R.string.z9, R.bool.r);


            String deayCount = instance1.getStringRes(R.string.z4);
            boolean cancelCount = instance1.getBooleanRes(R.string.z7, R.bool.p);
            int moisture = instance1.getIntOrDefault(R.string.z6, R.string.yr).intValue();

            // A string counts only when it is non-null and non-blank. For example, "  " trims to
            // empty and fails, while " a " passes.
            boolean noCancel = (deayCount != null && !""
                    .equals(deayCount) && !""
                    .equals(deayCount.trim())) ||
                    (yesString != null && !""
                            .equals(yesString) &&
                            !"".equals(yesString.trim()));
            if(!noCancel) return false;
            // The flag is written only after the text check succeeds, so later calls take the
            // early return.
            PrefsHelper.setFirstRunFlag(ActivityThread.currentApplication());
            return true;
    }
}
