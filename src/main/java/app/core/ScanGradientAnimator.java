/*
 * Animates a scan line on a ScanCommonView. On each frame it moves the line down by the animated
 * fraction and rebuilds a vertical gradient and a rectangle from the line to the bottom edge. It
 * writes lineY, shader and rect straight into the view's fields, then queues a redraw.
 */
package app.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.ns.phone.boost.cleaner.view.ScanCommonView;

public class ScanGradientAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ScanCommonView view;

    public ScanGradientAnimator(ScanCommonView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce float values. For example, 0.25 on an
        // 800-pixel-high view puts the line at 200.
        float fraction = (float) animation.getAnimatedValue();
        view.lineY = view.viewHeight * fraction;
        view.shader = new LinearGradient(view.viewWidth / 2.0f, view.lineY, view.viewWidth / 2.0f, view.viewHeight,
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Shader.TileMode.CLAMP
        );
        // The rectangle spans the full width, from the line down to the bottom, matching the
        // gradient's vertical extent.
        view.rect.set(0, (int) view.lineY, view.viewWidth, view.viewHeight);
        // Cancels the animation once the hosting activity is finishing, so frames stop updating a
        // view that is going away.
        if ((view.getContext() instanceof Activity) && ((Activity) view.getContext()).isFinishing()) {
            animation.cancel();
        }
        // postInvalidate queues the redraw and can be called from any thread.
        view.postInvalidate();
    }
}
