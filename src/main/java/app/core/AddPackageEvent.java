package app.core;

/** Posted when the user adds an app to the ignore list; LocalStore stores it. */
public class AddPackageEvent {
    public final String name;

    public AddPackageEvent(String name) {
        this.name = name;
    }
}
