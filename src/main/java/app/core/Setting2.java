package app.core;

import java.io.Serializable;

/**
 * An image as the full-screen viewer pages through it: its file and whether it is selected. The viewer
 * receives a list of them in its intent and broadcasts the one whose selection the user changed.
 */
public class Setting2 implements Serializable {
    public String label;
    public boolean enabled;

    public Setting2(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
}
