/*
 * Walks a graph of ResolutionAnchor nodes to bound a position. latestTime carries a minimum and
 * earliestTime a maximum through each anchor's dependents, recursing into anchors of other widgets
 * with their offsets added. A RootNode widget ends the recursion and returns the input unchanged.
 * At a widget's end or start node, the walk also crosses to the opposite node by the widget's
 * resolved size, so constraints on either side count.
 */
package app.core;

import java.util.ArrayList;

public class TimingAnalyzer {
    /**
     * Incremented by every constructor call and never reset here.
     */
    public static int instanceCount;

    public ConstraintWidgetState owner = null;
    public ArrayList<ConstraintWidgetState> children = new ArrayList<>();

    public TimingAnalyzer(ConstraintWidgetState widget, int id) {
        instanceCount++;
        this.owner = widget;

    }


    public final long latestTime(ResolutionAnchor t, long runTime) {

        ConstraintWidgetState widgetState = t.widget;
        if(widgetState instanceof RootNode) {
            return runTime;
        }

        long newTime = runTime;

        int count = t.dependents.size();

        for (int i = 0; i < count; i++) {
            Observer2 observer = t.dependents.get(i);
            if(observer instanceof ResolutionAnchor) {
                ResolutionAnchor anchor = (ResolutionAnchor)observer;
                // Dependents on the same widget are skipped, so the walk does not loop back inside
                // one widget.
                if(anchor.widget != widgetState) {
                    newTime = Math.min(newTime, latestTime(anchor, runTime + anchor.offset));
                }
            }

        }

        // Crossing from end to start subtracts the width. For example, an end at 100 with size 30
        // puts the start at 70, and the start offset is then removed.
        if(t == widgetState.endNode) {
            long width = widgetState.getResolvedSize();
            newTime = Math.min(newTime, latestTime(widgetState.startNode, runTime - width));
            newTime = Math.min(newTime, runTime - width - widgetState.startNode.offset);
        }

        return newTime;
    }


    public final long earliestTime(ResolutionAnchor t, long runTime) {
        ConstraintWidgetState widgetState = t.widget;
        if(widgetState instanceof RootNode) {
            return runTime;
        }

        long newTime = runTime;

        int count = t.dependents.size();

        for (int i = 0; i < count; i++) {
            Observer2 observer = t.dependents.get(i);
            if(observer instanceof ResolutionAnchor) {
                ResolutionAnchor anchor = (ResolutionAnchor)observer;
                if(anchor.widget != widgetState) {
                    newTime = Math.max(newTime, earliestTime(anchor, runTime + anchor.offset));
                }
            }

        }

        // Crossing from start to end adds the width. For example, a start at 10, a width of 40 and
        // an end offset of 5 give 45.
        if(t == widgetState.startNode) {
            long width = widgetState.getResolvedSize();
            newTime = Math.max(newTime, earliestTime(widgetState.endNode, runTime + width));
            newTime = Math.max(newTime, runTime + width - widgetState.endNode.offset);
        }

        return newTime;
    }
}
