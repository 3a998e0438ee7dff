/*
 * When enabled, call hands an ApplySettingsCallable for the CrashContext and SettingsHolder to the
 * CrashContext's own executor, wrapped in a CompletingRunnable together with a fresh
 * TaskCompletionSource. When disabled, it does nothing. Either way call returns null.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ExecutorTask implements Callable {
    public final boolean isEnabled;
    public final CrashContext client;
    public final SettingsHolder request;

    public ExecutorTask(boolean z, CrashContext crashContext, SettingsHolder settingsProvider) {
        this.isEnabled = z;
        this.client = crashContext;
        this.request = settingsProvider;
    }

    @Override
    public Object call() throws Exception {
        if (this.isEnabled) {
            CrashContext crashContext = this.client;
            SettingsHolder settingsHolder = this.request;
            Executor executor = crashContext.executor;
            ApplySettingsCallable task = new ApplySettingsCallable(crashContext, settingsHolder);
            ExecutorService defaultExecutor = ExecutorUtils.defaultExecutor;
            TaskCompletionSource source = new TaskCompletionSource<>();
            // The runnable is queued on the executor and call does not wait on the source's Task,
            // so the result says nothing about whether the settings were applied.
            executor.execute(new CompletingRunnable(task, source));
            source.getTask();
            return null;
        }
        return null;
    }
}
