/*
 * Constraint filter built on the storageTracker of the shared SharedComponents instance. It
 * applies to work specs whose constraints have required set.
 */
package app.core;

import android.content.Context;

public class BooleanRuleFilter extends BooleanFilter {

    public BooleanRuleFilter(Context ctx, MarkerInterface tb) {
        super(SharedComponents
                .getInstance(ctx, tb)
                .storageTracker);
    }

    // Reports a hit while the tracked value is false.
    @Override
    public boolean test(Object value) {
        // A null value fails here on unboxing.
        return !(Boolean) value;
    }

    @Override
    public boolean matches(WorkSpec yb) {
        return yb.constraints.required;
    }
}
