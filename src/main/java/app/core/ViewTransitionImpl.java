/*
 * Implements the TransitionSupport operations on AnimationArgs and TransitionHelper, receiving
 * every transition as a plain Object and casting it. Sets are built for wrapping, merging and
 * chaining, and target lists are edited directly on each transition. Both removeTargets overloads
 * walk a TransitionHelper's children recursively, and they only change leaf transitions that have
 * no id, name or type filters. The two-argument form fills an empty target list; the
 * three-argument form swaps one exact target set for another. Listener-based methods defer work to
 * transition start or end, and their listeners remove themselves when the transition ends.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public class ViewTransitionImpl extends TransitionSupport {
    @Override
    public boolean canHandle(Object transition) {
        // Only AnimationArgs instances are handled, and the casts in the other methods rely on
        // this.
        return transition instanceof AnimationArgs;
    }

    // True when the transition is limited to target ids, names or types.
    public static boolean hasTargetFilters(AnimationArgs transitionInstance) {
        return !TransitionSupport.isEmpty(transitionInstance.targetIds)
                || !TransitionSupport.isEmpty(transitionInstance.targetNames)
                || !TransitionSupport.isEmpty(transitionInstance.targetTypes);
    }

    @Override
    public void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        AdViewBinder.beginDelayedTransition(sceneRoot,
                (AnimationArgs) transition);
    }

    @Override
    public Object wrapTransitionInSet(Object transition) {
        // A null transition gives null rather than an empty set.
        if (transition == null) {
            return null;
        }
        final TransitionHelper transitionSet = new TransitionHelper();
        transitionSet.addTransition((AnimationArgs) transition);
        return transitionSet;
    }

    @Override
    public Object mergeTransitions(Object first, Object second, Object third) {
        final AnimationArgs firstTransition = (AnimationArgs) first;
        final AnimationArgs secondTransition = (AnimationArgs) second;
        final AnimationArgs thirdTransition = (AnimationArgs) third;
        AnimationArgs transitionSet = null;

        // When both first and second are present, they go together into one set with ordering 1;
        // either one alone is used as is.
        if (firstTransition != null && secondTransition != null) {
            final TransitionHelper together = new TransitionHelper();
            together.addTransition(firstTransition);
            together.addTransition(secondTransition);
            together.setOrdering(1);
            transitionSet = together;
        } else if (firstTransition != null) {
            transitionSet = firstTransition;
        } else if (secondTransition != null) {
            transitionSet = secondTransition;
        }
        // A third transition wraps whatever came before in an outer set. For example, only third
        // present gives a set holding just third, and all three null gives null.
        if (thirdTransition != null) {
            final TransitionHelper transitionSetWrapper =
                    new TransitionHelper();
            if (transitionSet != null) {
                transitionSetWrapper.addTransition(transitionSet);
            }
            transitionSetWrapper.addTransition(thirdTransition);
            return transitionSetWrapper;
        }
        return transitionSet;
    }

    @Override
    public void setSharedElementTransitions(Object transition, Object enterTransition,
            final ArrayList<View> sharedElementsIn, Object exitTransition,
            final ArrayList<View> sharedElementsOut, Object sharedElementTransition,
            final ArrayList<View> sharedElementsToHideWhenStart) {
        final AnimationArgs transitionInstance = (AnimationArgs) transition;
        // At start, the incoming shared elements leave the enter transition and the hide-at-start
        // views leave the shared element transition. Each happens only where that transition's
        // targets equal the list exactly.
        transitionInstance.addListener(new EmptyCallback() {
            @Override
            public void onTransitionStart(AnimationArgs sharedTransition) {
                if (enterTransition != null) {
                    removeTargets(enterTransition, sharedElementsIn, null);
                }
                if (sharedElementTransition != null) {
                    removeTargets(sharedElementTransition, sharedElementsToHideWhenStart, null);
                }
            }
            @Override
            public void onTransitionEnd(AnimationArgs sharedTransition) {
                // The listener detaches after one run so it does not fire again on later runs.
                sharedTransition.removeListener(this);
            }
        });
    }

    @Override
    public void setEpicenter(Object transition, final View epicenter) {
        final AnimationArgs transitionInstance = (AnimationArgs) transition;
        transitionInstance.addTarget(epicenter);
    }

    /**
     * When the transition ends, newRoot is hidden and each view in views is made visible; start,
     * cancel, pause and resume do nothing.
     */
    @Override
    public void addTargets(Object transition, final View newRoot, final ArrayList<View> views) {
        ((AnimationArgs) transition).addListener(new AnimationArgs.TransitionListener() {
            @Override
            public void onTransitionStart(AnimationArgs transition) {
            }
            @Override
            public void onTransitionEnd(AnimationArgs transition) {
                transition.removeListener(this);
                newRoot.setVisibility(View.GONE);
                final int viewCount = views.size();
                for (int i = 0; i < viewCount; ++i) {
                    views.get(i).setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onTransitionCancel(AnimationArgs transition) {
            }
            @Override
            public void onTransitionPause(AnimationArgs transition) {
            }
            @Override
            public void onTransitionResume(AnimationArgs transition) {
            }
        });
    }

    @Override
    public void replaceTargets(Object transition, ArrayList<View> fromViews,
            ArrayList<View> toViews) {
        // Only a TransitionHelper or null is accepted here.
        final TransitionHelper transitionInstance = (TransitionHelper) transition;
        if (transitionInstance != null) {
            // The set's own target list is replaced outright. Each child then swaps fromViews for
            // toViews, but only where its targets match fromViews exactly.
            transitionInstance.targets.clear();
            transitionInstance.targets.addAll(toViews);
            removeTargets(transitionInstance, fromViews, toViews);
        }
    }

    /**
     * This adds views rather than removing them: a filter-free leaf with no targets gets every
     * view as a target, and leaves that already have targets are left alone.
     */
    @Override
    public void removeTargets(Object transition, ArrayList<View> views) {
        final AnimationArgs transitionInstance = (AnimationArgs) transition;
        if (transitionInstance == null) {
            return;
        }
        if (transitionInstance instanceof TransitionHelper) {
            final TransitionHelper set = (TransitionHelper) transitionInstance;
            final int numTransitions = set.transitions.size();
            for (int i = 0; i < numTransitions; i++) {
                final AnimationArgs child = set.getTransitionAt(i);
                removeTargets(child, views);
            }
        } else {
            if (!hasTargetFilters(transitionInstance)) {
                final List<View> newTargets = transitionInstance.targets;
                if (TransitionSupport.isEmpty(newTargets)) {
                    int numViews = views.size();
                    for (int i = 0; i < numViews; ++i) {
                        transitionInstance.addTarget(views.get(i));
                    }
                }
            }
        }
    }

    /**
     * transition and fromViews must be non-null; a null toViews counts as empty.
     */
    public void removeTargets(Object transition, ArrayList<View> fromViews,
            ArrayList<View> toViews) {
        final AnimationArgs transitionInstance = (AnimationArgs) transition;
        if (transitionInstance instanceof TransitionHelper) {
            final TransitionHelper set = (TransitionHelper) transitionInstance;
            final int numTransitions = set.transitions.size();
            for (int i = 0; i < numTransitions; i++) {
                final AnimationArgs child = set.getTransitionAt(i);
                removeTargets(child, fromViews, toViews);
            }
        } else {
            if (!hasTargetFilters(transitionInstance)) {
                final List<View> existingTargets = transitionInstance.targets;
                // A match needs the same size and every element of fromViews present. For example,
                // targets [A, B] match fromViews [B, A], but [A, B, C] does not.
                if (existingTargets.size() == fromViews.size()
                        && existingTargets.containsAll(fromViews)) {
                    // They match, so we'll remove these and add in the new ones
                    final int targetCount = toViews == null ? 0 : toViews.size();
                    // New targets go in before the old ones leave, so with a non-empty toViews the
                    // list is never empty mid-swap. Example: targets [A, B], fromViews [B, A] and
                    // toViews [C] end as [C].
                    for (int i = 0; i < targetCount; i++) {
                        transitionInstance.addTarget(toViews.get(i));
                    }
                    for (int i = fromViews.size() - 1; i >= 0; i--) {
                        transitionInstance.removeTarget(fromViews.get(i));
                    }
                }
            }
        }
    }

    /**
     * The set's targets become the transitioning views found under each target, plus singleTarget.
     * singleTarget is also appended to the caller's targets list, and then every filter-free child
     * without targets receives all of those views.
     */
    @Override
    public void setTargets(Object transition, View singleTarget, ArrayList<View> targets) {
        TransitionHelper transitionSetInstance = (TransitionHelper) transition;
        List<View> transitionTargets = transitionSetInstance.targets;
        transitionTargets.clear();
        int numTargets = targets.size();
        for (int i = 0; i < numTargets; i++) {
            TransitionSupport.addTransitioningViews(transitionTargets,
                    targets.get(i));
        }
        transitionTargets.add(singleTarget);
        targets.add(singleTarget);
        removeTargets(transitionSetInstance, targets);
    }

    @Override
    public Object cloneTransition(Object transition) {
        // A null transition gives null.
        if (transition != null) {
            return ((AnimationArgs) transition).clone();
        }
        return null;
    }

    /**
     * Builds a sequence that holds first, when present, followed by second.
     */
    @Override
    public Object chainTransitions(Object first, Object second, Object third) {
        TransitionHelper seq = new TransitionHelper();
        if (first != null) {
            seq.addTransition((AnimationArgs) first);
        }
        seq.addTransition((AnimationArgs) second);
        return seq;
    }

    @Override
    public void setSourceView(Object transition, final View sourceView) {
        // A null source view leaves any existing epicenter callback in place. The rectangle is
        // computed once, at call time, from the view's position in the window, and the same Rect
        // is returned on every call.
        if (sourceView != null) {
            final AnimationArgs transitionInstance = (AnimationArgs) transition;
            final Rect epicenter = new Rect();
            calculateRectInWindow(sourceView, epicenter);
            transitionInstance.setEpicenterCallback(new AnimationArgs.EpicenterCallback() {
                @Override
                public Rect getEpicenter(AnimationArgs transition) {
                    return epicenter;
                }
            });
        }
    }

    @Override
    public void setEpicenterRect(Object transition, final Rect epicenter) {
        final AnimationArgs transitionInstance = (AnimationArgs) transition;
        transitionInstance.setEpicenterCallback(new AnimationArgs.EpicenterCallback() {
            @Override
            public Rect getEpicenter(AnimationArgs transition) {
                // The rectangle is read on every call, so later changes to it are seen; null or
                // empty means no epicenter.
                return epicenter == null || epicenter.isEmpty() ? null : epicenter;
            }
        });
    }
}
