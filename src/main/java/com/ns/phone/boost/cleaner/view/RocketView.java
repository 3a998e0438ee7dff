/*
 * Shows a circular badge made of a filled accent disc with white diagonal streaks, with a rocket
 * image placed outside the bottom-left corner of the view. The FrameLayout holds two children:
 * RocketBodyView, which paints the disc and one line per Particle using the outer view's paint,
 * size and ratio fields, and the ImageView. onSizeChanged builds a circular clip path that onDraw
 * applies. onMeasure records the size the body view draws with and resizes the image to half of
 * it.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class RocketView extends FrameLayout
{
    /**
     * Streak length as a fraction of view width: a 400 px wide view gives 80 px streaks.
     */
    public float trailRatio = .2F;
    public List<Particle> particles;
    public RocketBodyView bodyView;
    public ImageView rocketImage;
    public float viewWidth;
    public float viewHeight;
    public Paint paint;
    /**
     * Base stroke width as a fraction of view width, multiplied by the particle layer: at 400 px
     * wide, layers 1 to 3 draw 2, 4 and 6 px lines.
     */
    public float strokeRatio = 0.005F;
    public float speedRatio = 0.02F;
    @SuppressWarnings("unused")
    public float jitterRatio = 0.02F;
    public float bodyRatio = 0.1F;
    public float glowRatio = 0.05F;
    public final Path clipPath;
    /**
     * Initial disc color, replaced in the constructor by a color resource.
     */
    public int accentColor = 0XFFF04F4F;

    public RocketView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        float density = this.getResources().getDisplayMetrics().density;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        bodyView = new RocketBodyView(context);
        rocketImage = new ImageView(context);
        rocketImage.setImageResource(R.drawable.o9);

        particles = new ArrayList<>();
        for(int i=0; i<20; i++)
        {
            particles.add(new Particle());
        }
        this.addView(bodyView);
        this.addView(rocketImage);
        // FrameLayout skips onDraw unless this is cleared, and onDraw is where the circular clip
        // is applied.
        this.setWillNotDraw(false);
        clipPath = new Path();

        accentColor = this.getResources().getColor(R.color.cd);
    }

    /**
     * Blends each RGB channel linearly from rgb1 toward rgb2 by ratio: red 200 toward 100 at ratio
     * 0.25 gives 200 - 100 * 0.25 = 175. The result is forced opaque unless ratio is 1 or more,
     * where rgb2 is returned as is, alpha included; the rocketView argument is not read.
     */
    public static int blendColor(RocketView rocketView, int rgb1, int rgb2, double ratio)
    {
        if(ratio >= 1.f) return rgb2;
        int r = (int)((((rgb1 >> 16) & 0xFF) - (((rgb1 >> 16) & 0xFF) - ((rgb2 >> 16) & 0xFF)) * ratio));
        int g = (int)((((rgb1 >> 8) & 0xFF) - (((rgb1 >> 8) & 0xFF) - ((rgb2 >> 8) & 0xFF)) * ratio));
        int b = (int)((((rgb1 >> 0) & 0xFF) - (((rgb1 >> 0) & 0xFF) - ((rgb2 >> 0) & 0xFF)) * ratio));
        return Color.argb(0xFF, r, g, b);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The clip is still set when the children are drawn after onDraw, so the body and image
        // are confined to the circle; before the first size change the path is empty and nothing
        // shows.
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();

        // The image gets half the measured width and height and its top-left corner is moved to
        // (-width/2, height), which puts it wholly below and to the left of the visible area.
        ViewGroup.LayoutParams params = rocketImage.getLayoutParams();
        params.height = (int) (viewHeight / 2);
        params.width = (int) (viewWidth / 2);
        rocketImage.setX(-viewWidth / 2);
        rocketImage.setY(viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clip drawing to the largest circle that fits the view
        clipPath.reset();
        // The radius is half the shorter side: a 300 x 200 view gets a circle of radius 100
        // centred at (150, 100).
        float d = Math.min(w, h) * 1.f/2.f;
        this.clipPath.addCircle(w * 1.f/2.f, h * 1.f/2.f, d, Path.Direction.CCW);
        clipPath.close();
    }


    public class RocketBodyView extends View
    {
        public RocketBodyView(Context context)
        {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas)
        {
            // The paint is shared with the outer view, so the disc color is set and then reset to
            // white before the streaks.
            paint.setColor(accentColor);
            canvas.drawCircle(viewWidth/2, viewHeight/2, viewWidth/2, paint);
            paint.setColor(Color.WHITE);

            float trailLength = viewWidth * trailRatio;
            for(Particle particle : particles)
            {
                // reset only produces layers 1 to 3, so every particle matches one case.
                switch(particle.layer)
                {
                    case 1:
                        paint.setStrokeWidth(viewWidth * strokeRatio);
                        break;
                    case 2:
                        paint.setStrokeWidth(viewWidth * strokeRatio * 2);
                        break;
                    case 3:
                        paint.setStrokeWidth(viewWidth * strokeRatio * 3);
                        break;
                }

                // Coordinates are scaled by twice the size, so x in [0, 1) spans twice the view
                // width; each streak then runs up and to the right from that point by trailLength
                // on both axes.
                float x0 = (float) (particle.x * 2 * viewWidth);
                float y0 = (float) ((particle.y * 2) * viewHeight);
                float x1 = (float) (x0 + trailLength);
                float y1 = (float) (y0 - trailLength);

                canvas.drawLine(x0, y0, x1, y1, paint);
            }
        }
    }

    public class Particle
    {
        public int layer = 1;
        public double x = 0, y = 0;
        public double speed = 0;

        public Particle()
        {
            reset();
        }

        public void reset()
        {
            // Math.random() * 3 + 1 lies in [1, 4), so the cast gives layer 1, 2 or 3.
            layer = (int)(Math.random() * 3 + 1);
            x = Math.random();
            // A negative y places a new particle above the top edge.
            y = -Math.random();
            // Speed lies between 0.5 and 1.5 times speedRatio, that is 0.01 to 0.03 per move with
            // the default ratio.
            speed = (Math.random() + 0.5) * speedRatio;
        }

        public void move()
        {
            // Each move shifts the particle left and down by the same step, opposite to the
            // direction its streak is drawn.
            x -= speed;
            y += speed;
        }
    }

}
