/*
 * Persists a fetch-failure count and a backoff end time in SharedPreferences. load and save both
 * hold the same lock, so a load does not interleave with a save. When nothing has been stored,
 * load returns zero failures and an end time of -1 ms.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Date;

public class BackoffStore {
  public static final Date UNSET_DATE = new Date(-1);
  public static final Date UNSET_END_TIME = new Date(-1);
  public final SharedPreferences prefs;
  public final Object monitor = new Object();
  public final Object lock = new Object();

  public BackoffStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public BackoffStore.State load() {
    synchronized (lock) {
      int failed = prefs.getInt("num_failed_fetches", 0);
      // The default of -1 matches UNSET_DATE, so callers can compare getTime() against it to tell
      // that no end time was ever saved.
      long time = prefs.getLong("backoff_end_time_in_millis", UNSET_DATE.getTime());
      return new BackoffStore.State(failed, new Date(time));
    }
  }

  public void save(int n, Date at) {
    synchronized (lock) {
      // Both keys go through one editor, so they are stored together; apply() updates memory at
      // once and writes to disk asynchronously.
      prefs.edit().putInt("num_failed_fetches", n).putLong("backoff_end_time_in_millis", at.getTime()).apply();
    }
  }

  public static class State {
    public int failedFetches;
    public Date backoffEndTime;

    public State(int number, Date endTime) {
      failedFetches = number;
      backoffEndTime = endTime;
    }

  }

}
