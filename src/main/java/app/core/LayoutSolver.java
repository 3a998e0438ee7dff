/*
 * Fixes a widget's position and size straight from the parent's size, so the general solve does
 * not have to work them out. Each axis is handled on its own. It applies only when the parent is
 * not wrap-content on that axis and the widget is match-parent. A pinned axis gets solver
 * equalities for both edges and its resolution set to 2; an axis that fails the check stays at -1.
 */
package app.core;

public class LayoutSolver {

    public static boolean[] flags = new boolean[3];

    // Pins MATCH_PARENT children of a non-wrapping container directly to the container's edges.
    public static void measureWidgets(Result r, Tracker tracker, ConstraintWidget container) {
        ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        // Both axes start at -1, so an axis that fails its check below stays marked unresolved.
        container.horizontalResolution = -1;
        container.verticalResolution = -1;
        ConstraintWidget.DimensionBehaviour parentHorizontal = r.dimensionBehaviours[0];
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (parentHorizontal != wrapContent && container.dimensionBehaviours[0] == matchParent) {
            int left = container.left.margin;
            // The right edge is measured from the parent's width. With width 400 and both margins
            // 16, left is 16, right is 384 and width is 368.
            int right = r.getWidth() - container.right.margin;
            container.left.solverVariable = tracker.createSolverVariable(container.left);
            container.right.solverVariable = tracker.createSolverVariable(container.right);
            tracker.addEquality(container.left.solverVariable, left);
            tracker.addEquality(container.right.solverVariable, right);
            container.horizontalResolution = 2;
            container.x = left;
            int width = container.width = right - left;
            int minWidth = container.minWidth;
            // The minimum raises only the stored width; the solver equalities above still hold the
            // edges from the margins.
            if (width < minWidth) {
                container.width = minWidth;
            }
        }
        if (r.dimensionBehaviours[1] != wrapContent && container.dimensionBehaviours[1] == matchParent) {
            int top = container.top.margin;
            int bottom = r.getHeight() - container.bottom.margin;
            container.top.solverVariable = tracker.createSolverVariable(container.top);
            container.bottom.solverVariable = tracker.createSolverVariable(container.bottom);
            tracker.addEquality(container.top.solverVariable, top);
            tracker.addEquality(container.bottom.solverVariable, bottom);
            // 8 is the GONE visibility
            if (container.baselineDistance > 0 || container.visibility == 8) {
                container.baseline.solverVariable = tracker.createSolverVariable(container.baseline);
                tracker.addEquality(container.baseline.solverVariable, container.baselineDistance + top);
            }
            container.verticalResolution = 2;
            container.y = top;
            int height = container.height = bottom - top;
            int minHeight = container.minHeight;
            // As with width, the minimum height changes only the stored height, not the pinned top
            // and bottom.
            if (height < minHeight) {
                container.height = minHeight;
            }
        }
    }

    /**
     * True only when every bit of flag is also set in mFlags. For example, mFlags 6 with flag 2
     * gives true, and with flag 5 gives false because 6 & 5 is 4. A flag of 0 is always true.
     */
    public static final boolean hasFlag(int mFlags, int flag) {
        return (mFlags & flag) == flag;
    }
}
