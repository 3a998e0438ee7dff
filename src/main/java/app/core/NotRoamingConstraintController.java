/*
 * Work constraint for specs whose required network type is NOT_ROAMING, fed with network state
 * from the tracker that SharedComponents holds as batteryTracker. isConstraintMet returns true
 * when the network is disconnected, and from API 24 on also when the network is roaming.
 */
package app.core;

import android.content.Context;
import android.os.Build;

/**
 * This {@link ConstraintController} controls constraints around roaming networks.
 */

public class NotRoamingConstraintController extends ConstraintController<NetworkState> {
  public static final String TAG = Logger4.createTag("NetworkNotRoamingCtrlr");

  public NotRoamingConstraintController(Context context, MarkerInterface bc) {
    super(SharedComponents.getInstance(context, bc).batteryTracker);
  }

  @Override
  public boolean matchesNetworkState(WorkSpec spec) {
    return spec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
  }

  @Override
  public boolean isConstraintMet(NetworkState state) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      Logger4.getInstance()
          .debug(TAG, "Not-roaming network constraint is not supported before API 24, " +
          	"only checking for connected state.");

      return !state.isConnected;
    } else {
      // Example: a connected, roaming network gives true, and a connected, non-roaming one gives
      // false.
      return !state.isConnected || !state.isNotRoaming;
    }
  }
}
