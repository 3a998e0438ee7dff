/*
 * Relays fragment lifecycle events up a chain of dispatchers, then over the callbacks registered
 * here. Each dispatch method first reads the host's parent fragment. If one exists, it calls the
 * same method on the dispatcher of that parent's parent fragment manager, with onlyRecursive set
 * to true, and the chain keeps climbing until a host has no parent. The forward happens before the
 * local loop, so the outermost dispatcher walks its callbacks first and the calling dispatcher
 * walks its own last. Forwarded calls always pass true, so a forwarded call never reaches the
 * throwing branch.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards fragment lifecycle events to the parent fragment's dispatcher, then walks the
 * registered callbacks; a non-recursive dispatch throws as soon as a callback is registered.
 */
public class FragmentCallbackDispatcher {

    /**
     * Every dispatch method iterates this list. CopyOnWriteArrayList gives each loop a snapshot,
     * so callbacks added or removed during a dispatch do not affect that pass and raise no
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<FragmentCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Supplies the parent fragment that decides whether an event is forwarded, and the host
     * callback whose context the attach dispatches read.
     */
    public final FragmentHost2 host;

    public FragmentCallbackDispatcher(FragmentHost2 host) {
        this.host = host;
    }

    /**
     * With onlyRecursive false, the first registered callback ends the dispatch: requireNonNull
     * checks it, then throw null raises a NullPointerException, after the ancestors have already
     * been notified. With true, each callback is only null-checked, so a null element in the list
     * still throws. An empty list never throws. Example: a child dispatcher is called with false,
     * has one callback and has a parent. The parent's dispatcher runs with true and returns, then
     * the child throws.
     */
    public void dispatchOnFragmentPreAttached(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        Context context = host.hostCallback.context;
        if (parent != null) {
            // Passing true keeps the ancestor dispatcher from throwing on its own callbacks, and
            // the ancestor repeats this step with its own host's parent.
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentPreAttached(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    /**
     * Follows the same forward-then-walk order as the pre-attach dispatch, and the fragment f
     * reaches every ancestor unchanged.
     */
    public void dispatchOnFragmentAttached(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        Context context = host.hostCallback.context;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentAttached(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    /**
     * Bundle events hand savedInstanceState to every ancestor untouched; this dispatcher neither
     * reads nor alters it.
     */
    public void dispatchOnFragmentPreCreated(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentPreCreated(f, savedInstanceState, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    /**
     * Reads host.parent afresh on every call, so where an event is forwarded depends on the parent
     * at the moment of dispatch.
     */
    public void dispatchOnFragmentCreated(Fragment f, Bundle savedInstanceState,
                                          boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentCreated(f, savedInstanceState, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    public void dispatchOnFragmentActivityCreated(Fragment f, Bundle savedInstanceState,
                                                  boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentActivityCreated(f, savedInstanceState, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    /**
     * The view v is forwarded exactly as given; this method does not check a null view before
     * passing it along.
     */
    public void dispatchOnFragmentViewCreated(Fragment f, View v, Bundle savedInstanceState,
                                              boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentViewCreated(f, v, savedInstanceState, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    /**
     * Started, resumed, paused and stopped dispatches take only the fragment and follow the
     * identical forward-then-walk sequence.
     */
    public void dispatchOnFragmentStarted(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentStarted(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    public void dispatchOnFragmentResumed(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentResumed(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    public void dispatchOnFragmentPaused(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentPaused(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    public void dispatchOnFragmentStopped(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentStopped(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    /**
     * outState is forwarded as a reference, so every level of the chain sees the same Bundle
     * object.
     */
    public void dispatchOnFragmentSaveInstanceState(Fragment f, Bundle outState,
                                                    boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentSaveInstanceState(f, outState, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    public void dispatchOnFragmentViewDestroyed(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentViewDestroyed(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    public void dispatchOnFragmentDestroyed(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentDestroyed(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    /**
     * Like every other dispatch here, this method ends either in a normal return or in an
     * exception, and it hands nothing to the callbacks.
     */
    public void dispatchOnFragmentDetached(Fragment f, boolean onlyRecursive) {
        Fragment parent = host.parent;
        if (parent != null) {
            parent.getParentFragmentManager().callbackDispatcher.dispatchOnFragmentDetached(f, true);
        }
        for (FragmentCallback callback : callbacks) {
            if (!onlyRecursive) {
                Objects.requireNonNull(callback);
                throw null;
            }
            Objects.requireNonNull(callback);
        }
    }

    /**
     * Declares no members, so the dispatch loops can do nothing with a callback beyond checking it
     * for null.
     */
    public static final class FragmentCallback {

    }
}
