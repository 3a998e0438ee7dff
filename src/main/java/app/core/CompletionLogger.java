/*
 * Completion listener for a Play services Task<Void> that tells success from failure via
 * task.isSuccessful(); the CleanApp passed in is not kept.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ns.phone.boost.cleaner.CleanApp;

public class CompletionLogger implements OnCompleteListener<Void> {
    public CompletionLogger(CleanApp app) {}

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task<Void> task) {
        StringDecoder.decode("");
        if (!task.isSuccessful()) {
            StringDecoder.decode("");
        }
    }
}
