/*
 * Window-insets listener for a ViewGroup. It passes the same insets to each child and consumes the
 * system window insets when any child returns insets unequal to the ones it was given.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

import java.util.Objects;

public class InsetsConsumingListener implements View.OnApplyWindowInsetsListener {
    public InsetsConsumingListener(
            MainActivity mainActivity) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ViewGroup viewGroup = (ViewGroup)view;
        int childCount = viewGroup.getChildCount();
        boolean childConsumedInsets = false;
        // Insets that are already consumed skip the children and are returned unchanged;
        // childCount is reused from here on as a 0/1 flag for the return.
        if (windowInsets.isConsumed()) {
            childCount = 0;
        } else {
            // Dispatch to every child; consume if any child changed the insets
            for (int i = 0; i < childCount; ++i) {
                childConsumedInsets = Objects.equals(viewGroup.getChildAt(i).onApplyWindowInsets(windowInsets), windowInsets) ? childConsumedInsets : true;
            }
            childCount = childConsumedInsets ? 1 : 0;
        }
        return childCount != 0 ? windowInsets.consumeSystemWindowInsets() : windowInsets;
    }

}
