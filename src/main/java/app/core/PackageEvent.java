package app.core;

/** Event-bus message naming an app package that is to be listed again. */
public class PackageEvent {
    public final String packageName;

    public PackageEvent(String packageName) {
        this.packageName = packageName;
    }
}
