/*
 * Declares a callback that reports an integer index and can be released.
 */
package app.core;

public interface IndexedCallback {
    int getIndex();

    void release();
}
