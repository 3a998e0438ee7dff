/*
 * Inflates a layout and gives its image a RingDrawable whose four-stop gradient runs from a faint
 * base color to a highlight color and back. The constructor fills a RingStyle field by field, then
 * hands it to the drawable both through its state and through setStyle.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ns.booster.full.cleaner.R;

public class ProgressRingView extends FrameLayout {
  public ProgressRingView(Context context) {
    super(context, null, 0);
    setClickable(true);
    inflate(context, R.layout.g7, this);
    final var image = (ImageView) findViewById(R.id.bo);
    final var shimmerColor = getResources().getColor(R.color.i9);
    final var colorHighlight = getResources().getColor(R.color.i_);
    var shimmer = new RingStyle();
    shimmer.antiAlias = false;
    shimmer.duration = 1000L;
    shimmer.offset = 0.0f;
    shimmer.ratio = 1.0f;
    shimmer.selectedIndex = ((int) (Math.min(1.0f, Math.max(0.0f, 0.8f)) * 255) << 24) | (shimmer.selectedIndex & ~0xFF000000);
    shimmer.selectedIndex = colorHighlight;
    // base color: RGB of the resource color with 20% alpha
    shimmer.backgroundColor = (shimmerColor & ~0xFF000000) |
      ((int) (Math.min(1.0f, Math.max(0.0f, 0.2f)) * 255) << 24);
    shimmer.animated = false;
    shimmer.size = 0.0f;
    shimmer.enabled = true;
    // Stops run base, highlight, highlight, base, so the highlight sits in the middle of the band.
    shimmer.colors[0] = shimmer.backgroundColor;
    shimmer.colors[1] = shimmer.selectedIndex;
    shimmer.colors[2] = shimmer.selectedIndex;
    shimmer.colors[3] = shimmer.backgroundColor;
    // With offset 0 and ratio 1 the stops come out as 0, 0.4995, 0.5005 and 1; the clamps keep
    // each within 0 to 1, and the 0.001 gap keeps the two middle stops apart.
    shimmer.radii[0] = Math.max((1 - shimmer.offset - shimmer.ratio) / 2, 0);
    shimmer.radii[1] = Math.max((1 - shimmer.offset - 0.001f) / 2, 0);
    shimmer.radii[2] = Math.min((1 + shimmer.offset + 0.001f) / 2, 1);
    shimmer.radii[3] = Math.min((1 + shimmer.offset + shimmer.ratio) / 2, 1);
    final var shimmerDrawable = new RingDrawable();
    shimmerDrawable.state.style = shimmer;
    shimmerDrawable.setStyle(shimmer);
    image.setImageDrawable(shimmerDrawable);
  }
}
