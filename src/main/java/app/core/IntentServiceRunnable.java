/*
 * Handles one intent on whatever thread runs it, then completes the source with a null result. The
 * finally block completes the source even when handleIntent throws, and the exception still
 * propagates out of run.
 */
package app.core;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class IntentServiceRunnable implements Runnable {
    public final IntentHandler service;
    public final Intent intent;
    public final TaskCompletionSource completionSource;

    @Override
    public final void run() {
        IntentHandler service = this.service;
        Intent intent = this.intent;
        TaskCompletionSource completionSource = this.completionSource;
        // A null service throws here, before the try, so the source is never completed.
        Objects.requireNonNull(service);
        try {
            service.handleIntent(intent);
        } finally {
            completionSource.setResult(null);
        }

    }

    public IntentServiceRunnable(IntentHandler service, Intent intent, TaskCompletionSource completionSource) {
        this.service = service;
        this.intent = intent;
        this.completionSource = completionSource;
    }
}
