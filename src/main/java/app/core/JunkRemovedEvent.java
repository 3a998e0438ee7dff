package app.core;

// Posted when the user takes one item off the junk list.
public class JunkRemovedEvent {
    public ChildItem item;
}
