/*
 * Accessibility support for a RecyclerView in two layers: the outer delegate serves the list view
 * itself and the nested ItemDelegate serves its item views. Both fall back to plain default
 * handling while the adapter has pending updates or no layout manager is set. When ready, the
 * outer layer adds scroll actions and collection info and passes unhandled actions to the layout
 * manager, while ItemDelegate lets the layout manager fill item info and forwards each callback to
 * a per-view delegate when one is registered.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerViewAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final RecyclerView recyclerView;
    public final ItemDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView view) {
        this.recyclerView = view;
        ViewAccessibilityDelegate delegate = getItemDelegate();
        if (delegate != null && delegate instanceof ItemDelegate) {
            this.itemDelegate = (ItemDelegate) delegate;
        } else {
            this.itemDelegate = new ItemDelegate(this);
        }
    }

    public ViewAccessibilityDelegate getItemDelegate() {
        return this.itemDelegate;
    }

    /**
     * True while the adapter has changes not yet laid out; every method here that consults the
     * layout manager checks this first.
     */
    public boolean hasPendingUpdates() {
        return this.recyclerView.hasPendingAdapterUpdates();
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base handling gets the first chance; only an unhandled action on a ready list
        // reaches the layout manager's P, whose result is returned.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (hasPendingUpdates() || this.recyclerView.getLayoutManager() == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        RecyclerView.Recycler recycler = layoutManager.mRecyclerView.mRecycler;
        return layoutManager.P(action);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // Default event setup always runs; the layout manager adds to the event only when the host
        // is a RecyclerView and no updates are pending.
        originalDelegate.onInitializeAccessibilityEvent(host, event);
        if ((host instanceof RecyclerView) && !hasPendingUpdates()) {
            RecyclerView rv = (RecyclerView) host;
            if (rv.getLayoutManager() != null) {
                rv.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityUtils info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        if (!hasPendingUpdates() && this.recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            RecyclerView parent = layoutManager.mRecyclerView;
            RecyclerView.Recycler recycler = parent.mRecycler;
            RecyclerView.State state = parent.mState;
            // Direction -1 tests scrolling toward the start and 1 toward the end on either axis;
            // any possible movement marks the node scrollable.
            if (parent.canScrollVertically(-1) || layoutManager.mRecyclerView.canScrollHorizontally(-1)) {
                // scroll backward
                info.nodeInfo.addAction(8192);
                info.nodeInfo.setScrollable(true);
            }
            if (layoutManager.mRecyclerView.canScrollVertically(1) || layoutManager.mRecyclerView.canScrollHorizontally(1)) {
                // scroll forward
                info.nodeInfo.addAction(4096);
                info.nodeInfo.setScrollable(true);
            }
            // Rows and columns come from the layout manager for the current recycler and state;
            // the last two arguments are its k() and h() values.
            info.setCollectionInfo(AccessibilityUtils.CollectionInfo.obtain(layoutManager.getRowCountForAccessibility(recycler, state),
                    layoutManager.getColumnCountForAccessibility(recycler, state), layoutManager.k(), layoutManager.h()));
        }
    }

    public static class ItemDelegate extends ViewAccessibilityDelegate {
        /**
         * Per-view delegates keyed weakly by view, so an entry does not keep its view from being
         * collected; a view without an entry gets the default handling.
         */
        public Map<View, ViewAccessibilityDelegate> delegates = new WeakHashMap<>();
        public final RecyclerViewAccessibilityDelegate owner;

        public ItemDelegate(RecyclerViewAccessibilityDelegate delegate) {
            this.owner = delegate;
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            // Looked up by the host group, not by the child.
            ViewAccessibilityDelegate itemDelegate = this.delegates.get(host);
            if (itemDelegate != null) {
                return itemDelegate.onRequestSendAccessibilityEvent(host, child, event);
            }
            return originalDelegate.onRequestSendAccessibilityEvent(host, child, event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            ViewAccessibilityDelegate delegate = this.delegates.get(host);
            if (delegate != null) {
                return delegate.dispatchPopulateAccessibilityEvent(host, event);
            }
            return originalDelegate.dispatchPopulateAccessibilityEvent(host, event);
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // When ready, a registered delegate or else the base handling gets the first chance; a
            // delegate that returns false does not fall through to the base. Anything unhandled
            // returns the layout manager's Q() result.
            if (!this.owner.hasPendingUpdates() && this.owner.recyclerView.getLayoutManager() != null) {
                ViewAccessibilityDelegate delegate = this.delegates.get(host);
                if (delegate != null) {
                    if (delegate.performAccessibilityAction(host, action, args)) {
                        return true;
                    }
                } else if (super.performAccessibilityAction(host, action, args)) {
                    return true;
                }
                RecyclerView.LayoutManager layoutManager = this.owner.recyclerView.getLayoutManager();
                RecyclerView.Recycler recycler = layoutManager.mRecyclerView.mRecycler;
                return layoutManager.Q();
            }
            // With pending updates or no layout manager, only the base handling runs.
            return super.performAccessibilityAction(host, action, args);
        }

        /**
         * This and the forwarders below follow one rule: the view's registered delegate if any,
         * otherwise a default handler.
         */
        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            ViewAccessibilityDelegate delegate = this.delegates.get(host);
            if (delegate != null) {
                delegate.onInitializeAccessibilityEvent(host, event);
            } else {
                originalDelegate.onInitializeAccessibilityEvent(host, event);
            }
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            ViewAccessibilityDelegate delegate = this.delegates.get(host);
            if (delegate != null) {
                delegate.sendAccessibilityEvent(host, eventType);
            } else {
                originalDelegate.sendAccessibilityEvent(host, eventType);
            }
        }

        @Override
        public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
            ViewAccessibilityDelegate delegate = this.delegates.get(host);
            if (delegate != null) {
                delegate.sendAccessibilityEventUnchecked(host, event);
            } else {
                originalDelegate.sendAccessibilityEventUnchecked(host, event);
            }
        }

        @Override
        public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
            ViewAccessibilityDelegate delegate = this.delegates.get(host);
            if (delegate != null) {
                return delegate.getAccessibilityNodeProvider(host);
            }
            // Unlike the other fallbacks here, this one goes to the inherited method rather than
            // originalDelegate.
            return super.getAccessibilityNodeProvider(host);
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            ViewAccessibilityDelegate delegate = this.delegates.get(host);
            if (delegate != null) {
                delegate.onPopulateAccessibilityEvent(host, event);
            } else {
                originalDelegate.onPopulateAccessibilityEvent(host, event);
            }
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityUtils info) {
            if (this.owner.hasPendingUpdates() || this.owner.recyclerView.getLayoutManager() == null) {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                return;
            }
            // The layout manager fills the item's info first, so a registered delegate or the
            // default handler then works on the info it filled.
            this.owner.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, info);
            ViewAccessibilityDelegate delegate = this.delegates.get(host);
            if (delegate != null) {
                delegate.onInitializeAccessibilityNodeInfo(host, info);
            } else {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
            }
        }
    }
}
