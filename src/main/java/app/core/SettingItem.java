/*
 * Plain settings entry whose toString includes only name and description, so enabled, count and
 * priority never appear in it.
 */
package app.core;

public class SettingItem {
    public String name;
    public String description;
    public boolean enabled;
    public int count;
    public int priority;

    public SettingItem() {
    }

    @Override
    public String toString() {
        StringBuilder buVerStr = new StringBuilder();
        buVerStr.append(StringDecoder.decode(""));
        ViewLogUtils.appendDecoded(buVerStr, name, "");
        buVerStr.append(description);
        return buVerStr.toString();
    }
}
