/*
 * Resolves one axis of a widget's layout as a size node plus start and end position nodes, each
 * filled in once the anchors it depends on are known. Subclasses supply the per-axis steps for
 * computing, resolving and updating. resolveBetween turns two resolved opposite anchors plus their
 * margins into a size, chosen by matchConstraintType, and then into a biased start and end.
 * linkNodes and linkNodesWithOffset wire the dependency graph by recording targets on one node and
 * sources on the other. The two anchor lookups map a connected anchor onto the matching node of
 * the widget it targets.
 */
package app.core;

public abstract class ConstraintWidgetState implements Observer2 {
    public ConstraintWidget widget;
    public TimingAnalyzer run;
    public ConstraintWidget.DimensionBehaviour dimensionBehaviour;
    /**
     * Holds this axis's size; resolveBetween first sizes it and then positions against its value,
     * and linkNodes adds it as a target of linked anchors.
     */
    public DimensionGroup dependencyNode = new DimensionGroup(this);
    /**
     * Selects the size rule in resolveBetween for MATCH_CONSTRAINT: 0 fills the gap, 1 takes the
     * smaller of wrap size and gap, 2 a fraction of the parent, 3 a ratio of the other axis; any
     * other value leaves the size unresolved.
     */
    public int matchConstraintType;
    public ResolutionAnchor startNode = new ResolutionAnchor(this);
    public ResolutionAnchor endNode = new ResolutionAnchor(this);
    public Alignment alignment = Alignment.NONE;
    public int offset = 0;
    public boolean resolved = false;

    public ConstraintWidgetState(ConstraintWidget widget) {
        this.widget = widget;
    }

    public abstract void computeDimension();

    public long getResolvedSize() {
        // Returns 0 while the size is unresolved, so callers cannot tell that case from a resolved
        // size of zero.
        return this.dependencyNode.resolved ? (long) this.dependencyNode.value : 0;
    }

    public abstract boolean isResolved();

    public abstract void resolveRun();

    public void resolveBetween(Anchor start, Anchor end, int orientation) {
        ResolutionAnchor resolutionStart = getAnchorNode(start);
        ResolutionAnchor resolutionEnd = getAnchorNode(end);
        // Until both anchor nodes are resolved nothing is changed, so a later call made after they
        // resolve does the full work.
        if (resolutionStart.resolved && resolutionEnd.resolved) {
            // Margins push inward: e.g. start node 0 and end node 200 with margins of 8 give
            // startPosition 8, endPosition 192 and distance 184.
            int startPosition = resolutionStart.value + start.getFinalMargin();
            int endPosition = resolutionEnd.value - end.getFinalMargin();
            int distance = endPosition - startPosition;
            // Only an unresolved MATCH_CONSTRAINT size is computed here; fixed or already-resolved
            // sizes go straight to positioning.
            if (!this.dependencyNode.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                switch (this.matchConstraintType) {
                    case 0:
                        this.dependencyNode.resolve(clampDimension(distance, orientation));
                        break;
                    case 1:
                        // The stored constant is taken as the wrap size: e.g. wrap 120 in a gap of
                        // 184 gives 120, while wrap 300 gives 184.
                        int wrapDimension = clampDimension(this.dependencyNode.constantValue, orientation);
                        this.dependencyNode.resolve(Math.min(wrapDimension, distance));
                        break;
                    case 2:
                        DimensionGroup p;
                        ConstraintWidget parent = this.widget.parent;
                        if (parent != null) {
                            if (orientation == 0) {
                                p = parent.horizontal.dependencyNode;
                            } else {
                                p = parent.vertical.dependencyNode;
                            }
                            // Waits until the parent's size is resolved: e.g. parent 400 with a
                            // bias field of 0.5 gives 400*0.5+0.5 = 200.5, truncated to 200, then
                            // clamped.
                            if (p.resolved) {
                                float v;
                                if (orientation == 0) {
                                    v = this.widget.horizontalChainBias;
                                } else {
                                    v = this.widget.verticalChainBias;
                                }
                                this.dependencyNode.resolve(clampDimension((int) ((((float) p.value) * v) + 0.5f), orientation));
                                break;
                            }
                        }
                        break;
                    case 3:
                        ConstraintWidget widget = this.widget;
                        ConstraintWidgetState horizontal = widget.horizontal;
                        ConstraintWidgetState vertical = widget.vertical;
                        // Skipped when both directions are ratio-constrained
                        if (!(horizontal.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                                && horizontal.matchConstraintType == 3
                                && vertical.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                                && vertical.matchConstraintType == 3)) {
                            // The other axis supplies the base size, and this branch only resolves
                            // once that axis is resolved.
                            ConstraintWidgetState other = orientation == 0 ? vertical : horizontal;
                            DimensionGroup other2 = other.dependencyNode;
                            if (other2.resolved) {
                                float dimensionRatio = widget.dimensionRatio;
                                // Vertical size divides by the ratio and horizontal size
                                // multiplies, both rounded by adding 0.5: e.g. ratio 2 with width
                                // 300 gives height 150, and ratio 2 with height 150 gives width
                                // 300.
                                if (orientation == 1) {
                                    this.dependencyNode.resolve((int) ((((float) other2.value) / dimensionRatio) + 0.5f));
                                    break;
                                } else {
                                    this.dependencyNode.resolve((int) ((dimensionRatio * ((float) other2.value)) + 0.5f));
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
            if (this.dependencyNode.resolved) {
                // A size that exactly fills the gap pins start and end to the margin-adjusted
                // positions.
                if (this.dependencyNode.value == distance) {
                    this.startNode.resolve(startPosition);
                    this.endNode.resolve(endPosition);
                    return;
                }
                float bias;
                if (orientation == 0) {
                    bias = this.widget.horizontalBias;
                } else {
                    bias = this.widget.verticalBias;
                }
                // When both anchors resolve to the same node, margins are dropped and the widget
                // is centred on that position.
                if (resolutionStart == resolutionEnd) {
                    startPosition = resolutionStart.value;
                    endPosition = resolutionEnd.value;
                    bias = 0.5f;
                }
                int matchDimension = this.dependencyNode.value;
                // Spare space times bias is added to the start and rounded: e.g. start 8, end 192,
                // size 100 and bias 0.5 give 84*0.5 + 8.5 = 50.5, so start 50 and end 150.
                int resolvedOffset = (int) ((((float) ((endPosition - startPosition) - matchDimension)) * bias) + (((float) startPosition) + 0.5f));
                this.startNode.resolve(resolvedOffset);
                // End is derived from start, so the span always equals the resolved size.
                this.endNode.resolve(this.startNode.value + this.dependencyNode.value);
            }
        }
    }

    /**
     * Returns dimension raised to the axis minimum, or, when a positive maximum is set, dimension
     * capped at that maximum: e.g. min 10, max 0 and dimension 4 give 10; max 50 and dimension 80
     * give 50.
     */
    public final int clampDimension(int dimension, int orientation) {
        int value;
        if (orientation == 0) {
            int max = this.widget.horizontalMaxSize;
            value = Math.max(this.widget.horizontalMinSize, dimension);
            if (max > 0) {
                value = Math.min(max, dimension);
            }
            if (value == dimension) {
                return dimension;
            }
        } else {
            int max = this.widget.verticalMaxSize;
            value = Math.max(this.widget.verticalMinSize, dimension);
            if (max > 0) {
                value = Math.min(max, dimension);
            }
            if (value == dimension) {
                return dimension;
            }
        }
        dimension = value;
        return dimension;
    }

    @Override
    public void update(Observer2 observer) {
    }

    /**
     * Makes a depend on b and on this axis's size node, storing the margin and group on a, and
     * registers a as a source on b and on dimension so both sides of each link agree.
     */
    public final void linkNodes(ResolutionAnchor a, ResolutionAnchor b, int offset, DimensionGroup dimension) {
        a.targets.add(b);
        a.targets.add(this.dependencyNode);
        a.margin = offset;
        a.group = dimension;
        b.sources.add(a);
        dimension.sources.add(a);
    }

    public final ResolutionAnchor getAnchorNode(Anchor anchor) {
        ResolutionAnchor node;
        Anchor target = anchor.target;
        // Returns null for an anchor with no target; resolveBetween dereferences the result, so
        // both anchors it gets must be connected.
        if (target == null) {
            return null;
        }
        ConstraintWidget opposite = target.owner;
        // Anchor type ordinals: 1 and 3 are horizontal start and end, 2 and 4 vertical, 5 the baseline
        switch (target.type.ordinal()) {
            case 1:
                node = opposite.horizontal.startNode;
                break;
            case 2:
                node = opposite.vertical.startNode;
                break;
            case 3:
                node = opposite.horizontal.endNode;
                break;
            case 4:
                node = opposite.vertical.endNode;
                break;
            case 5:
                node = opposite.vertical.baseline;
                break;
            default:
                node = null;
                break;
        }
        return node;
    }

    /**
     * Like linkNodes but records only b as a target and a plain offset, with no size node or
     * group.
     */
    public final void linkNodesWithOffset(ResolutionAnchor a, ResolutionAnchor b, int offset) {
        a.targets.add(b);
        a.offset = offset;
        b.sources.add(a);
    }

    public final ResolutionAnchor getAnchorNodeFor(Anchor anchor, int orientation) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget opposite = target.owner;
        // Here the caller's orientation picks the axis and the target type only chooses start or
        // end; baseline and unknown types give null.
        ConstraintWidgetState nodes = orientation == 0 ? opposite.horizontal : opposite.vertical;
        switch (target.type.ordinal()) {
            case 1:
            case 2:
                return nodes.startNode;
            case 3:
            case 4:
                return nodes.endNode;
            default:
                return null;
        }
    }

    public abstract void updateResolved();

    public enum Alignment {
        NONE,
        START,
        END,
        CENTER
    }
}
