/*
 * Passes cache results from an AdController callback to the boost result screen's UI handler.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

import java.util.List;

public class BoostResultListener implements AdController.Callback {
    public final BoostResultActivity activity;

    public BoostResultListener(BoostResultActivity ativity) {
        this.activity = ativity;
    }

    @Override
    public void onCacheResult(List<ActionData> longSparseArray) {
       // The list travels as the message object with what code 7; the activity's handler decides
       // how it is used and on which thread.
       activity.uiHandler.obtainMessage(7, longSparseArray).sendToTarget();
    }
}
