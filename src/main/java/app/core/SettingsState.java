package app.core;

/**
 * Plain mutable record of one settings entry with text fields, two int flags and a priority, plus
 * a readable toString.
 */
public class SettingsState {
    public int widthFlag;
    public String summary;
    public String label;
    public String title;
    public String iconName;
    public int modeFlag;
    public int priority;

    @Override
    public String toString() {
        // Builds the class name followed by modeFlag, summary, title, label, iconName, widthFlag
        // and priority in that order, with decoded separator text between fields, a single quote
        // after each string field and a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append(SettingsState.class.getSimpleName());
        sb.append(StringDecoder.decode(""));
        ViewLogUtils.appendIntAndDecoded(sb, modeFlag, "");
        sb.append(summary);
        sb.append('\'');
        sb.append(StringDecoder.decode(""));
        sb.append(title);
        sb.append('\'');
        sb.append(StringDecoder.decode(""));
        sb.append(label);
        sb.append('\'');
        sb.append(StringDecoder.decode(""));
        sb.append(iconName);
        sb.append('\'');
        sb.append(StringDecoder.decode(""));
        ViewLogUtils.appendIntAndDecoded(sb, widthFlag, "");
        sb.append(priority);
        sb.append('}');
        return sb.toString();
    }
}
