/*
 * Defers delivery of an intent. When run, it reads the host's dispatcher and target and passes the
 * target and the intent to that dispatcher.
 */
package app.core;

import android.content.Intent;

public final class HostIntentRunnable implements Runnable {
    public final ActivityHost host;
    public final Intent intent;

    @Override
    public final void run() {
        ActivityHost host = this.host;
        Intent intent = this.intent;
        host.dispatcher.dispatch(host.target, intent);
    }

    public HostIntentRunnable(ActivityHost host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

}
