/*
 * Maps between the indexes callers pass, which skip hidden children, and the raw offsets of
 * children in the parent reached through callback as a RecyclerView.lll1. A ChildBitSet, a chain
 * of 64-bit buckets, keeps one bit per raw offset, set for a hidden child, while hiddenViews lists
 * the hidden views themselves. Add, attach and detach first translate an index with getOffset,
 * then insert or remove the matching bit, then call the parent, so bit offsets and child offsets
 * shift together. Index translation stays correct only while the bitset and the parent's child
 * list change in step.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChildHelper {

    /**
     * Must be a RecyclerView.lll1 at runtime; the methods that reach the parent cast it and would
     * throw ClassCastException otherwise.
     */
    public final ChildHelperCallback callback;
    /**
     * One bit per raw child offset, set when the child at that offset was added or attached as
     * hidden.
     */
    public final ChildBitSet bitset;
    /**
     * Hidden views in the order they were hidden; isHidden and getVisibleChildCount read this
     * list, not the bitset.
     */
    public final List<View> hiddenViews;

    /**
     * Bit set of unbounded length made of 64-bit buckets linked through next; index i lives in
     * bucket i / 64 at bit i % 64, so index 130 is bit 2 of the third bucket.
     */
    public static class ChildBitSet {
        public long data = 0;

        public void setBit(int index) {
            // Indexes past this bucket recurse into next with 64 subtracted, creating buckets as
            // needed.
            if (index >= Long.SIZE) {
                ensureNext();
                next.setBit(index - Long.SIZE);
            } else {
                data |= 1L << index;
            }
        }

        public ChildBitSet next = null;

        public final void ensureNext() {
            if (next == null) {
                next = new ChildBitSet();
            }
        }

        public void clearBit(int index) {
            if (index >= Long.SIZE) {
                // Without a next bucket the bit is already zero, so nothing is allocated.
                if (next != null) {
                    next.clearBit(index - Long.SIZE);
                }
            } else {
                data &= ~(1L << index);
            }
        }

        public boolean getBit(int index) {
            if (index >= Long.SIZE) {
                // Reading past the last bucket still allocates an empty one, so a read can
                // lengthen the chain; the new bucket reports false.
                ensureNext();
                return next.getBit(index - Long.SIZE);
            } else {
                return (data & (1L << index)) != 0;
            }
        }

        /**
         * Returns the number of set bits before the given index.
         *
         * @param index The index of the bit to be queried.
         * @return The number of bits set in the [0, index) range.
         */
        public int countBitsBefore(int index) {
            if (next == null) {
                // Index 64 or more is handled without a shift because Java masks long shift counts
                // to six bits, so 1L << 64 equals 1 and would give an empty mask; with no further
                // bucket every set bit here lies before the index.
                if (index >= Long.SIZE) {
                    return Long.bitCount(data);
                } else {
                    // Example: data 0b1101 and index 3 give mask 0b111, data & mask 0b101, result
                    // 2.
                    return Long.bitCount(data & ((1L << index) - 1));
                }
            } else {
                if (index < Long.SIZE) {
                    return Long.bitCount(data & ((1L << index) - 1));
                } else {
                    // A whole earlier bucket contributes its full bit count, added to the count
                    // inside the later buckets.
                    return next.countBitsBefore(index - Long.SIZE) + Long.bitCount(data);
                }
            }

        }

        /**
         * Inserts a bit at the given index and shifts the higher bits up by one position; the bit pushed out
         * at the top moves into the next bucket.
         *
         * @param index The index at which we want to insert the bit.
         * @param value The value that should be set at the inserted bit. True -> 1, False ->0
         */
        public void insertBit(int index, boolean value) {
            if (index >= Long.SIZE) {
                ensureNext();
                next.insertBit(index - Long.SIZE, value);
            } else {
                // Saves bit 63 first, because the shift below drops it off this bucket.
                boolean lastBit = (data & (1L << (Long.SIZE - 1))) != 0;
                long mask = (1L << index) - 1;
                // Bits below index stay put and bits at or above it move up one. Example: data
                // 0b1011, index 1, value true: the mask is 0b1, the upper part 0b1010 shifts to
                // 0b10100, joining 0b1 gives 0b10101, and setting bit 1 gives 0b10111.
                data = ((data & ~mask) << 1) | (data & mask);

                if (value) {
                    setBit(index);
                } else {
                    clearBit(index);
                }
                // The saved top bit becomes bit 0 of the next bucket, which shifts up in turn. A
                // next bucket is created only when that bit is 1, but an existing one is always
                // shifted, so later indexes stay aligned.
                if (lastBit || next != null) {
                    ensureNext();
                    next.insertBit(0, lastBit);
                }
            }
        }

        /**
         * Zeroes every bucket in the chain but keeps the buckets allocated.
         */
        public void reset() {
            data = 0;
            if (next != null) {
                next.reset();
            }
        }

        /**
         * Removes the bit at the given index and shifts other bits by one position to the right.
         *
         * @param index The index of the bit to be removed.
         * @return {@code true} if the value of the bit being removed was 1; {@code false} otherwise.
         */
        public boolean removeBitAndShift(int index) {
            if (index >= Long.SIZE) {
                ensureNext();
                return next.removeBitAndShift(index - Long.SIZE);
            } else {
                boolean value = (data & (1L << index)) != 0;
                long from = data & ~(1L << index);
                data = from;

                long mask = (1L << index) - 1;
                // Keeps the bits below index and rotates the rest down one. Bit 0 of the rotated
                // part is always clear, since it is either below index or the removed bit, so bit
                // 63 becomes zero. Example: data 0b10110, index 1: value is true, from is 0b10100,
                // and the result is 0b1010.
                data = from & mask | Long.rotateRight(~mask & from, 1);
                if (next != null) {
                    // Bit 0 of the next bucket moves into bit 63 here, then the next bucket drops
                    // its own bit 0 the same way, carrying the shift down the chain.
                    if (next.getBit(0)) { // there is another bit from the next child - set bit 63 in this
                        setBit(Long.SIZE - 1);
                    }
                    next.removeBitAndShift(0);
                }
                return value;
            }

        }

        @Override
        public String toString() {
            // Prints buckets from highest to lowest, joined by xx; toBinaryString drops leading
            // zeros, so each bucket's printed width varies.
            return next == null ? Long.toBinaryString(data) : next.toString() + "xx" + Long.toBinaryString(data);
        }
    }

    public static interface ChildHelperCallback {
    }

    public ChildHelper(ChildHelperCallback callback) {
        this.callback = callback;
        bitset = new ChildBitSet();
        hiddenViews = new ArrayList<>();
    }

    /**
     * Returns the index of the child among the visible children, or -1 if it is not attached or hidden.
     */
    public int indexOfChild(View child) {
        // Raw position in the parent, where hidden children still count.
        final int index = ((RecyclerView.lll1) callback).this$0.indexOfChild(child);
        if (index == -1) {
            return -1;
        }
        if (bitset.getBit(index)) {
            return -1;
        }
        // Subtracting the hidden children before the offset gives the visible index. Example: a
        // hidden bit at offset 1 and the child at offset 3 give 3 - 1 = 2.
        return index - bitset.countBitsBefore(index);
    }

    public void addView(View child, int index, boolean hidden) {
        final int offset;
        // A negative index appends: the offset is the value of if__2(), after every current child.
        if (index < 0) {
            offset = ((RecyclerView.lll1) callback).if__2();
        } else {
            offset = getOffset(index);
        }

        // The bit is inserted before the parent gains the child, so bit offsets and child offsets
        // shift together.
        bitset.insertBit(offset, hidden);
        if (hidden) {
            hideViewInternally(child);
        }
        RecyclerView.lll1 adapter = (RecyclerView.lll1) callback;
        adapter.this$0.addView(child, offset);
        adapter.this$0.dispatchChildAttached(child);
    }

    public boolean isHidden(View view) {
        // Linear search of hiddenViews using equals.
        return hiddenViews.contains(view);
    }

    public final int getOffset(int index) {
        if (index < 0) {
            return -1; // anything below 0 won't work as diff will be undefined.
        }
        final int limit = ((RecyclerView.lll1) callback).if__2();
        int offset = index;
        // Moves forward by how far the visible count at offset falls short of index until they
        // match, then steps over hidden children; -1 results once offset reaches the value of
        // if__2(). Example: with a hidden bit at 1 and index 2, offset 2 has one hidden child
        // before it, so diff is 1 and offset becomes 3; at 3 diff is 0 and bit 3 is clear, so 3 is
        // returned.
        while (offset < limit) {
            final int removedBefore = bitset.countBitsBefore(offset);
            final int diff = index - (offset - removedBefore);
            if (diff == 0) {
                // A match can land on a hidden child, which shares the visible count of the next
                // visible one, so hidden offsets are skipped.
                while (bitset.getBit(offset)) { // skip hidden children
                    offset++;
                }
                return offset;
            } else {
                offset += diff;
            }
        }
        return -1;
    }

    public int getUnfilteredChildCount() {
        return ((RecyclerView.lll1) callback).if__2();
    }

    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams layoutParams, boolean hidden) {
        final int offset;
        if (index < 0) {
            offset = ((RecyclerView.lll1) callback).if__2();
        } else {
            offset = getOffset(index);
        }

        bitset.insertBit(offset, hidden);
        if (hidden) {
            hideViewInternally(child);
        }

        RecyclerView.lll1 adapter = (RecyclerView.lll1) callback;
        RecyclerView.ViewHolder vh = RecyclerView.getChildViewHolderInt(child);
        // An existing holder must be tmp-detached or ignored, or attaching throws; its tmp-detach
        // flag is cleared before the parent reattaches the child.
        if (vh != null) {
            if (!vh.isTmpDetached() && !vh.shouldIgnore()) {
                StringBuilder s1 = new StringBuilder();
                s1.append("Called attach on a child which is not detached: ");
                s1.append(vh);
                throw new IllegalArgumentException(StringUtil.buildMessage(adapter.this$0, s1)
                );
            }
            vh.clearTmpDetachFlag();
        }

        adapter.this$0.attachViewToParent(child, offset, layoutParams);
    }

    public View getChildAt(int index) {
        // Translates the visible index to a raw offset before asking do__2 for the view.
        final int offset = getOffset(index);
        return ((RecyclerView.lll1) callback).do__2(offset);
    }

    /**
     * Passes the raw index straight to the parent, so hidden children are included.
     */
    public View getUnfilteredChildAt(int index) {
        return ((RecyclerView.lll1) callback).this$0.getChildAt(index);
    }

    public void detachViewFromParent(int index) {
        final int offset = getOffset(index);
        // The bit is removed before the parent detaches, so both shift down together. The view is
        // still read at this offset because the parent has not removed it yet.
        bitset.removeBitAndShift(offset);
        RecyclerView.lll1 adapter = (RecyclerView.lll1) callback;
        View view = adapter.this$0.getChildAt(offset);
        if (view != null) {
            RecyclerView.ViewHolder vh = RecyclerView.getChildViewHolderInt(view);
            if (vh != null) {
                // Throws for a holder that is already tmp-detached and not ignored; otherwise flag
                // value 256 is added before the parent detaches the child.
                if (vh.isTmpDetached() && !vh.shouldIgnore()) {
                    StringBuilder s1 = new StringBuilder();
                    s1.append("called detach on an already detached child ");
                    s1.append(vh);
                    throw new IllegalArgumentException(
                            StringUtil.buildMessage(adapter.this$0, s1));
                }
                vh.addFlags(256);
            }
        }
        adapter.this$0.detachViewFromParent(offset);
    }

    public final boolean unhideView(View view) {
        // Only a view found in hiddenViews is removed and its holder notified. The bitset is not
        // touched here, so that view's bit stays as it was.
        if (hiddenViews.remove(view)) {
            RecyclerView.lll1 adapter = (RecyclerView.lll1) callback;
            RecyclerView.ViewHolder vh = RecyclerView.getChildViewHolderInt(view);
            if (vh != null) {
                vh.onLeftHiddenState(adapter.this$0);
            }
            return true;
        }
        return false;
    }

    public final void hideViewInternally(View child) {
        // Adds the view without checking for duplicates, then tells its holder, if any, that it
        // entered the hidden state.
        hiddenViews.add(child);
        RecyclerView.lll1 adapter = (RecyclerView.lll1) callback;
        RecyclerView.ViewHolder vh = RecyclerView.getChildViewHolderInt(child);
        if (vh != null) {
            vh.onEnteredHiddenState(adapter.this$0);
        }
    }

    public int getVisibleChildCount() {
        // Subtracts the size of the hidden list, not a bitset count, from the value of if__2().
        return ((RecyclerView.lll1) callback).if__2() - hiddenViews.size();
    }

    @Override
    public String toString() {
        return bitset.toString() + ", hidden list:" + hiddenViews.size();
    }
}
