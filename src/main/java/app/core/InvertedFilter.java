/*
 * Filter bound to the shared network tracker that matches when the boolean value is false and
 * takes visibility from the work spec's info.
 */
package app.core;

import android.content.Context;

public class InvertedFilter extends BooleanFilter {

    public InvertedFilter(Context context, MarkerInterface taskExecutor) {
        super(SharedComponents.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public boolean matches(Object value) {
        return !((boolean) value);
    }

    @Override
    public boolean isVisible(WorkSpec state) {
        return state.info.visible;
    }
}
