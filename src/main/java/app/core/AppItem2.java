package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** One junk finding of a scan (cache, leftovers, apk, ad folder …): what it is, its size and its paths. */
public class AppItem2 {
    public int category;
    public int kind;
    public int type;
    public int riskLevel;
    public int iconKind;
    public int iconType;
    public Bitmap icon;
    public String iconPath;
    public boolean useDefaultIcon;
    public boolean useGenericIcon;
    public boolean textOnly;
    public boolean selected;
    public boolean restricted;
    public boolean success;
    public boolean deferred;
    public boolean grouped;
    public String groupKey;
    public String packageName;
    public String label;
    public String alternateLabel;
    public String title;
    public String name;
    public String description;
    public String extra;
    public String clipText;
    public String sourceName;
    public String targetPath;
    public String path;
    public long size;
    public long totalSize;
    /** The files and folders the item stands for (what a clean deletes). */
    public Set<String> paths;
    public List<String> details;
    public List<String> names;
    public List<CleanItem> cleanItems;
    public List<AppInfo2> items;

    public AppItem2(int category, Bitmap icon, long size, String packageName, int riskLevel, boolean selected,
            String extra, String label, String path, Set<String> paths) {
        this.category = category;
        this.icon = icon;
        this.size = size;
        this.packageName = packageName;
        this.riskLevel = riskLevel;
        this.selected = selected;
        this.extra = extra;
        this.label = label;
        this.path = path;
        this.paths = paths;
    }

    public static String formatDescription(Context context, String extra) {
        return TextUtils.isEmpty(extra) ? "" : extra;
    }

    /** A row under a junk item in the list. */
    public static class Child {
        public String key;
        public String label;
        public String name;
        public String title;
        public String packageName;
        public String path;
        public long size;
        public boolean grouped;
        public String groupKey;
        /** The packages a grouped row stands for. */
        public Set<String> paths;

        public void markGrouped() {
            grouped = true;
            paths = new HashSet<>();
        }
    }
}
