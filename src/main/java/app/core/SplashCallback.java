/*
 * Callback for an item click, giving the clicked view, an int id and a position.
 */
package app.core;

import android.view.View;

public interface SplashCallback {
    void onItemClick(View view, int id, int pos);
}
