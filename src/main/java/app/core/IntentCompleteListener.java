/*
 * Play services completion listener that launches the stored intent through its IntentHandler.
 * onComplete runs whether the task succeeded, failed or was cancelled, and the task's result is
 * not read.
 */
package app.core;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class IntentCompleteListener implements OnCompleteListener {

    public final IntentHandler launcher;
    public final Intent intent;

    public IntentCompleteListener(IntentHandler intentHandler, Intent intent) {
        this.launcher = intentHandler;
        this.intent = intent;
    }

    @Override
    public final void onComplete(Task task) {
        launcher.launch(intent);
    }
}
