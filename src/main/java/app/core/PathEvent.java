package app.core;

// Posted when the user ignores the junk of one package.
public class PathEvent {
    public final String packageName;
    public final int type;

    public PathEvent(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }
}
