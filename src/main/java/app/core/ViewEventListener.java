/*
 * Callback interface that receives a View plus an abstract ViewEvent and returns a boolean.
 */
package app.core;

import android.view.View;

public interface ViewEventListener {
    abstract class ViewEvent {
        
    }

    boolean onViewEvent(View view, ViewEvent event);
}
