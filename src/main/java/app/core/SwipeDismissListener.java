/*
 * When the owner's splash ad view is swiped away, dismisses the owner's skipState, and ignores
 * changes in drag state.
 */
package app.core;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissListener implements SwipeDismissBehavior.OnDismissListener {

    public final SplashAdView owner;

    public SwipeDismissListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(View view) {
        this.owner.skipState.dismiss();
    }

    @Override
    public void onDragStateChanged(int state) {
    }

}
