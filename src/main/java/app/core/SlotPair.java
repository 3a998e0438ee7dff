/*
 * Groups two IntegerBufferedSource edges and two AnimatableFloatValue corners in final fields, set
 * once by the constructor and passed around as one value.
 */
package app.core;

public class SlotPair {
    public final IntegerBufferedSource leftEdge;
    public final IntegerBufferedSource rightEdge;
    public final AnimatableFloatValue topCorner;
    public final AnimatableFloatValue bottomCorner;

    public SlotPair(IntegerBufferedSource leftEdge, IntegerBufferedSource rightEdge, AnimatableFloatValue topCorner, AnimatableFloatValue bottomCorner) {
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        this.topCorner = topCorner;
        this.bottomCorner = bottomCorner;
    }
}
