/*
 * Plain settings holder for ring drawing: scales, offset, ratio, size, animation repeat count and
 * duration, foreground and background colors, and four radii and colors. It has defaults such as
 * duration 1000, with limit and selectedIndex at -1.
 */
package app.core;

import android.graphics.RectF;

public class RingStyle {
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float offset = 0.0F;
    public float ratio = 0.5F;
    public boolean visible = true;
    public float size = 20.0F;
    public boolean animated = true;
    public int repeatCount = 1;
    public long duration = 1000L;
    public int foregroundColor = -2236963;
    public int backgroundColor = 0x4cffffff;
    public int limit = -1;
    public int selectedIndex = -1;
    public final float[] radii = new float[4];
    public boolean enabled = true;
    public boolean antiAlias = true;
    public final int[] colors = new int[4];

    public RingStyle() {
        new RectF();
    }
}
