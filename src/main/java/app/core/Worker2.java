/*
 * Work queue that takes specs, cancels work by ID and reports whether work is pending.
 */
package app.core;

public interface Worker2 {
    boolean hasPending();

    void enqueue(Yb... specs);

    void cancel(String id);
}
