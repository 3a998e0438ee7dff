/*
 * Holds a view's ViewOverlay, fetched once when constructed.
 */
package app.core;

import android.view.View;
import android.view.ViewOverlay;

public class OverlayHolder {
    public final ViewOverlay overlay;

    public OverlayHolder(View view) {
        overlay = view.getOverlay();
    }
}
