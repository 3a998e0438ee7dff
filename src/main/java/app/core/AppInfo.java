/*
 * Mutable holder for one app's listing data (label, package, icon, cache and data sizes,
 * selection, count, flags), every field defaulting to empty, null or zero.
 */
package app.core;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public String name = "";
    public String packageName = "";
    public String summary = "";
    public Drawable icon = null;
    public long cacheSize = 0;
    public long dataSize = 0;
    public boolean selected = false;
    public int count = 0;
    public int flags = 0;

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder();
        ViewLogUtils.appendDecoded(builder, super.toString(), "ThRX");
        // The returned text ends with summary, following Object's default identity string.
        return ViewLogUtils.appendDecoded(builder, this.summary, "Tw==");
    }
}
