/*
 * Task continuation that logs the exception of a failed settings fetch at error level under the
 * FirebaseCrashlytics tag. It returns null whether or not the task succeeded, so a failure never
 * reaches the chained result.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class CrashlyticsSettingsLogger implements Continuation<Void, Object> {
    @Override
    public Object then(Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            Logger3 logger = Logger3.DEFAULT;
            Exception exception = task.getException();

            // 6 equals Log.ERROR, so the message is written only when the logger allows error
            // level.
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", "Error fetching settings.",
                        exception);
            }
        }
        return null;
    }
}
