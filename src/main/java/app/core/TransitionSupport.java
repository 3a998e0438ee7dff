/*
 * Abstract adapter that lets fragment transition code handle transitions as plain Objects.
 * Subclasses supply cloning, merging, targeting, epicenter and delayed-start operations for one
 * transition implementation. The static helpers gather views that have transition names, and
 * calculateRectInWindow finds a view's bounds in screen coordinates.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("UnknownNullness")
public abstract class TransitionSupport {

    @SuppressWarnings({"rawtypes", "UnusedReturnValue"})
    public abstract Object wrapTransition(Object transition);

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object mergeTransitions(
            Object transition1, Object transition2, Object transition3);

    public abstract void setSharedElementTransitions(
            Object sharedElementTransition,
            Object enterTransition,
            ArrayList<View> sharedElementsIn,
            Object exitTransition,
            ArrayList<View> sharedElementsOut,
            Object popTransition,
            ArrayList<View> sharedElementsPop);

    @SuppressWarnings("rawtypes")
    public abstract void setSourceView(Object transition, View sourceView);

    @SuppressWarnings({"rawtypes", "UnusedReturnValue"})
    public abstract Object chainTransitions(
            Object sharedElementTransition, Object fragmentTransition,
            Object mergedAsyncTransition);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    /**
     * The default ignores the fragment, transition and task and starts at once. The cast makes it
     * require a TransitionRunnable.
     */
    public void onStartTransition(
            Fragment sharedElementsFragment,
            Object sharedElementTransition,
            RunOnceTask task,
            Runnable startTransitions) {
        ((TransitionRunnable) startTransitions).run();
    }

    public abstract void addTargets(Object transition, View rootView, ArrayList<View> views);

    public abstract void replaceTargets(
            Object transition, ArrayList<View> beforeTargets, ArrayList<View> afterTargets);

    @SuppressWarnings({"rawtypes", "UnusedReturnValue"})
    public abstract void setEpicenter(Object transition, View epicenter);

    public abstract void setEpicenterRect(Object transition, Rect epicenter);

    public abstract void setTargets(Object transition, View rootView, ArrayList<View> views);

    public abstract void removeTargets(Object transition, ArrayList<View> views);

    /**
     * Compares by reference, and only among indices below startIndex, so entries appended after
     * startIndex are not searched.
     */
    public static boolean containsView(List<View> list, View view, int startIndex) {
        for (int i = 0; i < startIndex; i++) {
            if (list.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks breadth-first from root, using views itself as the queue from startIndex onward. Only
     * views with a transition name are added or expanded, so a named child under an unnamed parent
     * is never reached. For example, a named root with a named child A and an unnamed child B,
     * which holds a named C, adds root and A only.
     */
    public static void addTransitioningViews(List<View> views, View root) {
        int startIndex = views.size();
        // Prevents a second walk from a root that was collected before this call.
        if (containsView(views, root, startIndex)) {
            return; // This root was already handled
        }
        AtomicInteger nextId = ViewUtils.nextId;
        if (root.getTransitionName() != null) {
            views.add(root);
        }
        for (int i = startIndex; i < views.size(); i++) {
            View parent = views.get(i);
            if (parent instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                int count = parentViewGroup.getChildCount();
                for (int j = 0; j < count; j++) {
                    View child = parentViewGroup.getChildAt(j);
                    // Duplicates are checked only against entries from before this call, not
                    // against views added during this walk.
                    if (!containsView(views, child, startIndex) && child.getTransitionName() != null) {
                        views.add(child);
                    }
                }
            }
        }
    }

    /**
     * Treats null the same as an empty list.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Maps the view's local bounds through its own matrix and position, then through each
     * ancestor's scroll, matrix and position. Finally it adds the root view's screen location and
     * rounds each edge. An unattached view leaves rect unchanged.
     */
    public void calculateRectInWindow(View view, Rect rect) {
        AtomicInteger nextId = ViewUtils.nextId;
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rectF = new RectF();
        rectF.set(0, 0, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(rectF);
        rectF.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            // Scroll is subtracted before the parent's matrix and position are applied. With
            // identity matrices, a view at left 10 in a parent scrolled by 4 that sits at left 20
            // ends at 10 - 4 + 20 = 26, before the screen offset.
            rectF.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(rectF);
            rectF.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        rectF.offset(location[0], location[1]);
        rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right),
                Math.round(rectF.bottom));
    }
}
