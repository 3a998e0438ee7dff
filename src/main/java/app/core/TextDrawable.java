/*
 * Draws one text string in the typeface from AppHelper.typeface and sizes its bounds to that text.
 * Text, color list, size and mirroring live in a TextState that getConstantState returns;
 * newDrawable builds new drawables that hold that same state object. inflate reads an XML resource
 * whose root tag must match a decoded name and fills the state through inflateAttributes.
 * updateState then syncs the paint with the state, recomputes the bounds and invalidates. draw
 * flips the canvas horizontally when mirroring is on and a reflectively read layout direction is
 * right-to-left.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import java.io.IOException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TextDrawable extends Drawable {
    public boolean needsBoundsUpdate;
    public final TextPaint paint = new TextPaint();
    public final Rect textBounds = new Rect();
    /**
     * Because drawables made through newDrawable hold this same object, setTextSize or
     * setTextColor on one of them changes the state they all share.
     */
    public final TextState state;

    /**
     * Used by newDrawable; unlike the public constructor it runs updateState at once, so the
     * shared state sets color, size and bounds immediately. Both constructors throw
     * IllegalStateException while AppHelper.typeface is null.
     */
    private TextDrawable(TextDrawable.TextState state) {
        this.state = state;
        if(AppHelper.typeface != null){
            paint.setTypeface(AppHelper.typeface);
        }else throw new IllegalStateException();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);

        this.updateState(true, true);
    }

    public TextDrawable() {
        this.state = new TextDrawable.TextState();
        if(AppHelper.typeface != null){
            paint.setTypeface(AppHelper.typeface);
        }else throw new IllegalStateException();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return this.state;
    }

    public void inflateAttributes(Context context, AttributeSet attrs) throws XmlPullParserException, IOException {
        // Indices into AttrIds2.shapeAttrs: 2 is text, 3 color, 4 size with a default of 9, 0
        // mirrored and 1 stateful. A missing text becomes an empty string and a missing color
        // becomes transparent.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds2.shapeAttrs);

        try {
            this.state.text = a.getString(2);
            if (this.state.text == null) {
                this.state.text = "";
            }
            this.state.textColor = a.getColorStateList(3);
            if (this.state.textColor == null) {
                this.state.textColor = ColorStateList.valueOf(Color.TRANSPARENT);
            }
            this.state.textSize = a.getDimension(4, 9.0f);
            this.state.mirrored = a.getBoolean(0, false);
            this.state.stateful = a.getBoolean(1, false);
            this.updateState(true, true);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    public final void updateState(boolean boundsChanged, boolean forceInvalidate) {
        boolean paintColorChanged = this.updateTextColor(this.getState());

        boolean paintSizeChanged = false;
        if (0 != Float.compare(this.paint.getTextSize(), this.state.textSize)) {
            paintSizeChanged = true;
            this.paint.setTextSize(this.state.textSize);
        }

        if (paintSizeChanged || boundsChanged) {
            // Cleared before setBounds, which calls onBoundsChange only when the bounds actually
            // differ, so the invalidate check below sees true only for a real change.
            this.needsBoundsUpdate = false;

            // get text bounds
            this.paint.getTextBounds(this.state.text, 0, this.state.text.length(), this.textBounds);

            // make sure there's enough space for all the text
            int minW = (int)this.state.textSize;
            // Pads the measured box so each side is at least textSize pixels, splitting the
            // padding with any odd pixel going right or down. With size 20 and text bounds of
            // 12x15, left moves by 4 and right by 4, top by 2 and bottom by 3, giving a 20x20 box.
            int deltaX = minW - this.textBounds.width();
            if (deltaX > 0) {
                int deltaL = deltaX / 2;
                this.textBounds.left -= deltaL;
                this.textBounds.right += deltaX - deltaL;
            }

            int minH = minW;
            int deltaY = minH - this.textBounds.height();
            if (deltaY > 0) {
                int deltaT = deltaY / 2;
                this.textBounds.top -= deltaT;
                this.textBounds.bottom += deltaY - deltaT;
            }

            this.setBounds(this.textBounds);
        }

        // Redraw happens when the color changed, the caller forces it, or setBounds changed the
        // bounds.
        if (paintColorChanged || forceInvalidate || this.needsBoundsUpdate) {
            this.invalidateSelf();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Only marks the change; updateState uses the flag to decide whether to invalidate.
        this.needsBoundsUpdate = true;
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Returns whether the paint color changed, which tells the framework if a redraw is
        // needed.
        return this.updateTextColor(state);
    }

    public final boolean updateTextColor(int[] state) {
        int color = this.paint.getColor();
        // States that the color list does not cover fall back to its default color; true is
        // returned only when the paint color really changes.
        int newColor = this.state.textColor.getColorForState(state, this.state.textColor.getDefaultColor());
        if (color != newColor) {
            this.paint.setColor(newColor);
            return true;
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
        this.invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the padded text box, so it is zero until updateState has measured
        // the text.
        return this.textBounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.textBounds.height();
    }

    public void setTextSize(float textSize) {
        this.state.textSize = textSize;
        // With false, false the bounds are recomputed only if the new size differs from the paint
        // size, and a redraw follows only then.
        this.updateState(false, false);
    }

    public void setTextColor(int textColor) {
        this.state.textColor = ColorStateList.valueOf(textColor);
        // Invalidates only if the new color list yields a different paint color for the current
        // state.
        this.updateState(false, false);
    }

    @Override
    public boolean isAutoMirrored() {
        return this.state.mirrored;
    }

    @Override
    public boolean isStateful() {
        // Reports stateful only when the color list varies by state.
        return this.state.textColor.isStateful();
    }

    @Override
    public void draw(Canvas canvas) {
        boolean isRtl = false;
        if (this.state.mirrored) {
            // The direction stays 0 when the method is absent, the call throws, or it returns
            // something other than an Integer.
            int layoutDirection = 0;
            Method method = RtlMethodHolder.method;
            if (method != null) {
                try {
                    Object re = method.invoke(this);
                    if (re instanceof Integer)
                        layoutDirection = (Integer) re;
                } catch (Throwable ignored) {}
            }
            // 1 is the right-to-left layout direction
            isRtl = layoutDirection == 1;
        }

        if (isRtl) {
            canvas.save();
            // Translating by the box width and then scaling x by -1 maps each x to width minus x,
            // mirroring the text inside its own box.
            canvas.translate(this.textBounds.right - this.textBounds.left, 0);
            canvas.scale(-1, 1);
        }

        // Drawing at minus left and minus top moves the box's top-left corner to the canvas
        // origin; top is negative for glyphs above the baseline, so the baseline lands at minus
        // top.
        canvas.drawText(this.state.text, -this.textBounds.left, -this.textBounds.top, this.paint);

        if (isRtl) {
            canvas.restore();
        }
    }

    public static class TextState extends ConstantState {
        public String text;
        public ColorStateList textColor;
        public float textSize;
        public boolean mirrored;
        public boolean stateful;

       @Override
        public Drawable newDrawable() {
            return new TextDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            // No configuration change alters this state, so 0 is reported.
            return 0;
        }

        public TextState() {
            this.text = "";
        }
    }
    /**
     * Moves the parser to the first start tag, turning an early end of document or any parse or IO
     * error into an InflateException. A root name that does not match the decoded name throws with
     * that name. Errors from inflateAttributes are only printed, and the partly filled drawable is
     * still returned.
     */
    public static TextDrawable inflate(Context context, int drawableId) {
        AttributeSet attrs;
        String name;
        int type;

        final Resources res = context.getResources();
        final XmlResourceParser parser = res.getXml(drawableId);
        if(parser == null)
            throw new InflateException();

        try{
            do {
                type = parser.next();
                if(type == XmlPullParser.END_DOCUMENT)
                    throw new InflateException();
                name = parser.getName();
            }while (type != XmlPullParser.START_TAG);
        }catch (XmlPullParserException e) {
            throw new InflateException(e);
        }catch (IOException e){
            throw new InflateException(e);
        }

        if(StringDecoder.decode("").equals(name)){
            TextDrawable drawable = new TextDrawable();
            try{
                attrs = Xml.asAttributeSet(parser);
                drawable.inflateAttributes(context, attrs);
            }catch (XmlPullParserException e){
                e.printStackTrace();
            }catch (IOException e){
                e.printStackTrace();
            }
            return drawable;
        }else throw new InflateException(name);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static class RtlMethodHolder{
        public static Method method;
        static{
            try {
                method = Drawable.class.getDeclaredMethod(StringDecoder.decode(""));
            } catch (Throwable e){
                // method stays null; draw() then treats the layout as left-to-right
            }
        }
    }
}
