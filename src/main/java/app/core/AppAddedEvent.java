package app.core;

/** Posted by AppManager when a package is added. */
public class AppAddedEvent {
    public AppLabelCache labelCache;
}
