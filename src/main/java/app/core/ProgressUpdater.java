/*
 * Marks the junk-clean activity's progress as ready and sets its scan percentage from the
 * scanner's used and total byte counts.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class ProgressUpdater implements Runnable {
  public final JunkClearActivity activity;

  public ProgressUpdater(JunkClearActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.progressReady = true;
    long total = activity.scanner.totalBytes;
    long used = activity.scanner.usedBytes;
    // Clamping caps the percentage at 100: used 600 of 400 gives 100, and used 150 of 400 gives
    // round(37.5) = 38.
    if (used > total) {
      used = total;
    }
    activity.scanPercent = (int) Math.round(used * 100.0 / total);
  }
}
