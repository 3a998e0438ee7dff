/*
 * Checks shared preferences and may save a state record to the manager's task queue. It stops if a
 * stored flag is false or if fewer than lastCleanMinutes have passed since a stored timestamp.
 * Otherwise it compares a formatted current time with scanCount and, if the queue allows level 6,
 * saves a StateHolder carrying a random size in megabytes.
 */
package app.core;

import android.content.SharedPreferences;

import com.ns.phone.boost.cleaner.CleanApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PreferenceCheckTask
  implements Runnable
{
  public final BoostManager owner;
  
  public PreferenceCheckTask(BoostManager owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    BoostManager manager = owner;
    String emptyTag = BoostManager.EMPTY_TAG;
    Objects.requireNonNull(manager);
    SharedPreferences preferences = CleanApp.getPrefs();
    if (!preferences.getBoolean(StringDecoder.decode(""), true)) {
      return;
    }
    String storedValue = preferences.getString(StringDecoder.decode(""), StringDecoder.decode(""));
    Objects.requireNonNull(storedValue);
    // parseLong throws NumberFormatException for non-numeric text; a stored 0 skips the interval
    // check.
    long storedTime = Long.parseLong(storedValue);
    long intervalMinutes = BoostManager.lastCleanMinutes.getValue();
    if ((storedTime != 0L) && (System.currentTimeMillis() - storedTime < TimeUnit.MINUTES.toMillis(intervalMinutes))) {
      return;
    }
    manager.scanCount = 4;
    long now = System.currentTimeMillis();
    String formatted = new SimpleDateFormat(StringDecoder.decode(""), Locale.US).format(new Date(now));
    // formatted must parse as an integer, and it must be at least 4 for the branch to run.
    if ((Integer.parseInt(formatted) >= manager.scanCount) && (manager.taskQueue.shouldNotify(6)))
    {
      // Values range from 10,857,600 up to 1,032,382,809, so the size check always passes;
      // 10,857,600 becomes 10 after two divisions by 1024.
      long size = (long)(Math.random() * 1.021525209E09 + 1.08576E07);
      if (size >= 1048576L)
      {
        StateHolder state = new StateHolder();
        state.level = 6;
        state.kind = (int)(size / 1024L / 1024L);
        manager.taskQueue.saveState(state);
      }
    }
  }
}
