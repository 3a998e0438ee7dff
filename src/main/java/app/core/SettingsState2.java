/*
 * Holds plain display flags and strings for a setting and renders them in a fixed field order in
 * toString.
 */
package app.core;

public class SettingsState2 {
    public boolean checked;
    public int count;
    public boolean enabled;
    public String label;
    public String name;
    public boolean selected;
    public String text;
    public boolean visible;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Fields alternate with decoded separators and ViewLogUtils helper calls; changing this
        // order changes the rendered text.
        sb.append(StringDecoder.decode(""));
        sb.append(enabled);
        sb.append(StringDecoder.decode(""));
        sb.append(visible);
        sb.append(StringDecoder.decode(""));
        ViewLogUtils.appendTwo(sb, name, "");
        ViewLogUtils.appendTwo(sb, label, "");
        sb.append(checked);
        sb.append(StringDecoder.decode(""));
        ViewLogUtils.appendTwo(sb, text, "");
        ViewLogUtils.appendIntAndString(sb, count, "");
        sb.append(selected);
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }
}
