/*
 * Identifies a window by a view's WindowId, so two tokens are equal when their views share a
 * window.
 */
package app.core;

import android.view.View;
import android.view.WindowId;

public class WindowToken implements WindowIdentity {
    public final WindowId windowId;

    public WindowToken(View view) {
        // getWindowId returns null for a detached view, and equals and hashCode then throw
        // NullPointerException.
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof WindowToken) && ((WindowToken) o).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
