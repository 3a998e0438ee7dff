/*
 * Finds matching runs between two sequences described by a DiffInput with a bidirectional
 * middle-snake search, then replays the result as list updates. diff pops half-open ranges off a
 * stack and runs forward and backward searches in shared down/up arrays until they meet. Each
 * snake's matched run becomes a Diagonal, and the ranges before and after it are pushed.
 * DiffResult turns down/up into per-index status words and can pair leftover items as moves.
 * applyTo then walks the diagonals from last to first, sending inserts, removals, moves and
 * changes to a BatchingUpdateCallback.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MyersDiff
{

    /**
     * Orders diagonals by startA only; the subtraction cannot overflow because starts are indices
     * between zero and countA.
     */
    public static final Comparator<Diagonal> diagonalComparator = new Comparator<Diagonal>()
    {
        @Override
        public int compare(Diagonal o1, Diagonal o2)
        {
            return o1.startA - o2.startA;
        }
    };

    /**
     * canMatch is only called with cursorA below countA and cursorB below countB, since every
     * snake step checks its bounds first.
     */
    public static DiffResult diff(DiffInput input)
    {
        int maxA = input.countA();
        int maxB = input.countB();

        List<Diagonal> diagonals = new ArrayList<>();

        // Ranges still to split, popped LIFO, so the range after a snake is handled before the one
        // before it.
        ArrayList<DiffRange> stack = new ArrayList<>();
        stack.add(new DiffRange(0, maxA, 0, maxB));

        // Odd size, so offset sits in the middle and diagonals -offset..offset fit; for counts 3
        // and 4, max is 9 and offset 4. It also exceeds both counts, which DiffResult needs when
        // it reuses the arrays per item.
        final int max = ( maxA + maxB + 1 ) / 2 * 2 + 1;

        // down[k + offset] is the furthest x reached on forward diagonal k, and up[k + offset] the
        // smallest x reached on backward diagonal k; only the seeds are reset per range.
        int[] down = new int[max];
        int offset = max / 2;
        int[] up = new int[max];

        // Pool of DiffRange objects from ranges that produced no snake, reused for the left
        // sub-range of later splits.
        ArrayList<DiffRange> ranges = new ArrayList<>();

        while(!stack.isEmpty())
        {
            DiffRange range = stack.remove(stack.size() - 1);
            Snake snake = null;

            // A range with an empty side has nothing to match, so it skips the search and ends up
            // in the pool.
            if (range.lengthA() >= 1 && range.lengthB() >= 1)
            {

                // Forward diagonal k and backward diagonal delta - k are the same line, which is
                // how the two searches are compared.
                int delta = range.lengthA() - range.lengthB();

                // Half the combined length, rounded up; for lengths 3 and 2, d runs 0, 1, 2.
                int maxD = (range.lengthA() + range.lengthB() + 1) / 2;

                // Seeds make the first step on k = 0 start at startA going forward and at endA
                // going backward.
                down[1 + offset] = range.startA;
                up[1 + offset] = range.endA;

                for (int d = 0; d < maxD; d++)
                {
                    // With an odd length difference the paths can first meet in a forward pass;
                    // with an even one, in a backward pass.
                    boolean oddNumber = Math.abs(range.lengthA() - range.lengthB()) % 2 == 1;

                    for (int k = -d; k <= d; k += 2)
                    {
                        //take a snake from up or down diagonal
                        int prevX;
                        int startX;

                        // Step down from diagonal k + 1 (x unchanged) at the left edge or when k +
                        // 1 got further; otherwise step right from k - 1 (x + 1).
                        if (k == -d || (k != d && down[k + 1 + offset] > down[k - 1 + offset]))
                        {
                            prevX = down[k + 1 + offset];
                            startX = prevX;
                        }else{
                            prevX = down[k - 1 + offset];
                            startX = prevX + 1;
                        }

                        int endX = startX;
                        // Inverts k = (x - startA) - (y - startB); with both starts 0, k = 1 and x
                        // = 3 give y = 2.
                        int endY = startX - range.startA + range.startB - k;
                        int startY = endY;

                        //Skip diagonal if we are not using a snake on a given step
                        if (d != 0 && startX == prevX)
                        {
                            // A down step keeps x, so moving startY back one places the snake
                            // start on k + 1 just before the edit, as prevX already does for right
                            // steps.
                            startY = startY - 1;
                        }

                        //follow a snake
                        while (endX < range.endA && ( endY < range.endB ) && input.canMatch(endX, endY))
                        {
                            endX++;
                            endY++;
                        }

                        down[k + offset] = endX;

                        // Only diagonals the backward pass covered at step d - 1 are checked; an
                        // up value at or left of endX means the paths cross, so this is the middle
                        // snake.
                        if (oddNumber && (k >= (delta - (d - 1)) && k <= delta + (d - 1))) //overlap
                        {
                            if (up[delta - k + offset] <= endX)
                            {
                                snake = new Snake();
                                snake.startX = prevX;
                                snake.startY = startY;
                                snake.endX = endX;
                                snake.endY = endY;
                                snake.reverse = false;
                                break;
                            }
                        }
                    }

                    if (snake != null)
                    {
                        break;
                    }

                    //reverse order R->L

                    boolean evenNumber = (range.lengthA() - range.lengthB()) % 2 == 0;

                    // Mirror of the forward pass from the end corner, where backward diagonal k
                    // satisfies (endA - x) - (endB - y) = k and a smaller x counts as further.
                    for (int k = -d; k <= d; k += 2)
                    {
                        int prevX;
                        int startX;

                        // Take the diagonal whose x went lower; coming from k - 1 moves x left by
                        // one.
                        if (k == -d || (k != d && up[k + 1 + offset] < up[k - 1 + offset]))
                        {
                            prevX = up[k + 1 + offset];
                            startX = prevX;
                        }else{
                            prevX = up[k - 1 + offset];
                            startX = prevX - 1;
                        }

                        int endX = startX;
                        int endY = range.endB - (range.endA - startX - k);
                        int startY = endY;

                        //Skip diagonal if we are not using a snake on a given step
                        if (d != 0 && startX == prevX)
                        {
                            // For a step from k + 1, the point before the edit is one row further
                            // down, so the snake ends there.
                            startY = startY + 1;
                        }

                        //follow a snake
                        while (endX > range.startA && endY > range.startB && input.canMatch(endX - 1, endY - 1))
                        {
                            endX--;
                            endY--;
                        }

                        up[k + offset] = endX;

                        // Compares with the forward reach on the matching diagonal from this same
                        // d, which has already run; the snake is stored start-to-end with its edit
                        // at the far end.
                        if (evenNumber && (delta - k >= -d && delta - k <= d) && down[delta - k + offset] >= endX) //overlap
                        {
                            snake = new Snake();
                            snake.startX = endX;
                            snake.startY = endY;
                            snake.endX = prevX;
                            snake.endY = startY;
                            snake.reverse = true;
                            break;
                        }
                    }

                    if (snake != null)
                    {
                        break;
                    }

                }
            }

            if (snake != null)
            {
                // diagonalLength leaves out the single edit step; a snake with no matches adds no
                // Diagonal but still splits the range.
                if (snake.diagonalLength() > 0)
                {
                    Diagonal diagonal;

                    // Unequal extents mean the snake holds one edit. A forward snake has its edit
                    // first, so the run starts one past it: (2,1) to (4,4) gives Diagonal(2,2,2).
                    // A reverse snake has its edit last, so its run starts at the snake start.
                    if ( ( snake.endY - snake.startY) != (snake.endX - snake.startX) )
                    {
                        if (snake.reverse)
                        {
                            diagonal = new Diagonal(snake.startX, snake.startY, snake.diagonalLength());
                        }else if ((snake.endY - snake.startY) > (snake.endX - snake.startX))
                        {
                            diagonal =  new Diagonal(snake.startX, snake.startY + 1, snake.diagonalLength());
                        }else{
                            diagonal =  new Diagonal(snake.startX+ 1, snake.startY, snake.diagonalLength());
                        }
                    }else{
                        // Equal extents mean a pure match run, as found at d = 0.
                        diagonal = new Diagonal(snake.startX, snake.startY, (snake.endX - snake.startX));
                    }

                    diagonals.add(diagonal);
                }

                DiffRange rangeA;

                // The left part [range start, snake start) reuses a pooled object when one exists.
                if (ranges.isEmpty())
                {
                    rangeA = new DiffRange();
                }else{
                    rangeA = ranges.remove(ranges.size() - 1);
                }

                rangeA.startA = range.startA;
                rangeA.startB = range.startB;
                rangeA.endA = snake.startX;
                rangeA.endB = snake.startY;

                stack.add(rangeA);

                // The range itself is narrowed to the part after the snake and pushed last, so it
                // is split next.
                range.startA = snake.endX;
                range.startB = snake.endY;

                stack.add(range);

            }else{
                // No snake: the range is recycled and its items stay unmatched for DiffResult.
                ranges.add(range);
            }

        }

        // Diagonals come out in stack order; the sentinels and gap walks in DiffResult need them
        // ascending by startA.
        Collections.sort(diagonals, diagonalComparator);

        return new DiffResult(input, diagonals, down, up, true);
    }

    /**
     * Half-open rectangle [startA, endA) x [startB, endB); mutable so it can be narrowed and
     * pooled.
     */
    public static class DiffRange {
        public int startA;
        public int endA;
        public int startB;
        public int endB;

        public DiffRange(int startA, int endA, int startB, int endB) {
            this.startA = startA;
            this.endA = endA;
            this.startB = startB;
            this.endB = endB;
        }

        public DiffRange() {
        }

        public int lengthA() { return endA - startA;}
        public int lengthB() { return endB - startB;}
    }

    /**
     * Path from (startX, startY) to (endX, endY) made of at most one edit step plus matches;
     * reverse marks a backward-pass snake, whose edit is at the end.
     */
    public static class Snake
    {
        public int startX;
        public int startY;
        public int endX;
        public int endY;
        public boolean reverse;

        //Length of diagonal segments between insertions/deletions
        public int diagonalLength()
        {
            return Math.min(endX - startX, endY - startY);
        }
    }


    /**
     * Pairs A[startA + i] with B[startB + i] for each i below size.
     */
    public static class Diagonal {
        public final int startA;
        public final int startB;
        public final int size;

        public Diagonal(int startA, int startB, int size) {
            this.startA = startA;
            this.startB = startB;
            this.size = size;
        }

    }

    /**
     * A move whose other end applyTo has not reached yet; forward marks an A-side index, and
     * offset shifts as earlier markers are removed.
     */
    public static class Marker
    {
        public int position;
        public int offset;
        public boolean forward;

        public Marker(int position, int offset, boolean forward)
        {
            this.position = position;
            this.offset = offset;
            this.forward = forward;
        }
    }


    /**
     * canMatch decides which pairs may be matched or restored, isEqual whether a matched pair also
     * needs a change, and emit is called just before each change is reported.
     */
    public static abstract class DiffInput
    {
        public abstract int countA();

        public abstract int countB();

        public abstract boolean canMatch(int cursorA, int cursorB);

        public abstract Object emit(int cursorA, int cursorB);

        public abstract boolean isEqual(int a, int b);
    }

    public static class DiffResult
    {
        public final List<Diagonal> list;
        public final int[] down;
        public final int[] up;
        public final boolean checkLines;
        public final DiffInput input;
        public final int lengthA;
        public final int lengthB;

        public DiffResult(DiffInput equalizer, List<Diagonal> list, int[] down, int[] up, boolean checkForRestores)
        {
            this.list = list;
            this.down = down;
            this.up = up;
            // Search leftovers are wiped; from here on each slot describes one item rather than
            // one diagonal.
            Arrays.fill(down, 0);
            Arrays.fill(up, 0);
            this.input = equalizer;
            this.lengthA = equalizer.countA();
            this.lengthB = equalizer.countB();
            this.checkLines = checkForRestores;

            // Mutates list: a (0,0,0) sentinel is added unless a diagonal starts at the origin,
            // and (lengthA, lengthB, 0) is appended, so the gaps between neighbours cover every
            // unmatched index.
            Diagonal firstDiag = list.isEmpty() ? null : list.get(0);

            if (firstDiag == null || firstDiag.startA != 0 || firstDiag.startB != 0)
            {
                list.add(0, new Diagonal(0,0,0));
            }
            list.add(new Diagonal(lengthA, lengthB,0));

            for (Diagonal diag: list)
            {
                for (int i = 0; i < diag.size; i++)
                {
                    int posX = diag.startA + i;
                    int posY = diag.startB + i;

                    // Low four bits hold the status (1 equal, 2 changed, 4 or 8 restored, 0
                    // unmatched), and higher bits the partner index; A[3] equal to B[5] gives
                    // down[3] = 81 and up[5] = 49.
                    int status = equalizer.isEqual(posX, posY) ? 1 : 2;
                    //move + status
                    down[posX] = (posY << 4) | status;
                    up[posY] = (posX << 4) | status;
                }
            }

            // Pairs each unmatched A index with the first unmatched B index, in B order across all
            // gaps, that canMatch accepts; worst case scans every B gap per A index.
            if (checkLines)
            {

                int posX = 0;

                for (Diagonal diagonal : this.list)
                {
                    while (posX < diagonal.startA)
                    {
                        if (this.down[posX] == 0)
                        {
                            int startCursor = 0;
                            int listsLength = this.list.size();
                            int listIdx = 0;

                            while (listIdx < listsLength)
                            {
                                Diagonal midDiagonal = this.list.get(listIdx);

                                while (startCursor < midDiagonal.startB)
                                {
                                    if (this.up[startCursor] == 0)
                                    {
                                        //if values can be matched then restore
                                        if (input.canMatch(posX, startCursor))
                                        {
                                            // 8 when the pair is also equal, 4 when only
                                            // matchable; applyTo treats both as moves and adds a
                                            // change for 4.
                                            int status = input.isEqual(posX,startCursor) ? 8 /*RESTORED PROPERLY*/ : 4 /*RESTORED LOOSY*/ ;
                                            down[posX] = status | (startCursor << 4);
                                            up[startCursor] = status | (posX << 4);
                                            // Ends the gap scan after the first pairing.
                                            listIdx = listsLength;
                                            break;
                                        }
                                    }

                                    startCursor++;
                                }

                                listIdx++;
                                // Jumps past this diagonal's matched B indices to the next gap.
                                startCursor = midDiagonal.startB + midDiagonal.size;
                            }
                        }

                        posX++;
                    }

                    // Skips this diagonal's matched A indices.
                    posX = diagonal.startA + diagonal.size;
                }
            }

        }

        /**
         * Removes and returns the first marker with this position and side, or null. Every marker
         * after it in iteration order has its offset lowered by one if forward, raised if not;
         * with no match nothing changes.
         */
        public static Marker removeMarker(Collection<Marker> markers, int position, boolean forward)
        {
            Iterator<Marker> iterator = markers.iterator();
            Marker found = null;

            while (iterator.hasNext()) {
                found = iterator.next();
                if (found.position == position && found.forward == forward) {
                    iterator.remove();
                    break;
                } else {
                    found = null;
                }
            }

            while (iterator.hasNext()) {
                Marker marker = iterator.next();
                if (forward) {
                    marker.offset--;
                } else {
                    marker.offset++;
                }
            }

            return found;
        }


        /**
         * Works from the end of both sequences so earlier indices stay valid as updates go out;
         * posX tracks the working list length, lowered per unmatched A index and raised per
         * unmatched B index.
         */
        public void applyTo(ListChangeCallback updater)
        {
            BatchingUpdateCallback callback;

            if (updater instanceof BatchingUpdateCallback)
            {
                callback = (BatchingUpdateCallback) updater;
            }else{
                callback = new BatchingUpdateCallback(updater);
            }

            final ArrayDeque<Marker> postponedUpdates = new ArrayDeque<>();

            int posX = lengthA;

            int offsetX = lengthA;
            int offsetY = lengthB;

            for (int listIdx = this.list.size() - 1; listIdx >= 0; listIdx--)
            {
                Diagonal listDiag = list.get(listIdx);

                int endX = listDiag.startA + listDiag.size;
                int endY = listDiag.startB + listDiag.size;

                while (offsetX > endX)
                {
                    offsetX--;
                    int status = down[offsetX];

                    // Restored items (4 or 8) are moves with their partner index in the upper
                    // bits.
                    if ((status & 12/*MOVED*/) != 0)
                    {
                        int posB = status >> 4;
                        // A B-side marker means the partner was already seen, so the move goes out
                        // now; otherwise a forward marker postpones it.
                        Marker marker = removeMarker(postponedUpdates, posB, false);

                        if (marker != null)
                        {
                            int updatedStatus = (posX - marker.offset - 1);
                            callback.onMoved(offsetX, updatedStatus);

                            // A loose restore also reports a change at the moved-to position.
                            if ((status & 4 )!= 0)
                            {
                                input.emit(offsetX, posB);
                                callback.onChanged(updatedStatus, 1, null);
                            }

                        }else{
                            postponedUpdates.add(new Marker(offsetX, posX - offsetX - 1, true));
                        }

                    }else{
                        callback.onInserted(offsetX, 1);
                        posX--;
                    }
                }

                while (offsetY > endY)
                {
                    offsetY--;
                    int status = up[offsetY];
                    int state = status & 12/*MOVED*/;

                    if (state != 0)
                    {
                        int posA = status >> 4;
                        // Looks for the A-side marker left by the first loop.
                        Marker marker = removeMarker(postponedUpdates, posA, true);

                        if (marker != null)
                        {
                            callback.onMoved(posX - marker.offset - 1, offsetX);

                            if ((status & 4) != 0)
                            {
                                input.emit(posA, offsetY);
                                callback.onChanged(offsetX, 1, null);
                            }

                        }else{
                            postponedUpdates.add(new Marker(offsetY, posX - offsetX, false));
                        }

                    }else{
                        callback.onRemoved(offsetX, 1);
                        posX++;
                    }
                }

                offsetX = listDiag.startA;
                offsetY = listDiag.startB;

                for (int i = 0; i < listDiag.size; i++)
                {
                    int status = this.down[offsetX + i];

                    // Matched but not equal (status 2) is sent as a change in place.
                    if ((status & 0xf) == 2)
                    {
                        input.emit(offsetX + i, offsetY + i);
                        callback.onChanged(offsetX + i, 1, null);
                    }
                }

                offsetX = listDiag.startA;
                offsetY = listDiag.startB;

            }

            // Sends whatever the batching callback still holds.
            callback.dispatchPending();
        }
    }

    /**
     * Typed pair of predicates: full equality and compatibility.
     */
    public abstract static class Equalizer<T>
    {
       public abstract boolean areEqual(T o, T n);

       public abstract boolean areCompatible(T o, T n);
    }
}
