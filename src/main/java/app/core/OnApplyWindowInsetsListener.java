/*
 * Callback that receives a view and its insets and returns insets.
 */
package app.core;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
