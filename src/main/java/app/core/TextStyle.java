/*
 * Holds text appearance values read from a style resource and turns them into a Typeface applied
 * to a TextPaint. The constructor reads size, colors, style bits, typeface index, font resource
 * and shadow from AttrIds2.viewAttrs, and letter spacing from AttrIds2.fontAttrs. The typeface and
 * loaded fields are state shared by the loading methods. loadTypefaceSync and getFontAsync set
 * loaded once a font is resolved or abandoned, and ensureTypeface fills typeface from the family
 * name or a built-in family when nothing else did. applyToPaint is the last step, writing the
 * chosen typeface, size and spacing into the paint.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

public class TextStyle {
    public final String fontFamily;


    public float textSize;
    public final ColorStateList textColor;
    public final ColorStateList textColorLink;
    public final int fontResId;
    public final int textStyle;
    public final int typefaceIndex;

    /**
     * Once true, loadTypefaceSync returns the cached typeface instead of loading again.
     */
    public boolean loaded = false;
    public Typeface typeface;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public static final String TAG = StringDecoder.decode("");

    @SuppressLint("RestrictedApi")
    public TextStyle(Context context, int styleResId) {
        TypedArray a =
                context.obtainStyledAttributes(styleResId, AttrIds2.viewAttrs);

        textSize = a.getDimension(0, 0);
        textColor = ColorResolver.resolveColor(context, a, 3);
        ColorResolver.resolveColor(context, a, 4);
        ColorResolver.resolveColor(context, a, 5);

        textStyle = a.getInt(2, 0);
        typefaceIndex = a.getInt(1, 1);

        // Index 12 wins when the style sets it; otherwise 10 is used. Both fontResId and
        // fontFamily are then read from that one chosen attribute.
        int fontResIdFromAttribute =
                a.hasValue(12)
                        ? 12
                        : 10;

        fontResId = a.getResourceId(fontResIdFromAttribute, 0);

        fontFamily = a.getString(fontResIdFromAttribute);

        a.getBoolean(14, false);

        textColorLink = ColorResolver.resolveColor(context, a, 6);

        shadowDx = a.getFloat(7, 0);
        shadowDy = a.getFloat(8, 0);
        shadowRadius = a.getFloat(9, 0);




        a.recycle();

        a = context.obtainStyledAttributes(styleResId, AttrIds2.fontAttrs);
        hasLetterSpacing = a.hasValue(0);
        letterSpacing = a.getFloat(0, 0);
        a.recycle();
    }

    /**
     * Never replaces an existing typeface. With none, it first tries the family name. Failing
     * that, typefaceIndex 1, 2 or 3 picks sans-serif, serif or monospace, any other value picks
     * the default, and the pick is restyled with textStyle. Example: no family, index 3 and BOLD
     * give bold monospace.
     */
    public final void ensureTypeface() {
        if ( typeface == null  && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }

        if ( typeface == null) {
            switch (typefaceIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
            }
            typeface = Typeface.create(typeface, textStyle);
        }

    }

    /**
     * True only when fontResId is nonzero and FontLoader2.findFont returns a typeface. A zero id
     * skips the lookup.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = fontResId != 0 ? FontLoader2.findFont(context, fontResId) : null;
        return typeface != null;
    }
    /**
     * Applies the current typeface to {@code textPaint} and reports the font to
     * {@code fontCallback} once it is available.
     */
    public void getFontAsync(
            Context context, final TextPaint textPaint, FontCallback fontCallback) {
        // When the font resource is already available, it is loaded synchronously and applied, and
        // the method returns before the callback path.
        if (hasFontResource(context)) {
            Typeface typeface = loadTypefaceSync(context);
            applyToPaint(textPaint, typeface);
            return;
        }
        // A fallback typeface is applied first, so the paint can draw before any asynchronous font
        // arrives.
        ensureTypeface();
        this.applyToPaint(textPaint, typeface);
        FontCallbackAdapter fontCallbackAdapter = new FontCallbackAdapter(this, textPaint, fontCallback);
        if (hasFontResource(context)) {
            typeface = loadTypefaceSync(context);
        } else {
            ensureTypeface();
        }

        // Without a font resource there is nothing to fetch, so the current typeface is final and
        // is reported synchronously.
        if ( fontResId == 0) {
            loaded = true;
        }

        if ( loaded) {
            fontCallbackAdapter.onFontLoaded(typeface, true);
            return;
        }

        // A failed request sets loaded, so later synchronous loads return the fallback instead of
        // retrying. The adapter receives a different code for a missing resource than for other
        // errors.
        try {
            FontLoader2.requestFont(
                    context,
                    fontResId,
                    new FontRequestCallback(this, fontCallbackAdapter),
                    null);
        } catch (Resources.NotFoundException e) {
            loaded = true;
            fontCallbackAdapter.onRetrievalFailed(1);
        } catch (Exception e) {
            Log.d(TAG, StringDecoder.decode("") + fontFamily, e);
            loaded = true;
            fontCallbackAdapter.onRetrievalFailed(-3);
        }
    }

    /**
     * Loads the font resource once, skipping the load for a restricted context. Load errors are
     * swallowed and ensureTypeface supplies a fallback. loaded is then set, so repeated calls
     * return the same cached typeface.
     */
    public Typeface loadTypefaceSync(Context context) {
        if (loaded) {
            return typeface;
        }
        if (!context.isRestricted()) {
            try {
                typeface = FontLoader2.loadFont(context, fontResId);

                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException e) {
            } catch (Resources.NotFoundException e) {
            } catch (Exception e) {
                Log.d(TAG, StringDecoder.decode("") + fontFamily, e);
            }
        }
        ensureTypeface();

        loaded = true;
        return typeface;
    }
    public void applyToPaint(TextPaint paint, Typeface typeface) {
        paint.setTypeface(typeface);

        // Only the style bits the typeface lacks are faked. Example: textStyle BOLD_ITALIC (3) on
        // a bold typeface (1) gives 3 & ~1 = 2, so italic is simulated with a -0.25 skew and bold
        // is not faked.
        int fake = textStyle & ~typeface.getStyle();
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);

        paint.setTextSize(textSize);

        // Spacing is set only when the style defines it, so the paint's existing spacing survives
        // otherwise.
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }
}
