package app.core;

import android.content.Context;
import android.os.Build;

/**
 * A WorkSpec controller which constrains based whether or not the device will incur an extra cost
 * for metered data usage.
 */
public class MeteredConstraintController extends ConstraintController {
    public static final String TAG = Logger4.createTag("NetworkMeteredCtrlr");

    public MeteredConstraintController(Context context, MarkerInterface taskExecutor) {
        super(SharedComponents.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // Only WorkSpecs that require a metered network are tracked; other network types are left
        // to other controllers.
        return (workSpec.constraints.requiredNetworkType == NetworkType.METERED);
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // Before API 26 only the connected state is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, work runs only while connected on a metered network; an unmetered
            // connection still counts as constrained.
            return !(state.connected && state.metered);
        } else {
            Logger4.getInstance().debug(TAG,
                    "Metered network constraint is not supported before API 26, only checking for "
                            + "connected state.");
            return !state.connected;
        }
    }

}
