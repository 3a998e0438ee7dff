/*
 * Receives each new state value of type StateT.
 */
package app.core;

public interface StateListener<StateT> {
    void onStateChanged(StateT state);
}
