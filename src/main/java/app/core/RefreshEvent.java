package app.core;

/** Posted on the event bus when the home screens should refresh; pageIndex is the tab to show (below 2). */
public class RefreshEvent {
    public int pageIndex;
}
