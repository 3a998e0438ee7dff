package app.core;

/** Posted on the event bus when the user acts on a prompt; type tells which. */
public class ClickEvent {
    public int type;
}
