/*
 * Computes shadow padding for a card layout: with padding disabled it zeroes all four sides,
 * otherwise it derives equal left/right and top/bottom insets from the layout state's size and the
 * owner's corner-overlap setting.
 */
package app.core;

public class CardDelegateImpl implements CardDelegate {
  @Override
  public void applyBounds(CardCallback j) {
    LayoutHolder l = (LayoutHolder) j;
    if (!l.owner.paddingEnabled) {
      l.setShadowPadding(0, 0, 0, 0);
      return;
    }

    // The size comes from the holder's background cast to LayoutState, so the callback must be a
    // LayoutHolder with such a background or the casts throw ClassCastException.
    float width = getLayoutState(j).width;
    float height = getLayoutState(j).height;

    // Rounded up, so a padding of 2.1 becomes 3, not 2.
    int horizontal = (int) Math.ceil(GeometryUtils.horizontalPadding(width, height, l.owner.preventCornerOverlap));
    int vertical = (int) Math.ceil(GeometryUtils.verticalPadding(width, height, l.owner.preventCornerOverlap));

    l.setShadowPadding(horizontal, vertical, horizontal, vertical);
  }

  public final LayoutState getLayoutState(CardCallback j) {
    return (LayoutState) ((LayoutHolder) j).background;
  }
}
