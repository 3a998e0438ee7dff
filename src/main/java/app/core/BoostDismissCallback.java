/*
 * Swipe-to-dismiss listener that finishes the UnLockBoostActivity once the view has been swiped
 * away.
 */
package app.core;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ns.phone.boost.cleaner.app.autoboost.UnLockBoostActivity;

public class BoostDismissCallback implements SwipeDismissBehavior.OnDismissListener {
    public final UnLockBoostActivity activity;

    public BoostDismissCallback(UnLockBoostActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onDismiss(View view) {
        activity.finish();
    }

    /**
     * Left empty, so drags that do not end in a dismiss have no effect.
     */
    @Override
    public void onDragStateChanged(int i) {

    }
}
