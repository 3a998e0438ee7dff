/*
 * Completes a string task with the installation id once a token state is unregistered, registered
 * or errored.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskResultListener implements ErrorResultHandler {
    public final TaskCompletionSource<String> taskSource;

    public TaskResultListener(TaskCompletionSource<String> taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public boolean handleResult(TokenState tokenState) {
        if ((tokenState.getRegistrationStatus() == InstallationStore.RegistrationStatus.UNREGISTERED) || tokenState.isRegistered() || tokenState.isErrored()) {
            // trySetResult has no effect once the task has already completed, so repeated final
            // states cannot fail here.
            this.taskSource.trySetResult(tokenState.getInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public boolean handleError(Exception exc) {
        // Errors are left unhandled, and the task stays pending.
        return false;
    }
}
