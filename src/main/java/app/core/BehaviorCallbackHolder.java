/*
 * Implements the bottom-sheet behavior's Callback type and keeps a fixed reference to the behavior
 * given at construction.
 */
package app.core;

import com.ns.phone.boost.cleaner.view.SymmetryBottomSheetBehavior;

public class BehaviorCallbackHolder implements SymmetryBottomSheetBehavior.Callback {

    public final SymmetryBottomSheetBehavior behavior;

    public BehaviorCallbackHolder(SymmetryBottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
