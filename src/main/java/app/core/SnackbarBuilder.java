package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** A tip shown over one spot of a screen: its text, the spot's bounds and icon, and how the user may close it. */
public class SnackbarBuilder {
    public final Context context;
    public CharSequence title;
    public CharSequence description;
    public Drawable icon;
    public Rect anchorBounds;
    public Typeface typeface;
    public boolean dismissible = true;
    public boolean clickable;

    public SnackbarBuilder(Context context, CharSequence title, CharSequence description) {
        this.context = context;
        this.title = title;
        this.description = description;
    }

    public SnackbarBuilder applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** Runs the callback once the tip knows where it goes; a tip with no anchor is ready at once. */
    public void runPending(Runnable callback) {
        callback.run();
    }
}
