/*
 * Declares two callbacks: a state transition and the scheduling of a value for a callback.
 */
package app.core;

import java.util.List;

public interface Scheduler {
    void transition(StateNode parent, int eventType, List<StateNode> state, StateNode lastTransition);

    <T> void schedule(T previousPrompt, ValueCallback<T> callback);
}
