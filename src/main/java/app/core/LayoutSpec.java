/*
 * Mutable record of ConstraintWidget links, indices and flags. The constructor sets only owner,
 * superIndex and throwFlag, so the other references stay null and the numbers stay zero until
 * assigned.
 */
package app.core;

import java.util.ArrayList;

public class LayoutSpec {
    public ConstraintWidget owner;
    public int superIndex;
    public int finalIndex;
    public ConstraintWidget forNode;
    public int breakPoint;
    public int constValue;
    public boolean whileFlag;
    public ConstraintWidget caseNode;
    public boolean importFlag;
    public int thisIndex;
    public ConstraintWidget ifNode;
    public int classIndex;
    public ArrayList<ConstraintWidget> gotoTargets;
    public ConstraintWidget tryNode;
    public float catchWeight = 0.0f;
    public ConstraintWidget newNode;
    public boolean nativeFlag;
    public boolean publicFlag;
    public boolean throwFlag = false;
    public ConstraintWidget elseNode;

    public LayoutSpec(ConstraintWidget owner, int superIndex, boolean flag) {
        this.owner = owner;
        this.superIndex = superIndex;
        // Overrides the false initializer of throwFlag with the caller's value.
        this.throwFlag = flag;
    }
}
