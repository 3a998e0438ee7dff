/*
 * Pairs a TypedArray with its Context so styled attributes can be read through one object. Most
 * getters pass straight through. Drawables and color lists given as resource references are loaded
 * through the app's loaders, and fonts through FontLoader2, each with its own rule for falling
 * back to the TypedArray. The obtain methods build a wrapper from an attribute set.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TypedArrayWrapper {
    public final Context context;
    public final TypedArray typedArray;
    /**
     * Created on the first font lookup and reused by later ones.
     */
    public TypedValue tempValue;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public int getIntValue(int index, int defValue) {
        return this.typedArray.getInt(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return this.typedArray.getDimensionPixelSize(index, defValue);
    }

    public int getIntegerValue(int index, int defValue) {
        return this.typedArray.getInteger(index, defValue);
    }

    public int getLayoutDimension(int index, int defValue) {
        return this.typedArray.getLayoutDimension(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return this.typedArray.getResourceId(index, defValue);
    }

    /**
     * A resource reference is loaded through DrawableLoader, and that result is returned as it is,
     * even when null. Only an inline value or an absent attribute falls back to
     * TypedArray.getDrawable.
     */
    public Drawable getDrawable(int index) {
        if (this.typedArray.hasValue(index)) {
            int resourceId = this.typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableLoader.loadDrawable(this.context, resourceId);
            }
        }

        return this.typedArray.getDrawable(index);
    }

    /**
     * There is no fallback here: an inline value or an absent attribute gives null, and only
     * resource references go through the shared cache.
     */
    public Drawable getCachedDrawable(int index) {
        Drawable result = null;
        Drawable loaded = null;
        if (this.typedArray.hasValue(index)) {
            int resourceId = this.typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableCache cache = DrawableCache.getInstance();
                Context context = this.context;
                // Holds the cache's lock while loading, so other code that locks the same cache
                // waits.
                synchronized(cache) {
                    loaded = cache.loader.getDrawable(context, resourceId, true);
                }

                result = loaded;
            }
        }

        return result;
    }

    public ColorStateList getColorStateList(int index) {
        if (this.typedArray.hasValue(index)) {
            int resourceId = this.typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colors = DrawableLoader.loadColorStateList(this.context, resourceId);
                // Unlike getDrawable, a null result from the loader also falls back to the
                // TypedArray's own color list.
                if (colors != null) {
                    return colors;
                }
            }
        }

        return this.typedArray.getColorStateList(index);
    }

    public int getColorValue(int index, int defValue) {
        return this.typedArray.getColor(index, defValue);
    }

    public boolean getBooleanValue(int index, boolean defValue) {
        return this.typedArray.getBoolean(index, defValue);
    }

    public float getDimensionValue(int index, float defValue) {
        return this.typedArray.getDimension(index, defValue);
    }

    public String getStringValue(int index) {
        return this.typedArray.getString(index);
    }

    public CharSequence getTextValue(int index) {
        return this.typedArray.getText(index);
    }

    /**
     * Needs a font resource reference: id 0 returns null without loading anything, and a
     * restricted context also gives null.
     */
    public Typeface getFont(int index, int style, FontLoader2.ProgressCallback callback) {
        Typeface typeface = null;
        int resourceId = this.typedArray.getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        } else {
            if (this.tempValue == null) {
                this.tempValue = new TypedValue();
            }

            Context context = this.context;
            TypedValue value = this.tempValue;
            ThreadLocal<TypedValue> cachedValue = FontLoader2.TYPED_VALUE;
            if (!context.isRestricted()) {
                typeface = FontLoader2.loadFont(context, resourceId, value, style, callback, null, true, false);
            }

            return typeface;
        }
    }

    public boolean hasValue(int index) {
        return this.typedArray.hasValue(index);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return this.typedArray.getDimensionPixelOffset(index, defValue);
    }

    /**
     * Passes the default style attribute and style resource to obtainStyledAttributes; the shorter
     * overload below passes neither.
     */
    public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs));
    }
}
