package app.core;

import android.app.Activity;
import android.view.View;

/** The view binder that TargetBuilder extends; its members are in BaseTargetBuilder. */
public class ViewBinder<T extends ViewBinder<T>> extends BaseTargetBuilder<T> {
    public ViewBinder(Activity activity) {
        super(activity);
    }

    public ViewBinder(View root) {
        super(root);
    }
}
