/*
 * Models one app in a sortable, checkable list, with an id taken from the package name, a display
 * label, a priority, an optional sort index and package info. compareTo orders entries by
 * priority, then sort index, then label. equals and hashCode identify an entry by its id when it
 * has one, and by its label otherwise. getLabel loads the label from the package info on first use
 * and caches it.
 */
package app.core;

import android.app.ActivityThread;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppEntry implements Comparable {
    public final String id;
    public String label;
    public int priority;
    public String packageName;
    /**
     * -1 means the entry has no explicit position, and compareTo sorts such entries after any
     * entry that has one.
     */
    public int sortIndex = -1;
    public PackageItemInfo info;
    public boolean checked = true;
    public Drawable icon;

    public AppEntry(String label, String packageName, int priority) {
        this.label = label;
        this.info = null;
        this.id = packageName;
        this.priority = priority;
    }

    public AppEntry(String label, PackageItemInfo info, int priority, boolean checked) {
        // The info argument must be non-null, because its package name becomes the id.
        this(label, info.packageName, priority);
        this.checked = checked;
        this.info = info;
    }

    @Override
    public int compareTo(Object obj) {
        AppEntry other = (AppEntry) obj;
        // Higher priority sorts first: with priorities 5 and 2, the entry with 5 gets 2 - 5 = -3
        // and comes first.
        if (this.priority != other.priority) {
            return other.priority - this.priority;
        }
        int i = this.sortIndex;
        if (i != other.sortIndex) {
            // The indices differ here, so at most one of them is -1, and that entry sorts last.
            if (i == -1) {
                return 1;
            }
            if (other.sortIndex == -1) {
                return -1;
            }
            return this.sortIndex - other.sortIndex;
        } else if (this.label == null || other.label == null) {
            return 0;
        } else {
            return this.label.compareTo(other.label);
        }
    }

    public String getLabel() {
        if (this.label == null) {
            // Any failure, such as a null info, leaves the label as an empty string, so later
            // calls skip the lookup.
            try {
                PackageManager packageManager = ActivityThread.currentApplication().getPackageManager();
                this.label = (String) this.info.loadLabel(packageManager);
            } catch (Exception unused) {
                this.label = "";
            }
        }
        return this.label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AppEntry)) {
            return false;
        }
        AppEntry other = (AppEntry) obj;
        // An entry with an id never equals an entry without one, so the two kinds never match each
        // other.
        if (hasId() != other.hasId()) {
            return false;
        }
        if (!hasId()) {
            return this.label != null && this.label.equals(other.label);
        }
        return this.id != null && this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return hasId() ? (StringDecoder.decode("") + this.id).hashCode() : (StringDecoder.decode("") + this.label).hashCode();
    }

    public boolean hasId() {
        return this.id != null && this.id.length() > 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppEntry.class.getSimpleName()).append(StringDecoder.decode("")).append(this.label).append('\'').append(StringDecoder.decode("")).append(this.packageName).append('\'').append(StringDecoder.decode("")).append(this.id).append('\'').append(StringDecoder.decode(""));
        ViewLogUtils.appendIntAndDecoded(sb, this.priority, "");
        ViewLogUtils.appendIntAndDecoded(sb, this.sortIndex, "");
        sb.append(this.checked).append(StringDecoder.decode("")).append(this.info).append('}');
        return sb.toString();
    }
}
