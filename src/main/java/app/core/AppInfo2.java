/*
 * Mutable holder of per-app data, filled field by field after the no-arg constructor; its toString
 * builds a text dump of a subset of the fields in a fixed order.
 */
package app.core;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;

public class AppInfo2 {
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
    /**
     * uid and every field declared below it are left out of toString, so they never appear in its
     * output.
     */
    public int uid;

    /** Whether the app came with the system or the user installed it. */
    public enum Type { USER, SYSTEM }

    /**
     * Set independently of the boolean system field; nothing in this class keeps the two
     * consistent.
     */
    public Type type;
    /** Kind of finding shown in the clean lists (1: flagged by the ad rules). */
    public int kind;
    public Drawable icon;
    public String displayLabel;
    public String versionName;
    public String sourceDir;
    public String backupPath;
    public String detail;
    public long lastUpdateTime;
    public long lastUsedAt;
    public long lastCleanTime;
    public long memoryBytes;
    public long totalSize;
    public long codeSize;
    public long cacheSize;
    public long dataSize;
    public long externalCodeSize;
    public long externalCacheSize;
    public long externalDataSize;
    public long externalMediaSize;
    public long externalObbSize;
    public boolean checked;
    public boolean installed;
    public boolean blocked;
    public boolean backedUp;
    public boolean copied;
    public boolean moved;
    public boolean fresh;
    public boolean flagged;
    public boolean killable;
    public boolean isDeletable;
    public boolean isPreinstalled;
    public boolean onExternalStorage;
    public boolean signatureMismatch;
    public List actions;
    public Map<String, List<String>> receivers;
    public Map<String, List<String>> typeMap;

    /**
     * Leaves every field at its Java default: null references, zero numbers and false flags.
     */
    public AppInfo2() {
    }

    @Override
    public String toString() {
        // Each labelled String field goes through ViewLogUtils with a decoded separator, status
        // and versionCode use its int variant, and system, size and enabled are appended directly,
        // each followed by a decoded separator.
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
        // appName is appended by StringBuilder.append itself, so a null value shows as the text
        // null and nothing follows it.
        buVerStr.append(appName);
        return buVerStr.toString();
    }
}
