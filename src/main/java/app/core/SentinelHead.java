/*
 * Fixed head node of a linked list: it never reports itself removed, and isActive always throws.
 */
package app.core;

public class SentinelHead extends LinkedNode {

    @Override
    public final boolean isActive() {
        throw new IllegalStateException("head cannot be removed".toString());
    }

    @Override
    public boolean isRemoved() {
        return false;
    }
}
