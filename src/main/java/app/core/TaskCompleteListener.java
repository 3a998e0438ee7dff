/*
 * Completion callback for a Boolean task that calls isSuccessful and takes no other action; its
 * constructor stores nothing from the CleanApp it receives.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ns.phone.boost.cleaner.CleanApp;

public class TaskCompleteListener implements OnCompleteListener<Boolean> {
    public TaskCompleteListener(CleanApp cleanApp) {
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        task.isSuccessful();
    }
}
