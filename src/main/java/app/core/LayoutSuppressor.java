/*
 * Turns layout suppression on or off for a ViewGroup. On API 29 and newer, suppressLayout is
 * called directly. Older platforms attempt the same call until it first fails with
 * NoSuchMethodError; after that, reflectionEnabled stays false and the call does nothing.
 */
package app.core;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class LayoutSuppressor {

    public static boolean suppressed;

    public static Method suppressLayoutMethod;

    public static boolean reflectionEnabled = true;

    public static void suppressLayout(ViewGroup viewGroup, boolean suppressed) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppressed);
        } else if (reflectionEnabled) {
            // Older platforms may lack the method; stop trying after the first failure
            try {
                viewGroup.suppressLayout(suppressed);
            } catch (NoSuchMethodError e) {
                reflectionEnabled = false;
            }
        }
    }
}
