/*
 * Models one attachment point of a constraint widget and its link to an anchor on another widget.
 * connect checks that the two anchor types fit together unless forced, then stores the target and
 * margins and registers this anchor in the target's dependents set; reset undoes that
 * registration. The dependents back-references are what collectDependents walks to feed the
 * solver's chain grouping and what isConnectedToBarrier inspects. resolve sets the resolved value,
 * which reset clears, while ensureBarrier creates or refreshes a separate weighted node.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class Anchor {
    /**
     * In connect, LEFT and RIGHT pair with each other and TOP with BOTTOM; CENTER_X and CENTER_Y
     * are accepted as targets only when their owner is a Guideline.
     */
    public enum AnchorType {
        NONE,
        LEFT,TOP,RIGHT,BOTTOM,BASELINE,CENTER,CENTER_X,CENTER_Y
    }

    public final AnchorType type;
    public final ConstraintWidget owner;
    /**
     * Anchors whose target is this one; kept null rather than empty when there are none, which
     * connect and reset both rely on.
     */
    public HashSet<Anchor> dependents = null;
    public WeightedNode barrier;
    public boolean resolved;
    public int resolvedValue;
    public int margin = 0;
    /**
     * -1 means no gone margin is set, so getFinalMargin falls back to margin even when the
     * target's widget is gone.
     */
    public int goneMargin = -1;
    public Anchor target;

    public Anchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    public void resolve(int value) {
        this.resolvedValue = value;
        this.resolved = true;
    }

    public boolean hasDependents() {
        return this.dependents != null && this.dependents.size() > 0;
    }

    /**
     * Returns false and changes nothing when force is false and the types don't fit. Same-type
     * links are valid, except that BASELINE needs both owners to have a baseline. For example,
     * LEFT may target LEFT, RIGHT or a Guideline's CENTER_X, but never TOP.
     */
    public boolean connect(Anchor anchor, int margin, int goneMargin, boolean force) {
        boolean isValid;

        // Base Connection Logic
        if (anchor == null) {
            // Connecting to null is a disconnect, and it also drops this anchor's own dependents
            // set.
            reset();
            return true;
        }

        // With force set, every type check is skipped and any pair of anchors can be linked.
        if (!force) {
            AnchorType targetType = anchor.type;
            if (targetType == this.type) {
                if (this.type != AnchorType.BASELINE) {
                    isValid = true;
                } else {
                    isValid = anchor.owner.hasBaseline && this.owner.hasBaseline;
                }
            } else {
                switch (this.type) {
                    case NONE:
                    case BASELINE:
                    case CENTER_X:
                    case CENTER_Y:
                        isValid = false;
                        break;
                    case LEFT:
                    case RIGHT:
                        isValid = (targetType == AnchorType.LEFT || targetType == AnchorType.RIGHT);
                        if (anchor.owner instanceof Guideline) {
                            isValid = isValid || targetType == AnchorType.CENTER_X;
                        }
                        break;
                    case TOP:
                    case BOTTOM:
                        isValid = (targetType == AnchorType.TOP || targetType == AnchorType.BOTTOM);
                        if (anchor.owner instanceof Guideline) {
                            isValid = isValid || targetType == AnchorType.CENTER_Y;
                        }
                        break;
                    // CENTER accepts any target type except BASELINE and the single-axis centers,
                    // for example LEFT or TOP.
                    case CENTER:
                        isValid = (targetType != AnchorType.BASELINE && targetType != AnchorType.CENTER_X
                                && targetType != AnchorType.CENTER_Y);
                        break;
                    default:
                        throw new AssertionError(type.name());
                }
            }
            if (!isValid) {
                return false;
            }
        }

        // The target's dependents set is created on first use, then this anchor is registered so
        // the target can find the anchors that depend on it.
        target = anchor;
        if (anchor.dependents == null) {
            anchor.dependents = new HashSet<>();
        }
        if (target.dependents != null) {
            target.dependents.add(this);
        }
        // Negative margins are clamped, so -4 is stored as 0, while goneMargin is stored as given.
        this.margin = margin > 0 ? margin : 0;
        this.goneMargin = goneMargin;
        return true;
    }

    public boolean isConnected() {
        return target != null;
    }

    /**
     * Yields 0 until resolve has been called, and the resolved value after that.
     */
    public int getResolvedMargin() {
        return !resolved ? 0 : resolvedValue;
    }

    /**
     * The target's set is updated before target is nulled, because afterwards the old target can
     * no longer be reached. The set falls back to null when this anchor was its last entry. Then
     * margin 0, goneMargin -1 and an unresolved state are restored.
     */
    public void reset() {
        if (target != null && target.dependents != null) {
            target.dependents.remove(this);
            if (target.dependents.size() == 0) {
                target.dependents = null;
            }
        }
        this.dependents = null;
        target = null;
        margin = 0;
        goneMargin = -1;
        resolved = false;
        resolvedValue = 0;
    }

    /**
     * Hands each dependent's owner widget, not the anchor itself, to
     * ConstraintSolver.addChainDependents with the same direction, group list and group; with no
     * dependents it does nothing.
     */
    public void collectDependents(int direction, ArrayList<ChainGroup> groups, ChainGroup anchor) {
        HashSet<Anchor> dependents = this.dependents;
        if (dependents != null) {
            Iterator<Anchor> it = dependents.iterator();
            while (it.hasNext()) {
                ConstraintSolver.addChainDependents(it.next().owner, direction, groups, anchor);
            }
        }
    }

    public int getFinalMargin() {
        // visibility 8 means the widget is gone
        if (this.owner.visibility == 8) {
            return 0;
        }

        // goneMargin replaces margin only when one is set and the target's widget is gone. For
        // example, margin 16 and goneMargin 4 with a gone target give 4, and with a visible target
        // give 16.
        if (this.goneMargin > -1 && target != null && target.owner.visibility == 8) {
            return goneMargin;
        }
        return margin;
    }

    /**
     * An existing barrier node is reused by invalidating it rather than being replaced with a new
     * one.
     */
    public void ensureBarrier() {
        if (this.barrier == null) {
            barrier = new WeightedNode(WeightedNode.Type.UNRESTRICTED);
        } else {
            barrier.invalidate();
        }
    }

    @Override
    public String toString() {
        return owner.debugName + ":" + type.toString();
    }

    /**
     * Returns true as soon as some dependent's owner has a connected anchor on the same side as
     * that dependent, and false when there are no dependents.
     */
    public boolean isConnectedToBarrier() {
        if (this.dependents == null) {
            return false;
        }
        for (Anchor referencedDependent : this.dependents) {
            Anchor mAnchor;
            switch (referencedDependent.type) {
                case LEFT:
                    mAnchor = referencedDependent.owner.leftAnchor;
                    break;
                case RIGHT:
                    mAnchor = referencedDependent.owner.rightAnchor;
                    break;
                case TOP:
                    mAnchor = referencedDependent.owner.topAnchor;
                    break;
                case BOTTOM:
                    mAnchor = referencedDependent.owner.bottomAnchor;
                    break;
                case NONE:
                case CENTER:
                case BASELINE:
                case CENTER_X:
                case CENTER_Y:
                    mAnchor = null;
                    break;
                default:
                    throw new AssertionError(referencedDependent.type.name());
            }
            if (mAnchor.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
