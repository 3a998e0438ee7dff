/*
 * Presents several child timelines as one timeline by mapping global window and period indices
 * onto the child that holds them. Each method casts this to Lm to reach the child arrays and the
 * uid map, so a subclass must be an Lm. A binary search over the first-index arrays picks the
 * child, the call is delegated with a local index, and the child's first index is added back to
 * the result. Uids become Pairs of the child's uid and the uid the child reported. Children follow
 * the shuffle order when the shuffle flag is set; setting repeatMode turns shuffling off and
 * treats mode 1 as mode 2.
 */
package app.core;

import android.util.Pair;

import java.util.Objects;

import app.core.Lm;
import app.core.Vm;
import app.core.pu;

public abstract class ConcatenatedTimeline extends Vm {
    public final boolean repeatMode;
    public final pu shuffleOrder;
    public final int windowCount;

    public ConcatenatedTimeline(boolean repeatMode, pu shuffleOrder) {
        this.repeatMode = repeatMode;
        this.shuffleOrder = shuffleOrder;
        this.windowCount = shuffleOrder.getLength();
    }

    /**
     * With shuffling off, children run in plain order and -1 marks the end; with 3 children, index
     * 2 has no successor.
     */
    public final int getNextIndex(int i, boolean z) {
        if (z) {
            return this.shuffleOrder.getNextIndex(i);
        }
        int i2 = i + 1;
        if (i2 < this.windowCount) {
            return i2;
        }
        return -1;
    }

    /**
     * Mirrors getNextIndex: in plain order index 0 has no predecessor.
     */
    public final int getPreviousIndex(int i, boolean z) {
        if (z) {
            return this.shuffleOrder.getPreviousIndex(i);
        }
        if (i > 0) {
            return i - 1;
        }
        return -1;
    }

    @Override // app.core.Vm
    public int do__2(boolean z) {
        if (this.windowCount == 0) {
            return -1;
        }
        if (this.repeatMode) {
            z = false;
        }
        int firstIndex = z ? this.shuffleOrder.getFirstIndex() : 0;
        // Children whose while_() returns true are skipped; if every child is skipped there is no
        // first window and -1 is returned.
        while (((Lm) this).childTimelines[firstIndex].while_()) {
            firstIndex = getNextIndex(firstIndex, z);
            if (firstIndex == -1) {
                return -1;
            }
        }
        // Example: with first window indices {0, 3, 5}, where child 0 is skipped and child 1
        // reports local first window 0, the result is window 3.
        return ((Lm) this).firstWindowInChildIndices[firstIndex] + ((Lm) this).childTimelines[firstIndex].do__2(z);
    }

    @Override // app.core.Vm
    public int for_(boolean z) {
        int i = this.windowCount;
        if (i == 0) {
            return -1;
        }
        if (this.repeatMode) {
            z = false;
        }
        // Mirrors do__2 from the end, asking the chosen child for its last window through for_.
        int lastIndex = z ? this.shuffleOrder.getLastIndex() : i - 1;
        while (((Lm) this).childTimelines[lastIndex].while_()) {
            lastIndex = getPreviousIndex(lastIndex, z);
            if (lastIndex == -1) {
                return -1;
            }
        }
        return ((Lm) this).firstWindowInChildIndices[lastIndex] + ((Lm) this).childTimelines[lastIndex].for_(z);
    }

    @Override // app.core.Vm
    public int try_(int i, int i2, boolean z) {
        int i3;
        if (this.repeatMode) {
            if (i2 == 1) {
                i2 = 2;
            }
            z = false;
        }
        // The search on i + 1 picks the child holding window i; with first window indices {0, 3,
        // 5}, window 4 is asked of child 1 as local window 1.
        int binarySearchFloor = ByteUtils.binarySearchFloor(((Lm) this).firstWindowInChildIndices, i + 1, false, false);
        int i4 = ((Lm) this).firstWindowInChildIndices[binarySearchFloor];
        // A repeat-all mode is not passed on to the child timeline
        int nextWindowIndex = ((Lm) this).childTimelines[binarySearchFloor].try_(i - i4, i2 != 2 ? i2 : 0, z);
        if (nextWindowIndex != -1) {
            return nextWindowIndex + i4;
        }
        // When the child has no next window, moving on to the next child that does not report
        // while_() enters that child at its first window.
        int nextIndex = getNextIndex(binarySearchFloor, z);
        while (true) {
            if (nextIndex == -1 || !((Lm) this).childTimelines[nextIndex].while_()) {
                break;
            }
            nextIndex = getNextIndex(nextIndex, z);
        }
        if (nextIndex != -1) {
            return ((Lm) this).firstWindowInChildIndices[nextIndex] + ((Lm) this).childTimelines[nextIndex].do__2(z);
        }
        // Past the last child, only mode 2 wraps around to the overall first window; every other
        // mode ends with -1.
        if (i2 == 2) {
            i3 = do__2(z);
        } else {
            i3 = -1;
        }
        return i3;
    }

    @Override // app.core.Vm
    public int class_(int i, int i2, boolean z) {
        int i3;
        if (this.repeatMode) {
            if (i2 == 1) {
                i2 = 2;
            }
            z = false;
        }
        int binarySearchFloor = ByteUtils.binarySearchFloor(((Lm) this).firstWindowInChildIndices, i + 1, false, false);
        int i4 = ((Lm) this).firstWindowInChildIndices[binarySearchFloor];
        // A repeat-all mode is not passed on to the child timeline
        int previousWindowIndex = ((Lm) this).childTimelines[binarySearchFloor].class_(i - i4, i2 != 2 ? i2 : 0, z);
        if (previousWindowIndex != -1) {
            return previousWindowIndex + i4;
        }
        // Same walk as try_, but backwards, entering the earlier child at its last window.
        int previousIndex = getPreviousIndex(binarySearchFloor, z);
        while (true) {
            if (previousIndex == -1 || !((Lm) this).childTimelines[previousIndex].while_()) {
                break;
            }
            previousIndex = getPreviousIndex(previousIndex, z);
        }
        if (previousIndex != -1) {
            return ((Lm) this).firstWindowInChildIndices[previousIndex] + ((Lm) this).childTimelines[previousIndex].for_(z);
        }
        // Mode 2 wraps around to the overall last window.
        if (i2 == 2) {
            i3 = for_(z);
        } else {
            i3 = -1;
        }
        return i3;
    }

    @Override // app.core.Vm
    public final Vm.l1ll super_(int i, Vm.l1ll window, long j) {
        int binarySearchFloor = ByteUtils.binarySearchFloor(((Lm) this).firstWindowInChildIndices, i + 1, false, false);
        int i2 = ((Lm) this).firstWindowInChildIndices[binarySearchFloor];
        int i3 = ((Lm) this).firstPeriodInChildIndices[binarySearchFloor];
        ((Lm) this).childTimelines[binarySearchFloor].super_(i - i2, window, j);
        // When the child's window uid equals the Vm.l1ll.import_ sentinel, the bare child uid is
        // used; otherwise the child uid is paired with it.
        Object obj = ((Lm) this).childUids[binarySearchFloor];
        if (!Vm.l1ll.import_.equals(window.do__2)) {
            obj = Pair.create(obj, window.do__2);
        }
        window.do__2 = obj;
        // Both period index fields are shifted by the child's first period index so they point
        // into the combined period list.
        window.super_ += i3;
        window.throw_ += i3;
        return window;
    }

    @Override // app.core.Vm
    public final Vm.l11l else_(int i, Vm.l11l period, boolean z) {
        // Periods are located through firstPeriodInChildIndices, and the owning window index is
        // then shifted by the child's first window index.
        int binarySearchFloor = ByteUtils.binarySearchFloor(((Lm) this).firstPeriodInChildIndices, i + 1, false, false);
        int i2 = ((Lm) this).firstWindowInChildIndices[binarySearchFloor];
        int i3 = ((Lm) this).firstPeriodInChildIndices[binarySearchFloor];
        ((Lm) this).childTimelines[binarySearchFloor].else_(i - i3, period, z);
        period.for_ += i2;
        // The uid is rewritten only when the flag is set, and requireNonNull throws if the child
        // left its uid null.
        if (z) {
            Object childUid = ((Lm) this).childUids[binarySearchFloor];
            Object uid = period.if__2;
            Objects.requireNonNull(uid);
            period.if__2 = Pair.create(childUid, uid);
        }
        return period;
    }

    @Override // app.core.Vm
    public final Vm.l11l goto_(Object obj, Vm.l11l period) {
        // The uid must be a Pair built by this timeline: its first element selects the child
        // through uidToChildIndex, and its second element is passed on to that child.
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object obj3 = pair.second;
        int i = -1;
        Integer num = ((Lm) this).uidToChildIndex.get(obj2);
        if (num != null) {
            i = num.intValue();
        }
        int i2 = ((Lm) this).firstWindowInChildIndices[i];
        ((Lm) this).childTimelines[i].goto_(obj3, period);
        period.for_ += i2;
        // The period keeps the whole pair passed in as its uid, not the child's inner uid.
        period.if__2 = obj;
        return period;
    }

    @Override // app.core.Vm
    public final int if__2(Object obj) {
        int i;
        // A uid that is not a Pair, that names no known child, or that the child does not
        // recognise yields -1.
        if (!(obj instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object obj3 = pair.second;
        Integer num = ((Lm) this).uidToChildIndex.get(obj2);
        if (num == null) {
            i = -1;
        } else {
            i = num.intValue();
        }
        if (i == -1) {
            return -1;
        }
        int periodIndex = ((Lm) this).childTimelines[i].if__2(obj3);
        if (periodIndex == -1) {
            return -1;
        }
        // Example: child period index 2 in a child whose first period is 7 gives combined period
        // 9.
        return ((Lm) this).firstPeriodInChildIndices[i] + periodIndex;
    }

    @Override // app.core.Vm
    public final Object const_(int i) {
        int binarySearchFloor = ByteUtils.binarySearchFloor(((Lm) this).firstPeriodInChildIndices, i + 1, false, false);
        // Builds the same Pair shape that goto_ and if__2 take apart.
        return Pair.create(((Lm) this).childUids[binarySearchFloor], ((Lm) this).childTimelines[binarySearchFloor].const_(i - ((Lm) this).firstPeriodInChildIndices[binarySearchFloor]));
    }
}
