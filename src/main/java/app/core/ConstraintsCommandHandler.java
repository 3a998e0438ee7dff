/*
 * Holds the context, start id and WorkSpec2 of one constraints command, and builds its
 * ConstraintsTracker from the spec's task executor when constructed.
 */
package app.core;

import android.content.Context;

public class ConstraintsCommandHandler {
    public static final String TAG = Logger4.createTag("ConstraintsCmdHandler");

    public final Context context;
    public final int startId;
    public final WorkSpec2 workSpec;
    public final ConstraintsTracker workConstraintsTracker;

    public ConstraintsCommandHandler(
            Context context,
            int startId,
            WorkSpec2 workSpec) {

        this.context = context;
        this.startId = startId;
        this.workSpec = workSpec;
        // The tracker is built eagerly, so workSpec must be non-null here; its third argument is
        // always null.
        workConstraintsTracker = new ConstraintsTracker(context, workSpec.taskExecutor, null);
    }
}
