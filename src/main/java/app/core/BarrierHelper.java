/*
 * Computes a barrier position from member widgets held in the inherited widgets array, either
 * directly from their resolved anchor margins or as rows in a Tracker. computeBarrierPosition is
 * the direct path: it succeeds only once every counted member is resolved, then stores the extreme
 * edge plus barrierMargin and sets the resolved flag. addToTracker tries that path first and, on
 * success, pins the barrier's own anchors and clears the flag. Otherwise it adds inequality and
 * equality rows that tie each member's anchor to the barrier anchor. barrierDirection selects the
 * edge and is only acted on for values 0 to 3.
 */
package app.core;

public class BarrierHelper
  extends SlotArray
{
  /**
   * In computeBarrierPosition, 0 reads left anchors (minimum), 1 right (maximum), 2 top (minimum)
   * and 3 bottom (maximum); addToTracker indexes anchors with it and returns after registering
   * nodes for values outside 0..3.
   */
  public int barrierDirection = 0;
  /**
   * When false, members whose isVisible() is false are skipped in every loop of this class.
   */
  public boolean allowsGoneWidgets = true;
  /**
   * Added to the computed extreme in computeBarrierPosition and used as the row constant in
   * addToTracker.
   */
  public int barrierMargin = 0;
  /**
   * Set by computeBarrierPosition, cleared again by addToTracker once it has used the position,
   * and returned by both resolution queries.
   */
  public boolean resolved = false;
  
  /**
   * Returns false without changing state unless the list is non-empty and each counted member is
   * resolved (isResolved for directions 0 and 1, isBarrierResolved for 2 and 3). Example:
   * direction 1 with right margins 40, 75 and 60 and barrierMargin 8 gives 75 + 8 = 83 for both
   * ends of the horizontal dimension. If every member is skipped as invisible, the position is
   * just barrierMargin.
   */
  public boolean computeBarrierPosition()
  {
    Anchor.AnchorType leftType = Anchor.AnchorType.LEFT;
    Anchor.AnchorType topType = Anchor.AnchorType.TOP;
    Anchor.AnchorType rightType = Anchor.AnchorType.RIGHT;
    Anchor.AnchorType bottomType = Anchor.AnchorType.BOTTOM;
    boolean allResolved = true;
    for (int k = 0; k < widgetCount; k++)
    {
      LayoutWidget widget = widgets[k];
      if ((allowsGoneWidgets) || (widget.isVisible()))
      {
        if (((barrierDirection == 0) || (barrierDirection == 1)) && (!widget.isResolved())) {
          allResolved = false;
        } else if (((barrierDirection == 2) || (barrierDirection == 3)) && (!widget.isBarrierResolved())) {
          allResolved = false;
        }
      }
    }
    if ((allResolved) && (widgetCount > 0))
    {
      int position = 0;
      boolean initialized = false;
      for (int k = 0; k < widgetCount; k++)
      {
        LayoutWidget widget = widgets[k];
        if ((allowsGoneWidgets) || (widget.isVisible()))
        {
          // Seeds the running min or max with the first counted member so the comparison does not
          // start from 0.
          if (!initialized)
          {
            if (barrierDirection == 0) {
              position = widget.getAnchor(leftType).getResolvedMargin();
            } else if (barrierDirection == 1) {
              position = widget.getAnchor(rightType).getResolvedMargin();
            } else if (barrierDirection == 2) {
              position = widget.getAnchor(topType).getResolvedMargin();
            } else if (barrierDirection == 3) {
              position = widget.getAnchor(bottomType).getResolvedMargin();
            }
            initialized = true;
          }
          if (barrierDirection == 0) {
            position = Math.min(position, widget.getAnchor(leftType).getResolvedMargin());
          } else if (barrierDirection == 1) {
            position = Math.max(position, widget.getAnchor(rightType).getResolvedMargin());
          } else if (barrierDirection == 2) {
            position = Math.min(position, widget.getAnchor(topType).getResolvedMargin());
          } else if (barrierDirection == 3) {
            position = Math.max(position, widget.getAnchor(bottomType).getResolvedMargin());
          }
        }
      }
      position += barrierMargin;
      // Directions 0 and 1 set the horizontal dimension; any other value, including out-of-range
      // ones, sets the vertical dimension.
      if ((barrierDirection == 0) || (barrierDirection == 1)) {
        setHorizontalDimension(position, position);
      } else {
        setVerticalDimension(position, position);
      }
      resolved = true;
      return true;
    }
    return false;
  }
  
  /**
   * Returns 0 for directions 0 and 1, 1 for directions 2 and 3, and -1 for any other value.
   */
  public int getDirectionSign()
  {
    if ((barrierDirection != 0) && (barrierDirection != 1))
    {
      if ((barrierDirection != 2) && (barrierDirection != 3)) {
        return -1;
      }
      return 1;
    }
    return 0;
  }
  
  /**
   * Both queries report the same flag, so a barrier listed in another barrier counts as resolved
   * under either of that barrier's checks.
   */
  @Override
  public boolean isResolved()
  {
    return resolved;
  }
  
  @Override
  public boolean isBarrierResolved()
  {
    return resolved;
  }
  
  /**
   * Nodes for all four anchors are fetched before any early return, so they are registered even
   * when no rows are added.
   */
  @Override
  public void addToTracker(Tracker tracker, boolean optimize)
  {
    LayoutWidget.DimensionBehaviour matchConstraint = LayoutWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    // Index 1 holds top and index 2 holds right, so barrierAnchor below is left, top, right or
    // bottom for directions 0 to 3.
    anchors[0] = left;
    anchors[2] = right;
    anchors[1] = top;
    anchors[3] = bottom;
    for (int j = 0; j < anchors.length; j++) {
      anchors[j].barrier = tracker.getNode(anchors[j]);
    }
    if ((barrierDirection < 0) || (barrierDirection >= 4)) {
      return;
    }
    Anchor barrierAnchor = anchors[barrierDirection];
    if (!resolved) {
      computeBarrierPosition();
    }
    // When either path resolved the barrier, its own anchors are pinned and no per-member rows are
    // added; clearing the flag makes the next call recompute.
    if (resolved)
    {
      resolved = false;
      if ((barrierDirection == 0) || (barrierDirection == 1))
      {
        tracker.setFixedPosition(left.barrier, startMargin);
        tracker.setFixedPosition(top.barrier, startMargin);
      }
      else if ((barrierDirection == 2) || (barrierDirection == 3))
      {
        tracker.setFixedPosition(right.barrier, endMargin);
        tracker.setFixedPosition(bottom.barrier, endMargin);
      }
      return;
    }
    // A member that is MATCH_CONSTRAINT on the barrier's axis and has both paired anchors targeted
    // lowers the equality strength below.
    boolean hasMatchConstraintWidgets = false;
    for (int k = 0; k < widgetCount; k++)
    {
      LayoutWidget widget = widgets[k];
      if ((allowsGoneWidgets) || (widget.isVisible()))
      {
        if (((barrierDirection == 0) || (barrierDirection == 1)) && (widget.getHorizontalDimensionBehaviour() == matchConstraint) && (widget.left.target != null) && (widget.top.target != null))
        {
          hasMatchConstraintWidgets = true;
          break;
        }
        if (((barrierDirection == 2) || (barrierDirection == 3)) && (widget.getVerticalDimensionBehaviour() == matchConstraint) && (widget.right.target != null) && (widget.bottom.target != null))
        {
          hasMatchConstraintWidgets = true;
          break;
        }
      }
    }
    boolean horizontalConnected = left.isConnectedToBarrier() || top.isConnectedToBarrier();
    boolean verticalConnected = right.isConnectedToBarrier() || bottom.isConnectedToBarrier();
    // Strength 5 applies only when no such member exists and the barrier's matching pair of
    // anchors is connected to a barrier; otherwise it is 4.
    boolean applyFixedEquality = (!hasMatchConstraintWidgets) && (((barrierDirection == 0) && horizontalConnected) || ((barrierDirection == 2) && verticalConnected) || ((barrierDirection == 1) && horizontalConnected) || ((barrierDirection == 3) && verticalConnected));
    int equalityStrength = 5;
    if (!applyFixedEquality) {
      equalityStrength = 4;
    }
    for (int k = 0; k < widgetCount; k++)
    {
      LayoutWidget widget = widgets[k];
      if ((allowsGoneWidgets) || (widget.isVisible()))
      {
        WeightedNode node = tracker.getNode(widget.anchors[barrierDirection]);
        Anchor widgetAnchor = widget.anchors[barrierDirection];
        widgetAnchor.barrier = node;
        int margin = 0;
        // A member anchored to this barrier contributes its own margin. Example: barrierMargin 8
        // and margin 3 give 11 in the greater-than row and the equality, and 5 in the lower-than
        // row.
        if ((widgetAnchor.target != null) && (widgetAnchor.target.owner == this)) {
          margin = widgetAnchor.margin;
        }
        // Directions 1 and 3 add a greater-than row between the barrier node and the member node,
        // 0 and 2 a lower-than row, each with a fresh slack node of strength 0.
        if ((barrierDirection != 0) && (barrierDirection != 2))
        {
          WeightedNode barrierNode = barrierAnchor.barrier;
          ConstraintRow row = tracker.createRow();
          WeightedNode slack = tracker.createSlackNode();
          slack.strength = 0;
          row.setGreaterThan(barrierNode, node, slack, barrierMargin + margin);
          tracker.addConstraint(row);
        }
        else
        {
          WeightedNode barrierNode = barrierAnchor.barrier;
          ConstraintRow row = tracker.createRow();
          WeightedNode slack = tracker.createSlackNode();
          slack.strength = 0;
          row.setLowerThan(barrierNode, node, slack, barrierMargin - margin);
          tracker.addConstraint(row);
        }
        tracker.addEquality(barrierAnchor.barrier, node, barrierMargin + margin, equalityStrength);
      }
    }
    // Ties the barrier's paired anchors together at strength 8 and to the container's anchors at
    // strengths 4 and 0.
    if (barrierDirection == 0)
    {
      tracker.addEquality(top.barrier, left.barrier, 0, 8);
      tracker.addEquality(left.barrier, container.top.barrier, 0, 4);
      tracker.addEquality(left.barrier, container.left.barrier, 0, 0);
    }
    else if (barrierDirection == 1)
    {
      tracker.addEquality(left.barrier, top.barrier, 0, 8);
      tracker.addEquality(left.barrier, container.left.barrier, 0, 4);
      tracker.addEquality(left.barrier, container.top.barrier, 0, 0);
    }
    else if (barrierDirection == 2)
    {
      tracker.addEquality(bottom.barrier, right.barrier, 0, 8);
      tracker.addEquality(right.barrier, container.bottom.barrier, 0, 4);
      tracker.addEquality(right.barrier, container.right.barrier, 0, 0);
    }
    else if (barrierDirection == 3)
    {
      tracker.addEquality(right.barrier, bottom.barrier, 0, 8);
      tracker.addEquality(right.barrier, container.right.barrier, 0, 4);
      tracker.addEquality(right.barrier, container.bottom.barrier, 0, 0);
    }
  }
  
  /**
   * Always true, so a barrier listed as a member of another barrier is never skipped as invisible.
   */
  @Override
  public boolean isVisible()
  {
    return true;
  }
  
  @Override
  public String toString()
  {
    String text = "[Barrier] " + debugName + " {";
    for (int i = 0; i < widgetCount; i++)
    {
      LayoutWidget widget = widgets[i];
      if (i > 0) {
        text = text + ", ";
      }
      text = text + widget.debugName;
    }
    return text + "}";
  }
}
