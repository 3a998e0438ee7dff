/*
 * Decides whether work that needs an unmetered network is held back by the current network state.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public class MeteredNetworkConstraint extends BooleanFilter {
    public MeteredNetworkConstraint(Context context, MarkerInterface markerInterface) {
        super(SharedComponents.getInstance(context, markerInterface).batteryTracker);
    }

    @Override
    public boolean matchesState(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // The state blocks such work when the device is offline or the connection is metered.
        return !networkState.connected || networkState.metered;
    }

    @Override
    public boolean matchesWorkSpec(WorkSpec workSpec) {
        NetworkType networkType = workSpec.constraints.networkType;
        // The constraint applies to work requiring UNMETERED, or TEMPORARILY_UNMETERED on API 30
        // and above.
        return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
    }
}
