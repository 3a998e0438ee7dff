/*
 * Listener that, on any event, expands or collapses an app bar to the state fixed at construction.
 * The behavior argument is not kept.
 */
package app.core;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sets the app bar's expanded state when the event fires.
 */
public class ExpandAppBarAction implements ViewEventListener {

    public final AppBarLayout appBarLayout;
    public final boolean expanded;

    public ExpandAppBarAction(
            AppBarLayout.BaseBehavior baseBehavior,
            AppBarLayout appbarLayout,
            boolean expanded) {
        this.appBarLayout = appbarLayout;
        this.expanded = expanded;
    }

    @Override
    public boolean onViewEvent(View view, ViewEventListener.ViewEvent event) {
        // A null layout fails here with NullPointerException instead of inside setExpanded.
        Objects.requireNonNull(appBarLayout);
        AtomicInteger nextViewId = ViewSupport.nextViewId;
        // Animation is asked for only once the layout has been laid out, so a change before the
        // first layout applies at once.
        appBarLayout.setExpanded(expanded, appBarLayout.isLaidOut(), true);
        return true;
    }
}
