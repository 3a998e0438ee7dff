/*
 * Lays out a chain of linked widgets along one axis (orientation 0 is horizontal, 1 is vertical)
 * by treating the members' runs as one run. The constructor collects each member's run into
 * widgets and points every member back to this chain. resolveRun then wires the chain's start and
 * end nodes to the anchors outside the outer members. Once both ends are resolved, update measures
 * the members, shares leftover space among match-constraint members and resolves each member's
 * start and end positions according to chainStyle, walking the list backwards for right-to-left
 * parents. getResolvedSize, isResolved, computeWrap and updateResolved aggregate over, or pass the
 * call to, the same list.
 */
package app.core;

import java.util.ArrayList;

public class ChainRun extends ConstraintWidgetState {
    /**
     * Member runs in the order the constructor builds them: first the member reached by following
     * next-links to the end, then the others along previous-links. All positioning loops index
     * this list, and right-to-left layouts walk it in reverse.
     */
    public ArrayList<ConstraintWidgetState> widgets = new ArrayList<>();
    /**
     * Starts as the chain widget's horizontal or vertical style. update may overwrite it with 0 or
     * 2, and that new value stays for later calls.
     */
    public int chainStyle;

    public ChainRun(ConstraintWidget widget, int orientation) {
        super(widget);
        this.orientation = orientation;
        // Follow next-links to the member that has no next one; that member becomes this.widget
        // and is stored first.
        ConstraintWidget current = this.widget;
        ConstraintWidget next = current.getNextChainMember(orientation);
        while (next != null) {
            current = next;
            next = current.getNextChainMember(this.orientation);
        }

        this.widget = current;
        ConstraintWidgetState run;
        if (this.orientation == 0) {
            run = current.horizontalRun;
        } else if (this.orientation == 1) {
            run = current.verticalRun;
        } else {
            run = null;
        }

        this.widgets.add(run);

        // Then walk previous-links from there, so widgets ends with the member that has no
        // previous one.
        for (ConstraintWidget member = current.getPreviousChainMember(this.orientation); member != null; member = member.getPreviousChainMember(this.orientation)) {
            ConstraintWidgetState memberRun;
            if (this.orientation == 0) {
                memberRun = member.horizontalRun;
            } else if (this.orientation == 1) {
                memberRun = member.verticalRun;
            } else {
                memberRun = null;
            }

            this.widgets.add(memberRun);
        }

        // Point each member back to this chain on the matching axis, so the widget records which
        // chain run owns it.
        for (ConstraintWidgetState state : this.widgets) {
            if (this.orientation == 0) {
                state.widget.horizontalChainRun = this;
            } else if (this.orientation == 1) {
                state.widget.verticalChainRun = this;
            }
        }

        // The cast assumes a horizontal chain's parent is a Result. For vertical chains the
        // short-circuit means the parent is never read.
        boolean isRtl = this.orientation == 0 && ((Result) this.widget.parent).isRtl;

        // With a right-to-left parent and more than one member, the last listed member becomes
        // this.widget. chainStyle and the bias used in update then come from that member.
        if (isRtl && this.widgets.size() > 1) {
            this.widget = this.widgets.get(this.widgets.size() - 1).widget;
        }

        if (this.orientation == 0) {
            this.chainStyle = this.widget.horizontalChainStyle;
        } else {
            this.chainStyle = this.widget.verticalChainStyle;
        }
    }

    /**
     * Returns the first listed member that is not GONE (visibility 8). It returns null when the
     * list is empty or every member is GONE.
     */
    public final ConstraintWidget getFirstVisibleWidget() {
        for (int i = 0; i < this.widgets.size(); ++i) {
            ConstraintWidget widget = this.widgets.get(i).widget;
            if (widget.visibility != 8) {
                return widget;
            }
        }

        return null;
    }

    /**
     * Runs the same search from the end of the list. resolveRun uses both searches to choose whose
     * margins become the chain's outer margins.
     */
    public final ConstraintWidget getLastVisibleWidget() {
        for (int i = this.widgets.size() - 1; i >= 0; --i) {
            ConstraintWidget widget = this.widgets.get(i).widget;
            if (widget.visibility != 8) {
                return widget;
            }
        }

        return null;
    }

    /**
     * Adds up, for each member in turn, its start margin, its resolved size and its end margin as
     * stored. Example: margins 8/0 and 4/0 with sizes 100 and 50 give 8+100+0+4+50+0 = 162.
     */
    @Override
    public long getResolvedSize() {
        int count = this.widgets.size();
        long size = 0L;

        for (int i = 0; i < count; ++i) {
            ConstraintWidgetState state = this.widgets.get(i);
            long withStart = size + state.start.margin;
            long withSize = state.getResolvedSize() + withStart;
            size = state.end.margin + withSize;
        }

        return size;
    }

    /**
     * Places every member once both chain ends are resolved. It totals fixed sizes and margins,
     * gives leftover space to unresolved match-constraint members, then resolves each member's
     * start and end according to chainStyle. It returns early and leaves members untouched when
     * either end is unresolved or a fixed-size member's dimension is not yet resolved, so a later
     * call can finish the work.
     */
    @Override
    public void update(Observer2 dependency) {
        ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        if (!this.start.resolved || !this.end.resolved) {
            return;
        }

        ConstraintWidget parent = this.widget.parent;
        boolean isRtl;

        // Right-to-left applies only when the parent is a Result; otherwise positions run from
        // start to end.
        if (parent != null && parent instanceof Result) {
            isRtl = ((Result) parent).isRtl;
        } else {
            isRtl = false;
        }

        // The space between the chain's two resolved ends. Example: start 20 and end 320 give 300.
        int distance = this.end.value - this.start.value;
        int count = widgets.size();

        // first and last widgets that are not GONE
        int firstVisibleIndex = -1;
        // Both indexes stay -1 when every member is GONE, and the margin rules below then compare
        // against -1.
        for (int i = 0; i < count; i++) {
            if (widgets.get(i).widget.visibility != 8) {
                firstVisibleIndex = i;
                break;
            }
        }
        int lastIndex = count - 1;
        int lastVisibleIndex = -1;
        for (int i = lastIndex; i >= 0; i--) {
            if (widgets.get(i).widget.visibility != 8) {
                lastVisibleIndex = i;
                break;
            }
        }

        int totalSize;
        int matchCount;
        int visibleCount;
        float totalWeights;
        int pass = 0;
        // Runs at most two measuring passes. Pass 0 counts a type-1 match-constraint member at its
        // wrapValue; if the total then stays below distance, or nothing is match-constraint, that
        // pass is kept. Otherwise pass 1 treats those members as unresolved so they share space by
        // weight. If both passes fail, every total is reset to zero before placement.
        while (true) {
            if (pass >= 2) {
                matchCount = 0;
                visibleCount = 0;
                totalSize = 0;
                totalWeights = 0.0F;
                break;
            }
            totalSize = 0;
            matchCount = 0;
            visibleCount = 0;
            totalWeights = 0.0F;
            for (int j = 0; j < count; j++) {
                ConstraintWidgetState state = widgets.get(j);
                ConstraintWidget widget = state.widget;
                if (widget.visibility == 8) {
                    continue;
                }
                visibleCount++;
                // Start margins are skipped for index 0 and for members before the first visible
                // one, because resolveRun gives the chain's own start the first visible member's
                // margin.
                if (j > 0 && j >= firstVisibleIndex) {
                    totalSize += state.start.margin;
                }
                DimensionDependency dimensionDependency = state.dimension;
                int dimension = dimensionDependency.value;
                // A non-match-constraint member counts at its current dimension value, but only if
                // its run's dimension on this axis is resolved; otherwise update stops and waits
                // for a later call.
                boolean resolved = state.dimensionBehavior != matchConstraint;
                if (resolved) {
                    if (orientation == 0 && !widget.horizontalRun.dimension.resolved) {
                        return;
                    }
                    if (orientation == 1 && !widget.verticalRun.dimension.resolved) {
                        return;
                    }
                } else if (state.matchConstraintType == 1 && pass == 0) {
                    // on the first pass a wrapped match constraint counts with its wrap size
                    dimension = dimensionDependency.wrapValue;
                    matchCount++;
                    resolved = true;
                } else if (dimensionDependency.resolved) {
                    resolved = true;
                }

                // Unresolved members go into matchCount instead of totalSize. Only weights of 0 or
                // more are added to totalWeights.
                if (!resolved) {
                    matchCount++;
                    float weight = widget.mWeight[orientation];
                    if (weight >= 0.0F) {
                        totalWeights += weight;
                    }
                } else {
                    totalSize += dimension;
                }

                // Negating the stored end margin matches the sign resolveRun uses for this.end, so
                // it adds the gap. The end margins of the last visible member and of anything
                // after it are skipped.
                if (j < lastIndex && j < lastVisibleIndex) {
                    totalSize += -state.end.margin;
                }
            }

            // Example: distance 300 with fixed sizes of 200 and a type-1 member wrapping at 80
            // totals 280 < 300, so pass 0 is kept. With a wrap of 120 the total is 320, and pass 1
            // retries with that member unresolved.
            if (totalSize < distance || matchCount == 0) {
                break;
            }
            pass++;
        }

        // Placement starts at the chain's start, or at its end for right-to-left, and moves toward
        // the other edge.
        int position = this.start.value;
        if (isRtl) {
            position = this.end.value;
        }

        // When members overflow, the start point moves back by half the overflow so the chain
        // spills equally past both ends. Example: distance 300 and total 340 move a left-to-right
        // start of 20 back to 0.
        if (totalSize > distance) {
            if (isRtl) {
                position += (int) ((totalSize - distance) / 2.0F + 0.5F);
            } else {
                position -= (int) ((totalSize - distance) / 2.0F + 0.5F);
            }
        }
        // Shares the remaining space among unresolved match-constraint members: by weight when the
        // weights sum above zero, else evenly. Example: remaining 90 with weights 1 and 2 gives 30
        // and 60; with no weights and two members, each gets 45.
        if (matchCount > 0) {
            float remaining = distance - totalSize;
            int share = (int) (remaining / matchCount + 0.5F);
            int clampedCount = 0;

            // distribute the remaining space over the unresolved match constraints
            for (int j = 0; j < count; j++) {
                ConstraintWidgetState state = widgets.get(j);
                ConstraintWidget widget = state.widget;
                if (widget.visibility == 8 || state.dimensionBehavior != matchConstraint) {
                    continue;
                }
                DimensionDependency dimensionDependency = state.dimension;
                if (dimensionDependency.resolved) {
                    continue;
                }
                int newDimension;
                if (totalWeights > 0.0F) {
                    newDimension = (int) (widget.mWeight[this.orientation] * remaining / totalWeights + 0.5F);
                } else {
                    newDimension = share;
                }

                // A type-1 member never grows past its wrapValue; then the minimum is enforced,
                // and a maximum above 0 caps the result. Example: share 45, wrap 30 and min 40
                // give max(40, 30) = 40, which counts as clamped.
                if (this.orientation == 0) {
                    int maxWidth = widget.maxWidth;
                    int clamped = Math.max(widget.minWidth, state.matchConstraintType == 1 ? Math.min(newDimension, dimensionDependency.wrapValue) : newDimension);
                    if (maxWidth > 0) {
                        clamped = Math.min(maxWidth, clamped);
                    }
                    if (clamped != newDimension) {
                        clampedCount++;
                        newDimension = clamped;
                    }
                } else {
                    // Applies the same clamping with the height limits for a vertical chain.
                    int maxHeight = widget.maxHeight;
                    int clamped = Math.max(widget.minHeight, state.matchConstraintType == 1 ? Math.min(newDimension, dimensionDependency.wrapValue) : newDimension);
                    if (maxHeight > 0) {
                        clamped = Math.min(maxHeight, clamped);
                    }
                    if (clamped != newDimension) {
                        clampedCount++;
                        newDimension = clamped;
                    }
                }
                state.dimension.resolve(newDimension);
            }
            // Clamped members no longer claim leftover space, so they leave matchCount. The total
            // is then rebuilt from every visible member's dimension value, using the same margin
            // rules as above.
            if (clampedCount > 0) {
                matchCount -= clampedCount;

                // recompute the total size after clamping
                totalSize = 0;
                for (int j = 0; j < count; j++) {
                    ConstraintWidgetState state = widgets.get(j);
                    if (state.widget.visibility == 8) {
                        continue;
                    }
                    if (j > 0 && j >= firstVisibleIndex) {
                        totalSize += state.start.margin;
                    }
                    totalSize += state.dimension.value;

                    if (j < lastIndex && j < lastVisibleIndex) {
                        totalSize += -state.end.margin;
                    }
                }
            }
            // With style 2 and no clamping, the chain switches to style 0, and the field keeps the
            // new value.
            if (this.chainStyle == 2 && clampedCount == 0) {
                this.chainStyle = 0;
            }
        }
        // An overflowing chain, or one visible member with no match-constraint members, is placed
        // by the style-2 bias branch.
        if (totalSize > distance) {
            this.chainStyle = 2;
        }
        if (visibleCount > 0 && matchCount == 0 && firstVisibleIndex == lastVisibleIndex) {
            this.chainStyle = 2;
        }
        int chainStyle = this.chainStyle;
        // Style 1 puts free space only between visible members, or half on each side when just one
        // is visible. Example: distance 300, total 240 and three visible members give a gap of 30.
        // Any remaining match-constraint member sets the gap to 0.
        if (chainStyle == 1) {
            int gap;
            if (visibleCount > 1) {
                gap = (distance - totalSize) / (visibleCount - 1);
            } else if (visibleCount == 1) {
                gap = (distance - totalSize) / 2;
            } else {
                gap = 0;
            }
            if (matchCount > 0) {
                gap = 0;
            }

            for (int j = 0; j < count; j++) {
                // Right-to-left walks the list backwards and moves position toward the start,
                // resolving each member's end before its start.
                int widgetIndex = isRtl ? count - (j + 1) : j;
                ConstraintWidgetState state = widgets.get(widgetIndex);
                // A GONE member collapses to zero size at the current position and adds no gap or
                // margin; the other two branches do the same.
                if (state.widget.visibility == 8) {
                    state.start.resolve(position);
                    state.end.resolve(position);
                    continue;
                }
                if (j > 0) {
                    if (isRtl) {
                        position -= gap;
                    } else {
                        position += gap;
                    }
                }
                if (j > 0 && j >= firstVisibleIndex) {
                    if (isRtl) {
                        position -= state.start.margin;
                    } else {
                        position += state.start.margin;
                    }
                }
                if (isRtl) {
                    state.end.resolve(position);
                } else {
                    state.start.resolve(position);
                }

                DimensionDependency dimensionDependency = state.dimension;
                int d = dimensionDependency.value;
                // A type-1 match-constraint member advances by its wrapValue here, not by its
                // dimension value.
                if (state.dimensionBehavior == matchConstraint && state.matchConstraintType == 1) {
                    d = dimensionDependency.wrapValue;
                }
                if (isRtl) {
                    position -= d;
                } else {
                    position += d;
                }

                if (isRtl) {
                    state.start.resolve(position);
                } else {
                    state.end.resolve(position);
                }

                // Only this branch marks the member run itself as resolved.
                state.resolved = true;

                if (j < lastIndex && j < lastVisibleIndex) {
                    if (isRtl) {
                        position -= -state.end.margin;
                    } else {
                        position += -state.end.margin;
                    }
                }
            }
            return;
        }
        // Style 0 splits the free space into visibleCount + 1 equal gaps: before the first member,
        // between members and after the last. Example: distance 300, total 240 and three visible
        // give gaps of 15. The divisor is at least 1.
        if (chainStyle == 0) {
            int gap = (distance - totalSize) / (visibleCount + 1);
            if (matchCount > 0) {
                gap = 0;
            }

            for (int j = 0; j < count; j++) {
                int widgetIndex = isRtl ? count - (j + 1) : j;
                ConstraintWidgetState state = widgets.get(widgetIndex);
                if (state.widget.visibility == 8) {
                    state.start.resolve(position);
                    state.end.resolve(position);
                    continue;
                }
                // Each member starts one gap past the previous end, so a gap comes before every
                // visible member, the first included.
                int next;
                if (isRtl) {
                    next = position - gap;
                } else {
                    next = position + gap;
                }
                if (j > 0 && j >= firstVisibleIndex) {
                    if (isRtl) {
                        next -= state.start.margin;
                    } else {
                        next += state.start.margin;
                    }
                }
                if (isRtl) {
                    state.end.resolve(next);
                } else {
                    state.start.resolve(next);
                }

                DimensionDependency dimensionDependency = state.dimension;
                int d = dimensionDependency.value;
                // Here a type-1 member advances by the smaller of its dimension value and its
                // wrapValue.
                if (state.dimensionBehavior == matchConstraint && state.matchConstraintType == 1) {
                    d = Math.min(d, dimensionDependency.wrapValue);
                }
                if (isRtl) {
                    position = next - d;
                } else {
                    position = next + d;
                }

                if (isRtl) {
                    state.start.resolve(position);
                } else {
                    state.end.resolve(position);
                }

                if (j < lastIndex && j < lastVisibleIndex) {
                    if (isRtl) {
                        position -= -state.end.margin;
                    } else {
                        position += -state.end.margin;
                    }
                }
            }
            return;
        }
        // Style 2 packs the members together and offsets the whole block by the bias share of the
        // free space. Example: distance 300, total 200 and bias 0.5 give a shift of 50.
        // Right-to-left uses 1 - bias because it measures from the end.
        if (chainStyle == 2) {
            float bias = this.orientation == 0 ? this.widget.mHorizontalBiasPercent : this.widget.mVerticalBiasPercent;
            int shift = (int) ((distance - totalSize) * (isRtl ? 1.0F - bias : bias) + 0.5F);
            // There is no shift when the chain overflows or when match-constraint members still
            // take the free space.
            if (shift < 0 || matchCount > 0) {
                shift = 0;
            }
            if (isRtl) {
                position -= shift;
            } else {
                position += shift;
            }

            for (int j = 0; j < count; j++) {
                int widgetIndex = isRtl ? count - (j + 1) : j;
                ConstraintWidgetState state = widgets.get(widgetIndex);
                if (state.widget.visibility == 8) {
                    state.start.resolve(position);
                    state.end.resolve(position);
                    continue;
                }
                if (j > 0 && j >= firstVisibleIndex) {
                    if (isRtl) {
                        position -= state.start.margin;
                    } else {
                        position += state.start.margin;
                    }
                }
                if (isRtl) {
                    state.end.resolve(position);
                } else {
                    state.start.resolve(position);
                }

                DimensionDependency dimensionDependency = state.dimension;
                int d = dimensionDependency.value;
                if (state.dimensionBehavior == matchConstraint && state.matchConstraintType == 1) {
                    d = dimensionDependency.wrapValue;
                }
                if (isRtl) {
                    position -= d;
                } else {
                    position += d;
                }

                if (isRtl) {
                    state.start.resolve(position);
                } else {
                    state.end.resolve(position);
                }

                if (j < lastIndex && j < lastVisibleIndex) {
                    if (isRtl) {
                        position -= -state.end.margin;
                    } else {
                        position += -state.end.margin;
                    }
                }
            }
        }
    }

    /**
     * Clears the inherited run field, then lets each member compute its own wrap size.
     */
    @Override
    public void computeWrap() {
        this.run = null;

        for (ConstraintWidgetState state : this.widgets) {
            state.computeWrap();
        }

    }

    /**
     * Returns true only when every member run is resolved, so an empty chain counts as resolved.
     */
    @Override
    public boolean isResolved() {
        int count = this.widgets.size();

        for (int i = 0; i < count; ++i) {
            if (!this.widgets.get(i).isResolved()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Resolves each member's own run first, then hooks the chain's ends to the anchors outside the
     * chain: the left or top of widgets.get(0) and the right or bottom of the last listed member.
     * The margins come from the first and last visible members when there are any, and the end
     * margin is stored negated. An empty chain returns before any wiring.
     */
    @Override
    public void resolveRun() {
        for (ConstraintWidgetState state : this.widgets) {
            state.resolveRun();
        }

        int count = this.widgets.size();
        if (count < 1) {
            return;
        }

        ConstraintWidget first = this.widgets.get(0).widget;
        ConstraintWidget last = this.widgets.get(count - 1).widget;
        Anchor beginAnchor;
        Anchor endAnchor;
        if (this.orientation == 0) {
            beginAnchor = first.left;
            endAnchor = last.right;
            ResolutionAnchor startTarget = this.getAnchor(beginAnchor, 0);
            int startMargin = beginAnchor.getMargin();
            ConstraintWidget firstVisible = this.getFirstVisibleWidget();
            if (firstVisible != null) {
                startMargin = firstVisible.left.getMargin();
            }

            // Registers the link both ways: the start node lists the target, and the target lists
            // the start as a dependent. With no target, the start stays unconnected.
            if (startTarget != null) {
                this.start.targets.add(startTarget);
                this.start.margin = startMargin;
                startTarget.dependents.add(this.start);
            }

            ResolutionAnchor endTarget = this.getAnchor(endAnchor, 0);
            int endMargin = endAnchor.getMargin();
            ConstraintWidget lastVisible = this.getLastVisibleWidget();
            if (lastVisible != null) {
                endMargin = lastVisible.right.getMargin();
            }

            if (endTarget != null) {
                this.end.targets.add(endTarget);
                this.end.margin = -endMargin;
                endTarget.dependents.add(this.end);
            }
        } else {
            beginAnchor = first.top;
            endAnchor = last.bottom;
            ResolutionAnchor startTarget = this.getAnchor(beginAnchor, 1);
            int startMargin = beginAnchor.getMargin();
            ConstraintWidget firstVisible = this.getFirstVisibleWidget();
            if (firstVisible != null) {
                startMargin = firstVisible.top.getMargin();
            }

            if (startTarget != null) {
                this.start.targets.add(startTarget);
                this.start.margin = startMargin;
                startTarget.dependents.add(this.start);
            }

            ResolutionAnchor endTarget = this.getAnchor(endAnchor, 1);
            int endMargin = endAnchor.getMargin();
            ConstraintWidget lastVisible = this.getLastVisibleWidget();
            if (lastVisible != null) {
                endMargin = lastVisible.bottom.getMargin();
            }

            if (endTarget != null) {
                this.end.targets.add(endTarget);
                this.end.margin = -endMargin;
                endTarget.dependents.add(this.end);
            }
        }

        // Both end nodes name this run as their update delegate, and update does nothing until
        // both are resolved.
        this.start.updateDelegate = this;
        this.end.updateDelegate = this;
    }

    @Override
    public String toString() {
        // Builds text such as "ChainRun horizontal : <run> <run> ", using each member's own string
        // form.
        String text = StringHelper.newBuilder("ChainRun ").append(this.orientation == 0 ? "horizontal : " : "vertical : ").toString();

        for (ConstraintWidgetState state : this.widgets) {
            text = StringHelper.concat(StringHelper.concat(text, "<") + state, "> ");
        }

        return text;
    }

    /**
     * Passes the call to each member in list order.
     */
    @Override
    public void updateResolved() {
        for (int i = 0; i < this.widgets.size(); ++i) {
            this.widgets.get(i).updateResolved();
        }

    }
}
