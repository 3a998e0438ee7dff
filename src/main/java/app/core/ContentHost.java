/*
 * Declares an abstract host that subclasses complete by supplying configuration changes,
 * fullscreen and active state, progress, title, display options and key-down handling. The
 * optional hooks for overlay, key events, back, navigate-up and pause return false or do nothing
 * unless overridden. It also defines a margin layout params type that carries a gravity.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

public abstract class ContentHost {
    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void setFullscreen(boolean fullscreen);

    public abstract void setActive(boolean active);

    public abstract Context getContext();

    public boolean hasOverlay() {
        return false;
    }

    public abstract void setProgressVisible(boolean visible);

    public abstract boolean isShowing();

    public abstract void setHomeEnabled(boolean homeEnabled);

    public abstract int getDisplayOptions();

    public abstract void setTitle(CharSequence title);

    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Returns null by default, so no BarController is created unless a subclass overrides this.
     */
    public BarController createLayoutParams(BarController.Params params) {
        return null;
    }

    public boolean onNavigateUp() {
        return false;
    }

    public void onPause() {
    }

    /**
     * The gravity default depends on the constructor used.
     */
    public static class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;

        public GravityLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            // Reads the first attribute of AttrIds.sizeAttrs as the gravity, falling back to
            // NO_GRAVITY when absent; recycle releases the TypedArray.
            TypedArray a = c.obtainStyledAttributes(attrs, AttrIds.sizeAttrs);
            this.gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public GravityLayoutParams(int width, int height) {
            super(width, height);
            // Params built in code default to vertically centered at the start edge, unlike the
            // XML path.
            this.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        }

        public GravityLayoutParams(GravityLayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        public GravityLayoutParams(ViewGroup.LayoutParams source) {
            // Generic params carry no gravity, so it keeps the field default NO_GRAVITY.
            super(source);
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
