/*
 * Serializable holder of public fields describing one entry in a result list; actionType selects
 * what NavigationAction does when the entry is clicked, and it is also passed there as the
 * activity request code.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

public class ActionData implements Serializable {
    public int actionType;
    public String className;
    public String description;
    public List<DebugInfo2> entries;
    public float score;
    public String importPath;
    public String label;
    public String message;
    public List<String> names;
    public String overlayTag;
    public int requestCode;
    public String subtitle;
    public String title;

    @Override
    public String toString() {
        // Builds the text through ViewLogUtils.appendTwo, first with the inherited toString and
        // then with message, each paired with its own encoded string; the second call's result is
        // the returned string.
        StringBuilder builder = new StringBuilder();
        ViewLogUtils.appendTwo(builder, super.toString(), "ThADHx8WX0Y=");
        return ViewLogUtils.appendTwo(builder, this.message, "Tw==");
    }
}
