/*
 * Holds a progress spec and a host, and declares the drawing steps subclasses provide. drawFrame
 * assumes the spec is a CircularProgressSpec and this drawer a CircularDrawer, and prepares the
 * canvas and sweep fields before segments are drawn.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Objects;

/**
 * Draws progress indicators within a canvas according to their corresponding Spec object.
 *
 * @param <S> The ProgressSpec implementation that correspond to the ProgressDrawer implementation.
 */
public abstract class ProgressDrawer<S extends ProgressSpec> {

  public DrawerHost host;

  public S spec;

  public ProgressDrawer(S spec) {
    this.spec = spec;
  }

  public abstract void drawBackground(Canvas canvas, Paint paint);

  public abstract void drawSegment(Canvas canvas, Paint paint, float offset, float length, int i);

  public abstract int getSegmentCount();

  public abstract int getSegmentSize();

  public void drawFrame(Canvas canvas, float sizeProgressFraction) {
    Objects.requireNonNull((CircularProgressSpec) spec);
    CircularDrawer drawer = (CircularDrawer) this;

    // Moves the origin to the indicator's centre, half its size plus the track thickness in from
    // the corner, then rotates so angle zero points up.
    float translate = (drawer.spec.indicatorSize / 2.0f) + ((float) drawer.spec.trackThickness);
    canvas.translate(translate, translate);
    canvas.rotate(-90.0f);
    float f = -translate;
    canvas.clipRect(f, f, translate, translate);

    // An indicatorDirection of 0 draws clockwise (1); any other value draws the other way (-1).
    drawer.direction = (drawer.spec.indicatorDirection == 0) ? 1 : -1;
    drawer.sweepLength = sizeProgressFraction * drawer.spec.segmentSize;
    drawer.totalSweep = sizeProgressFraction * drawer.spec.segmentCount;

    // The offset centres the segment within the indicator. With size 40, segment 20 and fraction
    // 0.5 it starts at 10, then shifts by (0.5*20)/2 = 5 to 15 or 5, depending on the
    // reversed/mirrored host and the start and end modes.
    drawer.offset = (drawer.spec.indicatorSize - drawer.spec.segmentSize) / 2.0f;
    if ((drawer.host.isReversed() && drawer.spec.startMode == 2)
        || (drawer.host.isMirrored() && drawer.spec.endMode == 1)) {
      drawer.offset += (((1.0f - sizeProgressFraction) * drawer.spec.segmentSize) / 2.0f);
    } else if ((drawer.host.isReversed() && drawer.spec.startMode == 1)
        || (drawer.host.isMirrored() && drawer.spec.endMode == 2)) {
      drawer.offset -= (((1.0f - sizeProgressFraction) * drawer.spec.segmentSize) / 2.0f);
    }
  }
}
