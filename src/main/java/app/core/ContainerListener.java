/*
 * A ViewContainer back-press listener that stores the FloatWindow given to it at construction.
 */
package app.core;

import com.ns.phone.boost.cleaner.view.ViewContainer;

public class ContainerListener implements ViewContainer.OnBackPressedListener {
    public final FloatWindow listener;

    public ContainerListener(FloatWindow window) {
        this.listener = window;
    }
}
