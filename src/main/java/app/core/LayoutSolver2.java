/*
 * Places constraint widgets by walking outward from anchors whose positions are already resolved.
 * resolveAnchors for the vertical axis and resolveHorizontal for the horizontal axis visit each
 * widget hooked to a resolved anchor of a container. Each such widget either gets a frame from the
 * container's resolved edge, its margin and its own size, or is centered by bias between two
 * resolved targets. Then the pass recurses into that widget, so placement spreads along the
 * dependency graph. centerWidget and centerHorizontalWidget also size match-constraint widgets
 * before placing them, while centerVerticalWidget and centerVertically keep the current size.
 * isFlexibleDimension picks which already solved widgets are handed to Result.solve first.
 */
package app.core;

import java.util.Iterator;

public class LayoutSolver2 {

    public static LayoutContext.Metrics metrics = new LayoutContext.Metrics();

    /**
     * Gives the widget a vertical frame between the resolved targets of its top and bottom
     * anchors, inset by its own margins, then spreads from it through resolveAnchors. Both anchors
     * must have targets, or the target reads throw NullPointerException. Nothing happens when the
     * inset bottom lies above the inset top.
     */
    public static void centerWidget(ConstraintWidget container, LayoutContext.LinearSystem system, ConstraintWidget widget) {
        int offset;
        float v = widget.verticalBias;
        int frameTop = widget.top.target.getResolvedMargin();
        int top = frameTop + widget.top.getFinalMargin();

        int frameBottom = widget.bottom.target.getResolvedMargin();
        int bottom = frameBottom - widget.bottom.getFinalMargin();
        if (bottom >= top) {
            int height = widget.getHeight();
            if (widget.visibility != 8) {
                // Mode 2 takes half the vertical bias times the container's height, or the
                // container's parent's height when container is not a Result. Example: bias 0.4
                // and height 1000 give 200. Mode 0 fills the inset span, and other modes keep the
                // current height.
                int defaultHeight = widget.matchConstraintDefaultHeight;
                if (defaultHeight == 2) {
                    if (container instanceof Result) {
                        height = (int) ((v * 0.5f) * container.getHeight());
                    } else {
                        height = (int) ((v * 0.5f) * container.parent.getHeight());
                    }
                } else if (defaultHeight == 0) {
                    height = bottom - top;
                }
                // minHeight is a floor, and maxHeight caps only when positive, so 0 means no cap.
                // Widgets with visibility 8 skip all sizing and keep getHeight().
                height = Math.max(widget.minHeight, height);
                if (widget.maxHeight > 0) {
                    height = Math.min(widget.maxHeight, height);
                }
            }
            // Example: targets at 100 and 300 with margins 10 and 20 give an inset span of
            // 110..280. Height 50 and bias 0.5 then give offset 110 + (int)(0.5 × 120 + 0.5) = 170
            // and a frame of 170..220.
            offset = top + (int) ((v * (float) ((bottom - top) - height)) + 0.5f);
            bottom = height + offset;
            widget.setVerticalFrame(offset, bottom);
            // Recursing here places the widgets attached to this one against its new frame.
            resolveAnchors(widget, system);
        }
    }

    /**
     * An axis counts as flexible when it is FIXED or WRAP_CONTENT. It also counts when it is a
     * match constraint with default mode 0, no ratio and isAnchoredOn(0) for width or
     * isAnchoredOn(1) for height. Finally, it counts when hasHorizontalCenter or hasVerticalCenter
     * is true.
     */
    public static boolean isFlexibleDimension(ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;

        ConstraintWidget.DimensionBehaviour horizontalBehaviour = widget.getHorizontalDimensionBehaviour();
        ConstraintWidget.DimensionBehaviour verticalBehaviour = widget.getVerticalDimensionBehaviour();


        ConstraintWidget temp = widget.parent;
        Result parent = null;
        if (temp != null) {
            // A non-null parent must be a Result, or this cast throws ClassCastException.
            parent = (Result) temp;
        }

        if (parent != null) {
            parent.getHorizontalDimensionBehaviour();
        }
        if (parent != null) {
            parent.getVerticalDimensionBehaviour();
        }

        boolean widthFlexible =
                horizontalBehaviour == fixed
                        || horizontalBehaviour == wrapContent
                        || (horizontalBehaviour == matchConstraint
                        && widget.matchConstraintDefaultWidth == 0
                        && widget.dimensionRatio == 0.0f
                        && widget.isAnchoredOn(0))
                        || widget.hasHorizontalCenter();

        boolean heightFlexible =
                verticalBehaviour == fixed
                        || verticalBehaviour == wrapContent
                        || (verticalBehaviour == matchConstraint
                        && widget.matchConstraintDefaultHeight == 0
                        && widget.dimensionRatio == 0.0F
                        && widget.isAnchoredOn(1))
                        || widget.hasVerticalCenter();

        // A positive ratio needs only one flexible axis, and without a ratio both axes must be
        // flexible. Example: width WRAP_CONTENT with height a plain match constraint that has no
        // vertical anchor or center gives false at ratio 0. The same widget gives true at ratio
        // 1.5.
        if (widget.dimensionRatio > 0.0F && (widthFlexible || heightFlexible)) {
            return true;
        }
        if (widthFlexible && heightFlexible) {
            return true;
        }
        return false;
    }

    /**
     * Vertical pass over the container's top, bottom and baseline dependents, recursing into each
     * widget it places. Each dependent list is walked only when its anchor is resolved.
     */
    public static void resolveAnchors(ConstraintWidget container, LayoutContext.LinearSystem system) {

        boolean childFlexible;
        ConstraintWidget.DimensionBehaviour verticalDim = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;

        int verticalMargin;
        int bottomMargin = 0;


        // A solved, flexible container that is not a Result is first run through Result.solve with
        // fresh metrics.
        if (!(container instanceof Result) && container.isSolved()) {
            boolean flexBox = isFlexibleDimension(container);
            if (flexBox) {
                LayoutContext.Metrics metrics = new LayoutContext.Metrics();
                Result.solve(container, system, metrics, 0);
            }
        }


        ConstraintAnchor topAnchor = container.getAnchor(ConstraintAnchor.Type.TOP);
        ConstraintAnchor bottomAnchor = container.getAnchor(ConstraintAnchor.Type.BOTTOM);

        // These resolved edge values are the base that attached children are positioned from.
        verticalMargin = topAnchor.getResolvedMargin();
        bottomMargin = bottomAnchor.getResolvedMargin();

        if (topAnchor.dependents != null && topAnchor.resolved) {
            Iterator iterator = topAnchor.dependents.iterator();
            while (iterator.hasNext()) {
                ConstraintAnchor dependentAnchor = (ConstraintAnchor) iterator.next();
                ConstraintWidget child = dependentAnchor.owner;
                // Children that are already solved and flexible are re-solved through Result.solve
                // before the placement checks.
                childFlexible = isFlexibleDimension(child);
                if (child.isSolved() && childFlexible) {
                    Result.solve(child, system, new LayoutContext.Metrics(), 0);
                }
                /**遍历拿到所有子view进行的对齐*/
                if (child.getVerticalDimensionBehaviour() == verticalDim && !childFlexible) {
                    if(child.getVerticalDimensionBehaviour() == verticalDim){
                        boolean sizeReady = child.maxHeight >= 0 && child.minHeight >= 0;
                        boolean sizeMismatch = child.visibility == 8 ||
                                (child.matchConstraintDefaultHeight == 0 && child.dimensionRatio == 0.0F);
                        boolean evenMargins = !child.isInVerticalChain() && !child.inVirtualLayout;
                        if(sizeReady && sizeMismatch && evenMargins){
                            boolean centerCase = false;
                            if(dependentAnchor == child.top && child.bottom.target != null && child.bottom.target.resolved){
                                centerCase = true;
                            }else if(dependentAnchor == child.bottom && child.top.target != null && child.top.target.resolved){
                                centerCase = true;
                            }
                            if(centerCase && !child.isInVerticalChain()){
                                centerWidget(container,system,child);
                            }
                        }
                    }
                }else {
                    // Any other child is positioned only while isSolved is false; children already
                    // solved are left untouched.
                    if (!child.isSolved()) {
                        ConstraintAnchor childTop = child.top;
                        ConstraintAnchor childBottom = child.bottom;


                        // A top-only attachment puts the child's top at the container's top value
                        // plus its margin, and the child keeps its height. Example: top value 100,
                        // margin 16 and height 40 give a frame of 116..156.
                        if(dependentAnchor == childTop && childBottom.target == null){
                            int y = childTop.getFinalMargin() + verticalMargin;
                            child.setVerticalFrame(y,child.getHeight() + y);
                            resolveAnchors(child,system);
                        }else if(dependentAnchor == childBottom && childBottom.target == null){
                            int y = verticalMargin - childBottom.getFinalMargin();
                            child.setVerticalFrame(y - child.getHeight(),y);
                            resolveAnchors(child,system);
                        }else if(dependentAnchor == childTop && childBottom.target != null && childBottom.target.resolved){
                            centerVerticalWidget(system,child);
                        }
                    }
                }

            }
        }

        // Guidelines stop after their top dependents, so their bottom and baseline dependents are
        // not visited here.
        if (container instanceof Guideline) {
            return;
        } else {

            if (bottomAnchor.dependents != null && bottomAnchor.resolved) {
                Iterator iterator1 = bottomAnchor.dependents.iterator();
                while (iterator1.hasNext()) {
                    ConstraintAnchor bottomDependent = (ConstraintAnchor) iterator1.next();
                    ConstraintWidget bottomWidget = bottomDependent.owner;
                    childFlexible = isFlexibleDimension(bottomWidget);
                    if (bottomWidget.isSolved() && childFlexible) {
                        Result.solve(bottomWidget, system, new LayoutContext.Metrics(), 0);
                    }

                    ConstraintAnchor leftAnchor = bottomWidget.top;
                    ConstraintAnchor rightAnchor = bottomWidget.bottom;

                    // needCenter holds when the child's opposite vertical anchor targets a
                    // resolved anchor.
                    boolean needCenter = false;
                    if(bottomDependent == leftAnchor && rightAnchor.target != null && rightAnchor.target.resolved){
                        needCenter = true;
                    }else if(bottomDependent == rightAnchor && leftAnchor.target != null && leftAnchor.target.resolved){
                        needCenter = true;
                    }

                    // Same centering conditions as for top dependents, with needCenter supplying
                    // the resolved-opposite-anchor test.
                    if(bottomWidget.getVerticalDimensionBehaviour() == verticalDim && !childFlexible){
                        if(bottomWidget.getVerticalDimensionBehaviour() == verticalDim){
                            boolean sizeReady = bottomWidget.maxHeight >= 0 && bottomWidget.minHeight >= 0;
                            boolean sizeMismatch = bottomWidget.visibility == 8 ||
                                    (bottomWidget.matchConstraintDefaultHeight == 0 && bottomWidget.dimensionRatio == 0.0F);
                            boolean evenMargins = !bottomWidget.isInVerticalChain() && !bottomWidget.inVirtualLayout;
                            if(sizeReady && sizeMismatch && evenMargins && needCenter && !bottomWidget.isInVerticalChain()){
                                centerWidget(container,system,bottomWidget);
                            }
                        }
                    }else {
                        if (bottomWidget.isSolved()){
                            continue;
                        }
                        // When the child's top hangs off the container's bottom with nothing below
                        // it, the frame starts at the bottom value plus the margin. Example:
                        // bottom value 400, margin 8 and height 50 give 408..458.
                        if(bottomDependent == leftAnchor && rightAnchor.target == null){
                            int y = leftAnchor.getFinalMargin() + bottomMargin;
                            bottomWidget.setVerticalFrame(y,y + bottomWidget.getHeight());
                            resolveAnchors(bottomWidget,system);
                        }else if(bottomDependent == rightAnchor && leftAnchor.target == null){
                            int y = bottomMargin - rightAnchor.getFinalMargin();
                            bottomWidget.setVerticalFrame(y - bottomWidget.getHeight(),y);
                            resolveAnchors(bottomWidget,system);
                        }else if(needCenter && !bottomWidget.isInVerticalChain()){
                            centerVerticalWidget(system,bottomWidget);
                        }
                    }

                }
            }

            // In the baseline pass, widgets attached by their baseline are aligned to the
            // container's resolved baseline value.
            ConstraintAnchor anchor = container.getAnchor(ConstraintAnchor.Type.BASELINE);
            if (anchor.dependents != null && anchor.resolved) {
                int baseline = anchor.getResolvedMargin();
                Iterator it = anchor.dependents.iterator();
                while (it.hasNext()) {
                    ConstraintAnchor dep = (ConstraintAnchor) it.next();
                    ConstraintWidget target = dep.owner;
                    boolean flex = isFlexibleDimension(target);
                    if (target.isSolved() && flex) {
                        LayoutContext.Metrics metrics = new LayoutContext.Metrics();
                        Result.solve(target, system, metrics, 0);
                    }
                    // Non-flexible match-constraint widgets are skipped in the baseline pass.
                    if (target.getVerticalDimensionBehaviour() == verticalDim && !flex) {
                        continue;
                    }
                    if (!target.isSolved() && dep == target.baseline) {
                        if (target.hasBaseline) {
                            // The top edge is the container's baseline minus the widget's own
                            // baselineOffset, and the bottom edge adds baselineHeight. Example:
                            // baseline 200, offset 30 and baselineHeight 60 give top 170 and
                            // bottom 230.
                            int baselineOffset = baseline - target.baselineOffset;
                            int baselineEnd = target.baselineHeight + baselineOffset;
                            target.y = baselineOffset;
                            target.top.resolve(baselineOffset);
                            target.bottom.resolve(baselineEnd);
                            target.baseline.resolvedValue = baseline;
                            target.baseline.resolved = true;
                            target.resolvedBaseline = true;
                        }
                        // The recursion runs even when hasBaseline is false, so the widget's own
                        // resolved anchors still spread to their dependents.
                        try {
                            resolveAnchors(target, system);
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
            }
        }
    }


    /**
     * Works on the horizontal axis. It places the widget by horizontal bias between its left and
     * right targets at its current width, then continues through resolveHorizontal with the same
     * flag. Both horizontal anchors must have targets.
     */
    public static void centerVertically(LayoutContext.LinearSystem system, ConstraintWidget widget, boolean helper) {
        float v = widget.horizontalBias;
        int frameLeft = widget.left.target.getResolvedMargin();
        int frameRight = widget.right.target.getResolvedMargin();
        int left = frameLeft + widget.left.getFinalMargin();
        int right = frameRight - widget.right.getFinalMargin();

        // Anchors on the same position center the widget; otherwise the margins count.
        if (frameLeft == frameRight) {
            // Example: both targets at 100 with width 40 give a span of -40 and an offset of 100 +
            // (int)(-19.5) = 81. The cast truncates toward zero, so the frame is 81..121.
            v = 0.5f;
        } else {
            frameLeft = left;
            frameRight = right;
        }

        int width = widget.getWidth();

        // Example: targets at 0 and 200 with margins of 10 each give an inset span of 10..190.
        // Width 60 and bias 0.3 then give 10 + (int)(0.3 × 120 + 0.5) = 46 and a frame of 46..106.
        int offset = (int) ((v * (float) (frameLeft > frameRight ? frameLeft - frameRight - width : frameRight - frameLeft - width)) + 0.5f) + frameLeft;
        widget.setHorizontalFrame(offset, frameLeft > frameRight ? offset - width : offset + width);
        resolveHorizontal(widget, system, helper);
    }

    /**
     * Horizontal counterpart of resolveAnchors over the left and right anchors, with no baseline
     * pass. measuring is only handed on to the centering helpers and the recursive calls.
     */
    public static void resolveHorizontal(ConstraintWidget container, LayoutContext.LinearSystem system, boolean measuring) {

        boolean childFlexible;
        ConstraintWidget.DimensionBehaviour axisRequest = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;

        int resolvedStart;
        int resolvedEnd = 0;


        if (!(container instanceof Result) && container.isSolved()) {
            boolean flexBox = isFlexibleDimension(container);
            if (flexBox) {
                LayoutContext.Metrics metrics = new LayoutContext.Metrics();
                Result.solve(container, system, metrics, 0);
            }
        }


        ConstraintAnchor leftAnchor = container.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor rightAnchor = container.getAnchor(ConstraintAnchor.Type.RIGHT);

        resolvedStart = leftAnchor.getResolvedMargin();
        resolvedEnd = rightAnchor.getResolvedMargin();

        if (leftAnchor.dependents != null && leftAnchor.resolved) {
            Iterator iterator = leftAnchor.dependents.iterator();
            while (iterator.hasNext()) {
                ConstraintAnchor dependentAnchor = (ConstraintAnchor) iterator.next();
                ConstraintWidget child = dependentAnchor.owner;
                childFlexible = isFlexibleDimension(child);
                if (child.isSolved() && childFlexible) {
                    Result.solve(child, system, new LayoutContext.Metrics(), 0);
                }
                /**遍历拿到所有子view进行的对齐*/
                if (child.getHorizontalDimensionBehaviour() == axisRequest && !childFlexible) {
                    if(child.getHorizontalDimensionBehaviour() == axisRequest){
                        boolean sizeReady = child.maxWidth >= 0 && child.minWidth >= 0;
                        boolean sizeMismatch = child.visibility == 8 ||
                                (child.matchConstraintDefaultWidth == 0 && child.dimensionRatio == 0.0F);
                        boolean evenMargins = !child.isInHorizontalChain() && !child.inVirtualLayout;
                        if(sizeReady && sizeMismatch && evenMargins){
                            boolean centerCase = false;
                            if(dependentAnchor == child.left && child.right.target != null && child.right.target.resolved){
                                centerCase = true;
                            }else if(dependentAnchor == child.right && child.left.target != null && child.left.target.resolved){
                                centerCase = true;
                            }
                            if(centerCase && !child.isInHorizontalChain()){
                                centerHorizontalWidget(container,system,child,measuring);
                            }
                        }
                    }
                }else {
                    if (!child.isSolved()) {
                        ConstraintAnchor childLeft = child.left;
                        ConstraintAnchor childRight = child.right;


                        // A left-only attachment starts the child at the container's left value
                        // plus its margin. Example: left value 24, margin 8 and width 100 give
                        // 32..132.
                        if(dependentAnchor == childLeft && childRight.target == null){
                            int y = childLeft.getFinalMargin() + resolvedStart;
                            child.setHorizontalFrame(y,child.getWidth() + y);
                            resolveHorizontal(child,system,measuring);
                        }else if(dependentAnchor == childRight && childLeft.target == null){
                            int y = resolvedStart - childRight.getFinalMargin();
                            child.setHorizontalFrame(y - child.getWidth(),y);
                            resolveHorizontal(child,system,measuring);
                        }else if(dependentAnchor == childLeft && childRight.target != null && childRight.target.resolved && !child.isInHorizontalChain()){
                            centerVertically(system,child,measuring);
                        }
                    }
                }

            }
        }

        // As in the vertical pass, guidelines stop after their left dependents.
        if (container instanceof Guideline) {
            return;
        } else {

            if (rightAnchor.dependents != null && rightAnchor.resolved) {
                Iterator iterator1 = rightAnchor.dependents.iterator();
                while (iterator1.hasNext()) {
                    ConstraintAnchor bottomDependent = (ConstraintAnchor) iterator1.next();
                    ConstraintWidget bottomWidget = bottomDependent.owner;
                    childFlexible = isFlexibleDimension(bottomWidget);
                    if (bottomWidget.isSolved() && childFlexible) {
                        Result.solve(bottomWidget, system, new LayoutContext.Metrics(), 0);
                    }

                    ConstraintAnchor leftAnchor2 = bottomWidget.left;
                    ConstraintAnchor rightAnchor2 = bottomWidget.right;

                    boolean needCenter = false;
                    if(bottomDependent == leftAnchor2 && rightAnchor2.target != null && rightAnchor2.target.resolved){
                        needCenter = true;
                    }else if(bottomDependent == rightAnchor2 && leftAnchor2.target != null && leftAnchor2.target.resolved){
                        needCenter = true;
                    }

                    if(bottomWidget.getHorizontalDimensionBehaviour() == axisRequest && !childFlexible){
                        if(bottomWidget.getHorizontalDimensionBehaviour() == axisRequest){
                            boolean sizeReady = bottomWidget.maxWidth >= 0 && bottomWidget.minWidth >= 0;
                            boolean sizeMismatch = bottomWidget.visibility == 8 ||
                                    (bottomWidget.matchConstraintDefaultWidth == 0 && bottomWidget.dimensionRatio == 0.0F);
                            boolean evenMargins = !bottomWidget.isInHorizontalChain() && !bottomWidget.inVirtualLayout;
                            if(sizeReady && sizeMismatch && evenMargins && needCenter && !bottomWidget.isInHorizontalChain()){
                                centerHorizontalWidget(container,system,bottomWidget,measuring);
                            }
                        }
                    }else {
                        if (bottomWidget.isSolved()){
                            continue;
                        }
                        // Dependents of the right edge measure from the container's right value.
                        // Left-hung children start at that value plus their margin, and right-hung
                        // ones end at it minus their margin.
                        if(bottomDependent == leftAnchor2 && rightAnchor2.target == null){
                            int y = leftAnchor2.getFinalMargin() + resolvedEnd;
                            bottomWidget.setHorizontalFrame(y,y + bottomWidget.getWidth());
                            resolveHorizontal(bottomWidget,system,measuring);
                        }else if(bottomDependent == rightAnchor2 && leftAnchor2.target == null){
                            int y = resolvedEnd - rightAnchor2.getFinalMargin();
                            bottomWidget.setHorizontalFrame(y - bottomWidget.getWidth(),y);
                            resolveHorizontal(bottomWidget,system,measuring);
                        }else if(needCenter && !bottomWidget.isInHorizontalChain()){
                            centerVertically(system,bottomWidget,measuring);
                        }
                    }

                }
            }

        }
    }


    /**
     * Width counterpart of centerWidget. Mode 2 uses horizontalBias times half the width of the
     * container, or of its parent when container is not a Result, and mode 0 uses the inset span.
     * The width is then clamped to minWidth and to maxWidth when positive, placed by bias, and
     * followed by resolveHorizontal. Nothing happens when the inset right lies left of the inset
     * left.
     */
    public static void centerHorizontalWidget(ConstraintWidget container, LayoutContext.LinearSystem system, ConstraintWidget widget, boolean helper) {
        float v = widget.horizontalBias;
        int frameLeft = widget.left.target.getResolvedMargin();
        int left = frameLeft + widget.left.getFinalMargin();
        int frameRight = widget.right.target.getResolvedMargin();
        int right = frameRight - widget.right.getFinalMargin();
        if (right >= left) {
            int width = widget.getWidth();
            if (widget.visibility != 8) {
                int defaultWidth = widget.matchConstraintDefaultWidth;
                if (defaultWidth == 2) {
                    if (container instanceof Result) {
                        width = (int) ((widget.horizontalBias * 0.5f) * container.getWidth());
                    } else {
                        width = (int) ((widget.horizontalBias * 0.5f) * container.parent.getWidth());
                    }
                } else if (defaultWidth == 0) {
                    width = right - left;
                }
                width = Math.max(widget.minWidth, width);
                if (widget.maxWidth > 0) {
                    width = Math.min(widget.maxWidth, width);
                }
            }
            // Example: an inset span of 20..220 with width 80 and bias 0.25 gives 20 + (int)(0.25
            // × 120 + 0.5) = 50 and a frame of 50..130.
            frameLeft = left + (int) ((v * (float) ((right - left) - width)) + 0.5f);
            frameRight = width + frameLeft;
            widget.setHorizontalFrame(frameLeft, frameRight);
            resolveHorizontal(widget, system, helper);
        }
    }

    /**
     * Vertical counterpart of centerVertically. It places the widget by vertical bias between its
     * top and bottom targets at its current height, without sizing, then recurses through
     * resolveAnchors.
     */
    public static void centerVerticalWidget(LayoutContext.LinearSystem system, ConstraintWidget widget) {
        float v = widget.verticalBias;
        int frameTop = widget.top.target.getResolvedMargin();
        int frameBottom = widget.bottom.target.getResolvedMargin();
        int top = frameTop + widget.top.getFinalMargin();
        int bottom = frameBottom - widget.bottom.getFinalMargin();

        // Anchors on the same position center the widget; otherwise the margins count.
        if (frameTop == frameBottom) {
            v = 0.5f;
        } else {
            frameTop = top;
            frameBottom = bottom;
        }

        int height = widget.getHeight();

        // Example in normal order: targets at 100 and 300 with margins 10 and 20 and height 50
        // give a span of 120. At bias 0.5 the offset is (int)(60.5) = 60, so the frame is
        // 170..220.
        int offset = (int) ((v * (float) (frameTop > frameBottom ? frameTop - frameBottom - height : frameBottom - frameTop - height)) + 0.5f);
        int start = frameTop + offset;
        int end = start + height;

        // Reversed targets are walked downward from frameTop. Example: 500 and 100 with height 100
        // and bias 0.5 give offset 150, start 350 and end 250.
        if (frameTop > frameBottom) {
            start = frameTop - offset;
            end = start - height;
        }
        widget.setVerticalFrame(start, end);
        resolveAnchors(widget, system);
    }


}
