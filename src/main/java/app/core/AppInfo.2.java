package app.core;

public class AppInfo {
    public String iconUrl;
    public int status;
    public boolean system;
    public String name;
    public String title;
    public String summary;
    public String description;
    public String packageName;
    public int versionCode;
    public String source;
    public long size;
    public boolean enabled;
    public String category;
    public String appName;
    public String installer;
    public String label;
    public int uid;

    public AppInfo() {
    }

    @Override
    public String toString() {
        StringBuilder buVerStr = new StringBuilder();
        buVerStr.append(StringDecoder.decode(""));
        StringUtil.appendString(buVerStr, name, "");

        StringUtil.appendString(buVerStr, title, "");

        StringUtil.appendString(buVerStr, summary, "");

        StringUtil.appendString(buVerStr, label, "");

        StringUtil.appendString(buVerStr, iconUrl, "");

        StringUtil.appendString(buVerStr, installer, "");
        StringUtil.appendInt(buVerStr, status, "");

        buVerStr.append(system);
        buVerStr.append(StringDecoder.decode(""));

        StringUtil.appendString(buVerStr, packageName, "");
        StringUtil.appendInt(buVerStr, versionCode, "");
        StringUtil.appendString(buVerStr, category, "");
        StringUtil.appendString(buVerStr, source, "");

        buVerStr.append(size);
        buVerStr.append(StringDecoder.decode(""));

        StringUtil.appendString(buVerStr, description, "");

        buVerStr.append(enabled);
        buVerStr.append(StringDecoder.decode(""));
        buVerStr.append(appName);
        return buVerStr.toString();
    }
}
