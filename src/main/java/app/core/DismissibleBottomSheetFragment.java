/*
 * Makes a bottom-sheet dialog fragment dismiss by first animating its sheet to state 5, which the
 * code treats as hidden. dismiss and dismissAllowingStateLoss first try dismissWithAnimation. When
 * that returns true, it has either dismissed at once or armed a DismissCallback that finishes the
 * dismissal once the sheet reports state 5. The allowingStateLoss field carries the caller's
 * choice across that wait. The private super helpers reach the base dismissal without re-entering
 * the animated path.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DismissibleBottomSheetFragment extends BaseDialogFragment {
    /**
     * Written by dismissWithAnimation before the hide starts and read later by
     * dismissRespectingState to pick the matching base dismissal.
     */
    public boolean allowingStateLoss;

    /**
     * {@inheritDoc}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    /**
     * Hides the bottom sheet with an animation if the sheet is hideable and the dialog dismisses with
     * animation. Returns false if the caller has to dismiss the dialog itself.
     */
    public final boolean dismissWithAnimation(boolean allowingStateLoss) {
        Dialog dialog = getDialog();

        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            if (bottomSheetDialog.behavior == null) {
                // The behavior may not exist yet, so it is created before its fields are read.
                bottomSheetDialog.ensureBehavior();
            }
            BottomSheetBehavior behavior = bottomSheetDialog.behavior;
            // Both flags must be true; otherwise false is returned and the caller dismisses
            // without animation.
            if (behavior.private_ && bottomSheetDialog.dismissWithAnimation) {
                // Now dismiss by hiding the bottom sheet
                this.allowingStateLoss = allowingStateLoss;
                // 5 is the hidden state
                if (behavior.strictfp_ == 5) {
                    // The sheet is already in state 5, so no state change would arrive to trigger
                    // the callback; dismiss directly.
                    if (allowingStateLoss) {
                        super.dismissAllowingStateLoss();
                    } else {
                        super.dismiss();
                    }
                } else {
                    // Remove the dialog's own callback before adding the dismissing one
                    if (getDialog() instanceof BottomSheetDialog) {
                        BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) getDialog();
                        BottomSheetBehavior behavior2 = bottomSheetDialog2.behavior;
                        BottomSheetBehavior.ll1l dialogCallback = bottomSheetDialog2.bottomSheetCallback;
                        behavior2.c.remove(dialogCallback);
                    }

                    BottomSheetBehavior behaviour = behavior;
                    BottomSheetBehavior.ll1l dismissBottomSheetCallback = new DismissCallback();

                    if (!behaviour.c.contains(dismissBottomSheetCallback)) {
                        behaviour.c.add(dismissBottomSheetCallback);
                    }

                    // Starts moving the sheet to state 5; the dismissal itself happens later, in
                    // DismissCallback.
                    behavior.synchronized_(5);
                }
                // True tells dismiss or dismissAllowingStateLoss not to call the base dismissal
                // themselves.
                return true;
            }
        }

        return false;
    }

    public class DismissCallback extends BottomSheetBehavior.ll1l {
        @Override
        public void if__2(View bottomSheet, int newState) {
            // Other states are ignored, so the fragment stays until the sheet reaches state 5.
            if (newState == 5) {
                dismissRespectingState(DismissibleBottomSheetFragment.this);
            }
        }

        @Override
        public void do__2(View bottomSheet, float slideOffset) {

        }

    }

    /**
     * Uses the flag stored when the hide began, not the state at callback time.
     */
    public static void dismissRespectingState(DismissibleBottomSheetFragment instance) {
        if (instance.allowingStateLoss) {
            instance.superDismissAllowingStateLoss();
        } else {
            instance.superDismiss();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dismiss() {
        // Falls back to the base dismissal at once when no animated hide was started.
        if (!dismissWithAnimation(false)) {
            super.dismiss();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (!dismissWithAnimation(true)) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * These helpers call the base class directly; calling this class's dismiss methods here would
     * run dismissWithAnimation again.
     */
    private void superDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    private void superDismiss() {
        super.dismiss();
    }

}
