/*
 * Yields first, first + step and so on, ending after it returns a value equal to last;
 * hasNextValue records whether another value remains.
 */
package app.core;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends BaseIterator {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // The iterator is empty when the step points away from last. For example, step 1 with
        // first 5 and last 3 produces nothing.
        boolean nextValue = this.step > 0 ? first <= last : first >= last;

        this.hasNextValue = nextValue;
        this.next = !nextValue ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Example with first 1, last 7, step 3: the calls return 1, 4 and then 7, which clears
        // hasNextValue, so a fourth call throws.
        if (value == this.last) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.next += this.step;
        }

        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNextValue;
    }
}
