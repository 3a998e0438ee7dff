/*
 * Callback that reports the outcome of a hide or a show, each with a success flag.
 */
package app.core;

public interface StateListener2 {

    void onHidden(boolean success);

    void onShown(boolean success);
}
