/*
 * Caches install and launch statistics in static fields and loads each one from SettingsStore on
 * its first read. Zero is taken to mean "not loaded", so a stored zero is read from the store
 * again on every call. recordLaunch fills in the install time and launch count the first time each
 * is found unset. getOrCreateUuid creates and stores a random UUID when none exists.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.UUID;

public class InstallState {

  static {
    // The Handler binds to the looper of the thread that first loads this class, so that thread
    // must have a Looper or class initialization fails; the instance is not kept.
    new Handler();
  }

  public static long totalTime = 0;
  public static long installTime = 0;
  public static long firstLaunchTime = 0;
  public static Boolean IS_LOG = null;
  public static long sessionTime = 0;
  public static int launchCount = 0;


  public static long getInstallTime() {
    if (installTime == 0)
      installTime = SettingsStore.getInstance(AppContextHolder.context).getLong(StringDecoder.decode(""), 0);
    return installTime;
  }


  public static long getFirstLaunchTime() {
    if (firstLaunchTime == 0)
      firstLaunchTime = SettingsStore.getInstance(AppContextHolder.context).getLong(StringDecoder.decode(""), 0);
    return firstLaunchTime;
  }

  public static int getLaunchCount() {
    if (launchCount == 0)
      launchCount = SettingsStore.getInstance(AppContextHolder.context).getInt(StringDecoder.decode(""), 0);
    return launchCount;
  }

  public static long getSessionTime() {
    if (sessionTime == 0)
      sessionTime = SettingsStore.getInstance(AppContextHolder.context).getLong(StringDecoder.decode(""), 0);
    return sessionTime;
  }


  public static long getTotalTime() {
    if (totalTime == 0)
      totalTime = SettingsStore.getInstance(AppContextHolder.context).getLong(StringDecoder.decode(""), 0);
    return totalTime;
  }

  public static void setInstallTime(long time) {
    // Times of zero or less are ignored, leaving both the store and the cache unchanged.
    if (time > 0) {
      SettingsStore.getInstance(AppContextHolder.context).putLong(StringDecoder.decode(""), time);
      installTime = time;
    }
  }

  public static void setLaunchCount(int launchTimes) {
    // A count of zero or less is ignored, so the stored count and the cache keep their previous
    // values.
    if (launchTimes > 0) {
      SettingsStore.getInstance(AppContextHolder.context).putInteger(StringDecoder.decode(""), launchTimes);
      launchCount = launchTimes;
    }
  }


  public static void recordLaunch() {
    // The current wall-clock time becomes the install time only when none has been stored yet.
    if (getInstallTime() == 0) setInstallTime(System.currentTimeMillis());
    // When no count is stored, it is seeded with the value of MessagingUtils.getVersionCode
    // instead of starting from 1.
    if (getLaunchCount() == 0) setLaunchCount(MessagingUtils.getVersionCode(AppContextHolder.context));

    SettingsStore.getInstance(AppContextHolder.context).getInt(StringDecoder.decode(""), 0);
    MessagingUtils.getCurrentDayOfYear();
  }


  public static String getOrCreateInstallId() {
    String id = SettingsStore.getInstance(AppContextHolder.context).getString(StringDecoder.decode(""), "");
    // An empty stored id falls back to getOrCreateUuid, which returns the stored UUID or creates a
    // new one.
    if (TextUtils.isEmpty(id)) id = getOrCreateUuid(AppContextHolder.context);
    return id;
  }

  public static String getOrCreateUuid(Context context) {
    String uuid;
    SettingsStore pre = SettingsStore.getInstance(context);
    // A new random UUID is created and stored only when the key is absent; every later call reads
    // that stored value back.
    if (!pre.hasKey(StringDecoder.decode(""))) {
      synchronized (InstallState.class) {
        uuid = UUID.randomUUID().toString();
        pre.putString(StringDecoder.decode(""), uuid);
      }
    } else {
      uuid = pre.getString(StringDecoder.decode(""), "");
    }
    return uuid;
  }

}
