/*
 * Wraps a view so that ghost-view calls only change its visibility, and offers a one-time
 * reflective lookup of the platform GhostView class.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class GhostViewApi21 implements GhostView {
    public static Method addGhostMethod;
    public static boolean addGhostMethodFetched;
    public static Class<?> ghostViewClass;
    /**
     * Marks that the ghostViewClass lookup was tried, so a failed lookup is not repeated.
     */
    public static boolean ghostViewClassFetched;
    public static Method removeGhostMethod;
    public static boolean removeGhostMethodFetched;
    public final View view;

    public GhostViewApi21(View view2) {
        this.view = view2;
    }

    /**
     * Has no effect for this implementation.
     */
    @Override // app.core.GhostView
    public void reserveEndViewTransition(ViewGroup viewGroup, View view2) {
    }

    @Override // app.core.GhostView
    public void setVisibility(int visibility) {
        this.view.setVisibility(visibility);
    }

    public static void loadGhostViewClass() {
        if (!ghostViewClassFetched) {
            try {
                ghostViewClass = Class.forName("android.view.GhostView");
            } catch (ClassNotFoundException e) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
            }
            // Set even after a failure, which leaves ghostViewClass null for the rest of the
            // process.
            ghostViewClassFetched = true;
        }
    }
}
