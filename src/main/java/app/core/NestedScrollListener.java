/*
 * Declares callbacks for nested scrolling between a child and a target view, each tagged with an
 * input type, covering start, acceptance, pre-scroll, scroll and stop.
 */
package app.core;

import android.view.View;

public interface NestedScrollListener {

    public boolean onStartNestedScroll(View child, View target, int axes, int type);


    public void onNestedScrollAccepted(View child, View target, int axes, int type);


    public void onStopNestedScroll(View child, int type);


    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type);


    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

}
