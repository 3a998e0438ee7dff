/*
 * Carries one size value, fixed at construction and never changed.
 */
package app.core;

public class CleanedSizeEvent {
    public final long size;

    public CleanedSizeEvent(long size) {
        this.size = size;
    }
}
