/*
 * Immutable holder of one overlay row: text fields, icon path and drawable, selection flag, and
 * pkg kept alongside packageName. All fields are final, so a changed row means a new item.
 */
package app.core;

import android.graphics.drawable.Drawable;

/** One row of the recent-entries overlay (ResentService, AppSearchAdapter). */
public class LockedAppItem {
    public final String name;
    public final String version;
    public final String packageName;
    public final String iconPath;
    public final Drawable icon;
    public final boolean selected;
    public final String pkg;

    public LockedAppItem(String name, String version, String packageName, String iconPath,
                         Drawable icon, boolean selected, String pkg) {
        this.name = name;
        this.version = version;
        this.packageName = packageName;
        this.iconPath = iconPath;
        this.icon = icon;
        this.selected = selected;
        this.pkg = pkg;
    }
}
