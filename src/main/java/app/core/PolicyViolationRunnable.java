/*
 * Hands one stored violation to a policy's listener, wrapped as a Runnable so the report runs
 * wherever it is posted.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyViolationRunnable implements Runnable {
    public final StrictModeSettings.Policy policy;
    public final FragmentException2 violation;

    @Override
    public final void run() {
        StrictModeSettings.Policy policy = this.policy;
        FragmentException2 violation = this.violation;
        // Throws a null-pointer exception naming the captured field if either one is null, before
        // the listener is reached.
        Intrinsics.checkNotNull(policy, "$policy");
        Intrinsics.checkNotNull(violation, "$violation");
        policy.listener.onViolation(violation);
    }

    public PolicyViolationRunnable(StrictModeSettings.Policy policy, FragmentException2 violation) {
        this.policy = policy;
        this.violation = violation;
    }
}
