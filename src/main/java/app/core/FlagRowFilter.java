/*
 * ConstraintController built on the constraint tracker taken from SharedComponents for the given
 * context. A work spec counts when its status is selected, and invertBoolean returns the negation
 * of a Boolean value.
 */
package app.core;

import android.content.Context;

public class FlagRowFilter extends ConstraintController {
    public FlagRowFilter(Context context, MarkerInterface markerInterface) {
        super(SharedComponents.getInstance(context, markerInterface).constraintTracker);
    }

    @Override // app.core.ConstraintController
    public boolean invertBoolean(Object value) {
        // Unboxing means a null value throws NullPointerException.
        return !(Boolean) value;
    }

    @Override // app.core.ConstraintController
    public boolean isSelected(WorkSpec workSpec) {
        return workSpec.status.selected;
    }
}
