/*
 * Builds Typeface objects by reflectively driving android.graphics.FontFamily and
 * Typeface.createFromFamiliesWithDefault. The constructor looks up the class, its constructor and
 * its methods once. If any lookup fails, all of them stay null. Each create path checks
 * hasRequiredMethods and falls back when it is false. Otherwise it follows one order: create a
 * family, add fonts (aborting the family on the first failure), freeze it, then wrap it in a
 * one-element array to make the Typeface. Reflection errors become null or false results instead
 * of exceptions.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypefaceCompatApi26Impl extends TypefaceCompatBaseImpl {
    /**
     * These reflective handles are set once by the constructor. Either all are non-null or all are
     * null.
     */
    public final Class<?> fontFamilyClass;
    public final Constructor<?> fontFamilyConstructor;
    public final Method addFontFromAssetManagerMethod;
    public final Method addFontFromBufferMethod;
    public final Method freezeMethod;
    public final Method abortCreationMethod;
    public final Method createFromFamiliesWithDefaultMethod;

    public TypefaceCompatApi26Impl() {
        Class<?> fontFamilyClass = null;
        Constructor<?> fontFamilyConstructor = null;
        Method addFontFromAssetManagerMethod = null;
        Method addFontFromBufferMethod = null;
        Method freezeMethod = null;
        Method abortCreationMethod = null;
        Method createFromFamiliesWithDefaultMethod = null;
        try {
            // Lookups run in sequence. A failure at any step jumps to the catch, which discards
            // the handles already found.
            fontFamilyClass = Class.forName("android.graphics.FontFamily");
            fontFamilyConstructor = fontFamilyClass.getConstructor();
            addFontFromAssetManagerMethod = getAddFontFromAssetManagerMethod(fontFamilyClass);
            addFontFromBufferMethod = getAddFontFromBufferMethod(fontFamilyClass);
            freezeMethod = fontFamilyClass.getMethod("freeze");
            abortCreationMethod = fontFamilyClass.getMethod("abortCreation");
            createFromFamiliesWithDefaultMethod = getCreateFromFamiliesWithDefaultMethod(fontFamilyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("TypefaceCompatApi26Impl", "Unable to collect necessary methods for class " + e.getClass().getName()
                    , e);
            // Any lookup failure leaves every reflective member unset
            fontFamilyClass = null;
            fontFamilyConstructor = null;
            addFontFromAssetManagerMethod = null;
            addFontFromBufferMethod = null;
            freezeMethod = null;
            abortCreationMethod = null;
            createFromFamiliesWithDefaultMethod = null;
        }
        this.fontFamilyClass = fontFamilyClass;
        this.fontFamilyConstructor = fontFamilyConstructor;
        this.addFontFromAssetManagerMethod = addFontFromAssetManagerMethod;
        this.addFontFromBufferMethod = addFontFromBufferMethod;
        this.freezeMethod = freezeMethod;
        this.abortCreationMethod = abortCreationMethod;
        this.createFromFamiliesWithDefaultMethod = createFromFamiliesWithDefaultMethod;
    }

    /**
     * Creates an empty FontFamily for fonts to be added to. A reflective failure yields null,
     * which every caller treats as a failed build.
     */
    private Object newFamily() {
        try {
            return fontFamilyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Wraps the family in a one-element FontFamily array, as the looked-up signature expects, and
     * passes -1 for both int arguments. The method is invoked on null because it is static.
     */
    public Typeface createTypeface(Object fontFamily) {
        try {
            Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, fontFamily);
            return (Typeface) createFromFamiliesWithDefaultMethod.invoke(null, familyArray, -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }


    /**
     * Returns the boolean from FontFamily.freeze, and false on a reflective error. Callers freeze
     * only after every font is added and before createTypeface.
     */
    public final boolean freeze(Object fontFamily) {
        try {
            return (boolean) freezeMethod.invoke(fontFamily);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    public final boolean hasRequiredMethods() {
        // Checking only this handle is enough because the constructor sets every handle or none. A
        // false result logs the warning on each call.
        if (addFontFromAssetManagerMethod == null) {
            Log.w("TypefaceCompatApi26Impl", "Unable to collect necessary private methods." + " Fallback to legacy implementation.");
        }
        return addFontFromAssetManagerMethod != null;
    }

    /**
     * Adds each FontFileEntry from the TabSet's tabs by asset path, ttcIndex, weight, italic as 1
     * or 0, and axes parsed from its variation settings. The first failed add aborts the family
     * and returns null.
     */
    @Override
    public Typeface createFromFontFamily(Context context, TabSet entry, Resources resources,
                                         int style) {
        if (!this.hasRequiredMethods()) return super.createFromFontFamily(context, entry, resources, style);

        Object familyBuilder = this.newFamily();
        if (familyBuilder == null) return null;

        for (FontFileEntry fontFileInfo : entry.tabs) {
            if (!this.addFontFromAssetManager(context, familyBuilder, fontFileInfo.path, fontFileInfo.ttcIndex,
                    fontFileInfo.weight, fontFileInfo.italic ? 1 : 0,
                    FontVariationAxis.fromFontVariationSettings(fontFileInfo.variationSettings))) {
                this.abortCreation(familyBuilder);
                return null;
            }
        }

        if (!this.freeze(familyBuilder)) return null;
        Typeface typeface = this.createTypeface(familyBuilder);
        if (typeface == null) return null;

        return typeface;
    }

    /**
     * Throws NoSuchMethodException when the eight-parameter signature is absent, which the
     * constructor turns into the all-null state.
     */
    public Method getAddFontFromAssetManagerMethod(Class<?> fontFamily) throws NoSuchMethodException {
        return fontFamily.getMethod("addFontFromAssetManager", AssetManager.class, String.class, int.class,
                boolean.class, int.class, int.class, int.class, FontVariationAxis[].class);
    }

    /**
     * A missing five-parameter signature likewise throws, so the constructor clears every handle.
     */
    public Method getAddFontFromBufferMethod(Class<?> fontFamily) throws NoSuchMethodException {
        return fontFamily.getMethod("addFontFromBuffer", ByteBuffer.class, int.class,
                FontVariationAxis[].class, int.class, int.class);
    }

    /**
     * Passes the asset manager, the file name, 0 and false ahead of ttcIndex, weight, italic and
     * axes, in the order of the looked-up signature. A reflective error gives false.
     */
    public final boolean addFontFromAssetManager(Context context, Object fontFamilyBuilder, String fileName, int ttcIndex
                                            , int texWeight, int italic, FontVariationAxis[] axes) {
        try {
            return (boolean) addFontFromAssetManagerMethod.invoke(fontFamilyBuilder, context.getAssets(),
                    fileName, 0, false, ttcIndex, texWeight, italic, axes);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    /**
     * Discards a family that will not be frozen. Reflective errors are ignored here because every
     * caller returns null right after.
     */
    public final void abortCreation(Object fontFamily) {
        try {
            abortCreationMethod.invoke(fontFamily);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * An empty fonts array returns null at once. Without the reflective methods, it picks one
     * entry with FontLoader3.selectBestMatch for the style and builds the Typeface directly from
     * that entry's file descriptor. In that case the weight comes from heightPx and the italic
     * flag from cropped. Otherwise it maps each uri's file, adds every mapped entry to one family,
     * and applies the style to the result.
     */
    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                       UriEntry[] fonts, int style) {
        if (fonts.length < 1) return null;
        if (!this.hasRequiredMethods()) {
            UriEntry font = FontLoader3.selectBestMatch(fonts, style, new ItemAccessor(this));
            ContentResolver resolver = context.getContentResolver();
            // try-with-resources closes the descriptor on every exit. A null descriptor or an
            // IOException yields null.
            try (ParcelFileDescriptor pfd =
                         resolver.openFileDescriptor(font.uri, "r", cancellationSignal)) {
                if (pfd == null) {
                    return null;
                }
                Typeface typeface = new Typeface.Builder(pfd.getFileDescriptor())
                        .setWeight(font.heightPx)
                        .setItalic(font.cropped)
                        .build();
                return typeface;
            } catch (IOException e) {
                return null;
            }
        }

        // Map each successfully resolved font uri to its file contents, once per uri
        HashMap<Uri, ByteBuffer> buffers = new HashMap<>();
        // Only entries with resultCode 0 are mapped, and a uri listed twice is mapped only once.
        for (UriEntry font : fonts) {
            if (font.resultCode == 0) {
                Uri uri = font.uri;
                if (!buffers.containsKey(uri)) {
                    buffers.put(uri, FontFileUtils.mapFontFile(context, cancellationSignal, uri));
                }
            }
        }
        Map<Uri, ByteBuffer> uriBuffer = Collections.unmodifiableMap(buffers);

        Object fontFamilyBuilder = this.newFamily();
        if (fontFamilyBuilder == null) return null;

        boolean atLeastOneFont = false;
        // Each entry is added separately even when it shares a uri. For entries A and A with code
        // 0 and B with a nonzero code, the A buffer is added twice and B is skipped.
        for (UriEntry font : fonts) {
            ByteBuffer fontBuffer = uriBuffer.get(font.uri);
            // Entries whose uri has no buffer, or a null buffer, are skipped instead of failing
            // the build.
            if (fontBuffer == null) {
                continue;
            }

            boolean result;
            try {
                // Arguments follow the looked-up signature: the buffer, widthPx, no axes,
                // heightPx, and cropped as 1 or 0. A false result aborts the whole family.
                result = (boolean) addFontFromBufferMethod.invoke(fontFamilyBuilder, fontBuffer, font.widthPx,
                        null, font.heightPx, font.cropped ? 1 : 0);
            } catch (IllegalAccessException | InvocationTargetException e) {
                result = false;
            }
            if (!result) {
                this.abortCreation(fontFamilyBuilder);
                return null;
            }
            atLeastOneFont = true;
        }
        // If every entry was skipped, the empty family is aborted instead of frozen.
        if (!atLeastOneFont) {
            this.abortCreation(fontFamilyBuilder);
            return null;
        }

        // Freeze the family and apply the requested style to the resulting typeface.
        if (!this.freeze(fontFamilyBuilder)) return null;
        Typeface typeface = this.createTypeface(fontFamilyBuilder);
        if (typeface == null) return null;

        return Typeface.create(typeface, style);
    }

    /**
     * Builds a one-font family from the path, with no axes. It falls back to the base
     * implementation when the reflective methods are missing.
     */
    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources,
                                                int id, String path, int style) {
        if (!this.hasRequiredMethods()) {
            return super.createFromResourcesFontFile(context, resources, id, path, style);
        }

        Object fontFamilyBuilder = this.newFamily();
        if (fontFamilyBuilder == null) return null;

        if (!this.addFontFromAssetManager(context, fontFamilyBuilder, path, 0 /* ttcIndex */,
                -1 /* weight */, -1 /* italic */, null /* axes */)) {
            this.abortCreation(fontFamilyBuilder);
            return null;
        }

        if (!this.freeze(fontFamilyBuilder)) return null;

        Typeface typeface = this.createTypeface(fontFamilyBuilder);
        if (typeface == null) return null;

        return typeface;
    }

    /**
     * Uses a throwaway one-element FontFamily array only for its class, which is the array
     * parameter type. setAccessible allows invoke to reach the declared method even if it is not
     * public.
     */
    public Method getCreateFromFamiliesWithDefaultMethod(Class<?> fontFamily)
            throws NoSuchMethodException {
        Object array = Array.newInstance(fontFamily, 1);
        Method m = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", array.getClass(),
                int.class, int.class);
        m.setAccessible(true);
        return m;
    }
}
