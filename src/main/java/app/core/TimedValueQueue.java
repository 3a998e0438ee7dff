/*
 * Stores values keyed by int timestamps in ascending order and looks up the value in effect at a
 * given time. readIndex is a cursor that get moves from where the last lookup stopped, so nearby
 * or increasing queries scan few entries.
 */
package app.core;

import android.util.SparseArray;

public final class TimedValueQueue<V> {
    public final ElementConsumer<V> consumer;
    public int readIndex;
    public final SparseArray<V> values = new SparseArray<>();

    public TimedValueQueue(ElementConsumer<V> consumer) {
        this.consumer = consumer;
        this.readIndex = -1;
    }

    /**
     * Timestamps must not decrease. Repeating the last timestamp hands the earlier value at it to
     * consumer before the new value takes its place.
     */
    public void add(int timestamp, V value) {
        int i = this.readIndex;
        if (i == -1) {
            Assertions.checkState(this.values.size() == 0);
            this.readIndex = 0;
        }
        if (this.values.size() > 0) {
            int lastTimestamp = this.values.keyAt(this.values.size() - 1);
            Assertions.checkArgument(timestamp >= lastTimestamp);
            if (lastTimestamp == timestamp) {
                ElementConsumer<V> elementConsumer = this.consumer;
                elementConsumer.accept(this.values.valueAt(this.values.size() - 1));
            }
        }
        this.values.append(timestamp, value);
    }

    public V peekLast() {
        return this.values.valueAt(this.values.size() - 1);
    }

    /**
     * Returns the entry with the greatest timestamp not after the request, or the first entry if
     * every entry is later: with keys 10, 20 and 30, get(25) gives the value at 20 and get(5)
     * gives the value at 10.
     */
    public V get(int timestamp) {
        if (this.readIndex == -1) {
            this.readIndex = 0;
        }
        while (true) {
            int i = this.readIndex;
            if (i <= 0 || timestamp >= this.values.keyAt(i)) {
                break;
            }
            this.readIndex--;
        }
        while (this.readIndex < this.values.size() - 1) {
            int next = this.readIndex;
            if (timestamp < this.values.keyAt(next + 1)) {
                break;
            }
            this.readIndex++;
        }
        return this.values.valueAt(this.readIndex);
    }
}
