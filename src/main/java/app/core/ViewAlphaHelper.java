/*
 * Sets and reads view alpha through the transition-alpha methods, falling back to plain alpha. The
 * first NoSuchMethodError clears a shared static flag, so later calls on every instance go
 * straight to plain alpha.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaHelper extends ViewAlphaBase {
    public static boolean transitionAlphaSupported = true;

    @SuppressLint({"NewApi"})
    @Override
    public void setAlphaCompat(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    @Override
    @SuppressLint({"NewApi"})
    public float getAlphaCompat(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @Override
    public void onShown(View view) {
    }

    @Override
    public void onHidden(View view) {
    }
}
