/*
 * Holds an accessibility state and a step number that never change once created.
 */
package app.core;

public class AccessibilityStateEvent {
    public final int state;
    public final int step;

    public AccessibilityStateEvent(int state, int step) {
        this.state = state;
        this.step = step;
    }
}
