/*
 * ViewBinder specialization that takes the builder's own type as its type argument and can be
 * rooted at an Activity or a View.
 */
package app.core;

import android.app.Activity;
import android.view.View;

public class TargetBuilder extends ViewBinder<TargetBuilder> {
    public TargetBuilder(final Activity activity) {
        super(activity);
    }
    public TargetBuilder(final View view) {
        super(view);
    }
}
