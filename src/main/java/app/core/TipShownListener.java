/*
 * Calls setEnabled(true) on the TaskRunner2 once it reports the tip visible. PremiumFragment
 * passes this listener when it shows its toolbar tip.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TipShownListener extends TaskRunner2.TaskListener {
    @Override
    public void onVisible(TaskRunner2 taskRunner2) {
        Intrinsics.checkNotNullParameter(taskRunner2, StringDecoder.decode("EA0PHA=="));
        taskRunner2.setEnabled(true);
    }
}
