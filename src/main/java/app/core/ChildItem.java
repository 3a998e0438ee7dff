package app.core;

/** A row under a group of the app's expandable lists: the data it shows and whether it is checked. */
public class ChildItem<T> {
    public T data;
    public boolean checked;
}
