package app.core;

// A junk entry shown as a single row of a junk group.
public class JunkChildItem extends ChildItem<AppItem2> {
}
