package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The white card background with rounded corners of the messenger clean list. */
public class RoundedBackground {
    public static Drawable create(Context context, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
