/*
 * Contract for a callback that receives a view, its window insets and base bounds.
 */
package app.core;

import android.view.View;

public interface InsetsHandler {
    s4 onApplyInsets(View view, s4 windowInsets, Bounds baseInsets);
}
