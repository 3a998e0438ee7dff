/*
 * Reads propagated visibility and center values from a transition's stored values map, using the
 * keys listed in PROPAGATION_PROPERTIES. Missing values give defaults: -1 for a center coordinate
 * and 8 for visibility.
 */
package app.core;

public abstract class VisibilityPropagation extends Transition {
    public static final String[] PROPAGATION_PROPERTIES = {"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"};

    public static int getPropagatedCenter(TransitionValues value, int center) {
        if (value == null) {
            return -1;
        }
        int[] center2 = (int[]) value.values.get("android:visibilityPropagation:center");
        if (center2 == null) {
            return -1;
        }
        // Center is an index into the stored array, so it must lie within that array's bounds.
        return center2[center];
    }

    public int getPropagatedVisibility(TransitionValues value) {
        if (value == null) {
            // 8 is the fallback both when no values object is given and when no visibility was
            // captured.
            return 8;
        }
        Integer visibility = (Integer) value.values.get("android:visibilityPropagation:visibility");
        if (visibility == null) {
            return 8;
        }
        return visibility;
    }
}
