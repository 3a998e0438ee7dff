package app.core;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;

/** One entry of the clean lists: an app or a group of junk paths found by a scan. */
public class CleanItem {
    public enum ItemType { APP, JUNK }

    public enum Status { VISIBLE, HIDDEN }

    public ItemType type;
    public Status status;
    public String key;
    public String name;
    public String label;
    public String packageName;
    public Drawable icon;
    public long size;
    public long time;
    public long timestamp;
    public long lastUsed;
    public boolean selected;
    public boolean moved;
    public boolean newlyInstalled;
    public boolean expandable;
    public List<String> paths;
    public Map<String, List<String>> subItems;
}
