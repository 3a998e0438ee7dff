package app.core;

/**
 * A holder for a single flag.
 */
public class Flag2 {
    public boolean enabled;

    public Flag2() {
        this.enabled = false;
    }
}
