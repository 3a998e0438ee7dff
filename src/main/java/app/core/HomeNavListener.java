/*
 * Click listener that forwards a click to the toolbar's window callback as the selection of one
 * menu item. That item is built once in the constructor from the toolbar's title.
 */
package app.core;

import android.view.View;
import android.view.Window;

public class HomeNavListener implements View.OnClickListener {
    public final ToolbarHost toolbar;
    public final HomeMenuItem homeItem;

    public HomeNavListener(ToolbarHost toolbar) {
        this.toolbar = toolbar;
        this.homeItem = new HomeMenuItem(this.toolbar.view.getContext(), 0, 16908332, 0, this.toolbar.title);
    }

    @Override
    public void onClick(View view) {
        Window.Callback callback = this.toolbar.callback;
        // Nothing is sent when the callback is null or the toolbar's enabled flag is false.
        if (callback != null && this.toolbar.enabled) {
            callback.onMenuItemSelected(0, this.homeItem);
        }

    }
}
