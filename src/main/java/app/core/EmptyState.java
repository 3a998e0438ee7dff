/*
 * A Configurable whose enabled flag is fixed at construction; it carries no Target, so getConfig
 * returns null.
 */
package app.core;

public final class EmptyState implements Configurable {
    public final boolean active;

    public EmptyState(boolean b) {
        this.active = b;
    }

    @Override
    public boolean isEnabled() {
        return this.active;
    }

    @Override
    public String toString() {
        // toString prints Empty{Active} when the flag is set and Empty{New} otherwise.
        String state = this.active ? "Active" : "New";
        return "Empty{" + state + '}';
    }

    @Override
    public Target getConfig() {
        return null;
    }

}
