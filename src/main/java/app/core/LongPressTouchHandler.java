/*
 * Watches touches on one view and, once the gesture is taken over, forwards later touch events
 * into a popup list so a drag can land directly on a list item. onTouch runs in one of two modes,
 * chosen by the handled flag. Before takeover it posts two delayed runnables on DOWN and cancels
 * them on UP or CANCEL. A MOVE that leaves the view bounds by more than the touch slop also
 * cancels them and, if the subclass allows it, starts forwarding. After takeover each event is
 * translated into the popup list's coordinates. Subclasses supply the popup and decide whether
 * takeover is allowed.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class LongPressTouchHandler implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View view;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    /**
     * Scratch buffer reused for both getLocationOnScreen calls in onTouch, so no array is
     * allocated per event.
     */
    public final int[] location = new int[2];
    /**
     * Pointer id captured on ACTION_DOWN; MOVE handling reads only this pointer, and detaching
     * sets it to -1.
     */
    public int activePointerId;
    /**
     * True while events are being forwarded to the popup; onTouch overwrites it with its
     * forwarding result on every call.
     */
    public boolean handled;
    public Runnable pendingLongPress;
    public Runnable pendingDrag;

    public abstract ListPopup getPopup();

    public abstract boolean isLongPressEnabled();

    public LongPressTouchHandler(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Averages the two system timeouts; with, say, a tap timeout of 100 and a long-press
        // timeout of 400 this gives 250, halfway between a tap and a normal long press.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    /**
     * Posted at the tap timeout: once the press lasts longer than a tap, it stops the parent from
     * intercepting the rest of the gesture.
     */
    public class LongPressChecker implements Runnable {
        @Override
        public void run() {
            ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public class DragStarter implements Runnable {
        @Override
        public void run() {
            // Removes both pending runnables, including this one, so neither fires again for the
            // current press.
            cancelPending();
            View view = LongPressTouchHandler.this.view;
            if (view.isEnabled() && !view.isLongClickable() && isLongPressEnabled()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                long uptimeMillis = SystemClock.uptimeMillis();
                // A synthetic CANCEL at (0,0) ends the view's own press handling before the
                // gesture is redirected to the popup.
                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                view.onTouchEvent(obtain);
                obtain.recycle();
                // Takeover: the next onTouch call takes the forwarding branch.
                handled = true;
            }
        }
    }

    public final void cancelPending() {
        if (pendingDrag != null) {
            view.removeCallbacks(pendingDrag);
        }
        if (pendingLongPress != null) {
            view.removeCallbacks(pendingLongPress);
        }
    }

    /**
     * In this class it returns true whether or not a popup was showing, so in onTouch forwarding
     * stops as soon as the popup stops consuming events.
     */
    public boolean dismissPopup() {
        ListPopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean stillForwarding = false;
        boolean handledByPopup;
        boolean forwarding;
        // The mode comes from the state left by the previous event, not from the current one.
        boolean wasForwarding = this.handled;
        if (wasForwarding) {
            View sourceView = this.view;
            ListPopup popup = getPopup();
            // Forwarding continues only while the popup is showing, its list view is shown, and
            // the list accepts the event.
            boolean forwarded = popup != null && popup.isShowing();
            if (forwarded) {
                TouchableView listView = (TouchableView) popup.getListView();
                forwarded = listView != null && listView.isShown();
                if (forwarded) {
                    // 将触摸事件换算到弹出列表的坐标后转发给它。
                    MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(motionEvent);
                    sourceView.getLocationOnScreen(location);
                    // Adds the source view's screen origin, then subtracts the list's. For
                    // example, a touch at (10,20) in a view at screen (100,200), over a list at
                    // (90,300), arrives at (20,-80).
                    obtainNoHistory.offsetLocation((float) location[0], (float) location[1]);
                    listView.getLocationOnScreen(location);
                    obtainNoHistory.offsetLocation((float) (-location[0]), (float) (-location[1]));
                    boolean handledByPopup2 = listView.handleForwardedEvent(obtainNoHistory, this.activePointerId);
                    obtainNoHistory.recycle();
                    int actionMasked = motionEvent.getActionMasked();
                    // UP or CANCEL always ends forwarding, even when the list handled the event.
                    forwarded = handledByPopup2 && (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL);
                }
            }
            // When forwarding ends, the popup is dismissed; in this branch the event is always
            // reported as consumed.
            if (forwarded || !dismissPopup()) {
                stillForwarding = true;
            }
            forwarding = stillForwarding;
            handledByPopup = true;
        } else {
            View sourceView = this.view;
            boolean intercept = false;
            if (sourceView.isEnabled()) {
                int actionMasked2 = motionEvent.getActionMasked();
                switch (actionMasked2) {
                    case MotionEvent.ACTION_DOWN:
                        activePointerId = motionEvent.getPointerId(0);
                        // Runnables are created once and reused, so cancelPending can remove them
                        // by identity.
                        if (pendingLongPress == null) {
                            pendingLongPress = new LongPressChecker();
                        }
                        // Both checks are armed on each DOWN: the parent-intercept check at
                        // tapTimeout and the drag start at the averaged longPressTimeout.
                        sourceView.postDelayed(pendingLongPress, (long) tapTimeout);
                        if (pendingDrag == null) {
                            pendingDrag = new DragStarter();
                        }
                        sourceView.postDelayed(pendingDrag, (long) longPressTimeout);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cancelPending();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                        if (findPointerIndex >= 0) {
                            float x = motionEvent.getX(findPointerIndex);
                            float y = motionEvent.getY(findPointerIndex);
                            float f = this.touchSlop;
                            // Outside means beyond the view's size widened by touchSlop on every
                            // side. With a 100 px wide view and a slop of 8, x = -9 or x = 108 is
                            // outside, while x = -8 and x = 107 are not.
                            boolean outside = x < (-f) || y < (-f) || x >= ((float) (sourceView.getRight() - sourceView.getLeft())) + f || y >= ((float) (sourceView.getBottom() - sourceView.getTop())) + f;
                            if (outside) {
                                cancelPending();
                                // The parent is told not to intercept, so the rest of the gesture
                                // keeps arriving here.
                                sourceView.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            intercept = outside;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Leaving the view starts forwarding only when the subclass allows it.
            if (!intercept || !isLongPressEnabled()) {
                forwarding = false;
            } else {
                forwarding = true;
            }
            if (forwarding) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Cancels the source view's own touch handling, as DragStarter does.
                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                sourceView.onTouchEvent(obtain);
                obtain.recycle();
            }
            // Here wasForwarding is false, so the return value equals forwarding.
            handledByPopup = wasForwarding;
        }
        handled = forwarding;
        return handledByPopup || forwarding;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clears the forwarding state and the pointer, and removes the pending parent-intercept
        // check.
        handled = false;
        activePointerId = -1;
        if (pendingLongPress != null) {
            view.removeCallbacks(pendingLongPress);
        }
    }
}
