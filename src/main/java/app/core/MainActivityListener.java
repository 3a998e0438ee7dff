/*
 * Task-queue callback for the main screen. When a task finishes, it compares the task's title
 * against two keys and records the current time in app preferences for each key that matches. The
 * success flag is ignored, cancellation and empty-queue events do nothing, and the activity passed
 * in is not kept.
 */
package app.core;

import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainActivityListener implements ActivityTaskQueue.TaskCallback {
    public MainActivityListener(final MainActivity activity) {
    }

    @Override
    public void onTaskCancelled(final SnackbarBuilder task) {
    }

    @Override
    public void onTaskFinished(final SnackbarBuilder task, final boolean success) {
        // The two checks run independently, so a title matching both keys writes both timestamps.
        if(TextUtils.equals(task.title, StringDecoder.decode(""))) {
            ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
        }
        if(TextUtils.equals(task.title, StringDecoder.decode(""))) {
            ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
        }
    }

    @Override
    public void onQueueEmpty() {
    }
}
