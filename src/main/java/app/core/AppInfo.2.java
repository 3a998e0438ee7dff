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
        ViewLogUtils.appendDecoded(buVerStr, name, "");

        ViewLogUtils.appendDecoded(buVerStr, title, "");

        ViewLogUtils.appendDecoded(buVerStr, summary, "");

        ViewLogUtils.appendDecoded(buVerStr, label, "");

        ViewLogUtils.appendDecoded(buVerStr, iconUrl, "");

        ViewLogUtils.appendDecoded(buVerStr, installer, "");
        ViewLogUtils.appendIntAndDecoded(buVerStr, status, "");

        buVerStr.append(system);
        buVerStr.append(StringDecoder.decode(""));

        ViewLogUtils.appendDecoded(buVerStr, packageName, "");
        ViewLogUtils.appendIntAndDecoded(buVerStr, versionCode, "");
        ViewLogUtils.appendDecoded(buVerStr, category, "");
        ViewLogUtils.appendDecoded(buVerStr, source, "");

        buVerStr.append(size);
        buVerStr.append(StringDecoder.decode(""));

        ViewLogUtils.appendDecoded(buVerStr, description, "");

        buVerStr.append(enabled);
        buVerStr.append(StringDecoder.decode(""));
        buVerStr.append(appName);
        return buVerStr.toString();
    }
}
