/*
 * Callback notified when a view of type T is attached or detached.
 */
package app.core;

import android.view.View;

public interface ViewListener<T extends View> {
    void onViewAttached(T t);
    void onViewDetached(T t);
}
