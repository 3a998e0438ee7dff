/*
 * Declares abstract callbacks for open, close and reset, plus an active-state setter.
 */
package app.core;

public abstract class ActionHandler {
    public abstract void onOpen();

    public abstract void onClose();

    public abstract void onReset();

    public abstract void setActive(boolean active);
}
