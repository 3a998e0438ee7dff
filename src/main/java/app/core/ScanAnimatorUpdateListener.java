/*
 * Drives a scanning-line effect on each animation frame. The animated fraction sets the line's y
 * position. From that position the gradient, the rectangle below the line and the rectangle above
 * it are rebuilt on the view, and then a redraw is posted.
 */
package app.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.ns.phone.boost.cleaner.view.ScanBitmapView;

public class ScanAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final ScanBitmapView view;

  public ScanAnimatorUpdateListener(ScanBitmapView scanBitmapView) {
    this.view = scanBitmapView;
  }

  public final void onAnimationUpdate(ValueAnimator animation) {
    float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
    ScanBitmapView scanBitmapView = this.view;
    // The animated value is used as a fraction of the view height; 0.5 on a 400 px tall view puts
    // the line at 200.
    scanBitmapView.lineY = ((float) scanBitmapView.viewHeight) * animatedValue;
    ScanBitmapView scanBitmapView2 = this.view;
    scanBitmapView2.shader = new LinearGradient((float) (scanBitmapView2.viewWidth / 2), this.view.lineY, (float) (this.view.viewWidth / 2), (float) this.view.viewHeight, Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Shader.TileMode.CLAMP);
    ScanBitmapView scanBitmapView3 = this.view;
    scanBitmapView3.scanRect.set(0, (int) scanBitmapView3.lineY, this.view.viewWidth, this.view.viewHeight);
    ScanBitmapView scanBitmapView4 = this.view;
    scanBitmapView4.spareRect.set(0, 0, scanBitmapView4.viewWidth, (int) this.view.lineY);
    ScanBitmapView scanBitmapView5 = this.view;
    if (scanBitmapView5.finished) {
      // Once finished, alpha falls three times as fast as the fraction grows and is clamped at 0;
      // e.g. fraction 0.2 gives (1 - 0.6) * 255 = 102, and from a fraction of one third on it is
      // 0.
      scanBitmapView5.alpha = (int) ((1.0f - (animatedValue * 3.0f)) * 255.0f);
      ScanBitmapView scanBitmapView6 = this.view;
      if (scanBitmapView6.alpha < 0) {
        scanBitmapView6.alpha = 0;
      }
    }
    // The animator is cancelled once the hosting activity is finishing, so frames stop updating a
    // view that is going away.
    if ((this.view.getContext() instanceof Activity) && ((Activity) this.view.getContext()).isFinishing()) {
      this.view.animator.cancel();
    }
    this.view.postInvalidate();
  }
}
