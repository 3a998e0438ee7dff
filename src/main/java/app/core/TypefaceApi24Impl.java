/*
 * Builds Typeface objects by reflection on the platform's FontFamily class. The static block looks
 * up the class, its no-arg constructor, addFontWeightStyle and
 * Typeface.createFromFamiliesWithDefault. Both create methods make one family, add each font
 * buffer to it through addFont, and then turn it into a typeface with createFromFamilies. If any
 * buffer or addFont call fails, the method returns null. Resource fonts are copied to a temp file
 * and memory-mapped, while provider fonts are read from their URI once for each distinct URI.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * Creates typefaces through the hidden FontFamily API.
 */
public class TypefaceApi24Impl extends FontLoader3 {
    private static final String UTIL_CLASS = "android.graphics.FontFamily";

    public static final Class<?> familyClass;
    public static final Constructor<?> newFamilyCtor;
    public static final Method addFontMethod;
    public static final Method createFromFamiliesMethod;

    static {
        Method addFontMethod_tmp = null;
        Method createFromFamiliesMethod_tmp = null;
        Class<?> familyClass_tmp = null;
        Constructor<?> newFamilyCtor_tmp = null;

        try {
            familyClass_tmp = Class.forName(UTIL_CLASS);
            newFamilyCtor_tmp = familyClass_tmp.getConstructor();

            addFontMethod_tmp = familyClass_tmp.getMethod("addFontWeightStyle", new Class[] { ByteBuffer.class, int.class, List.class, int.class, boolean.class });
            createFromFamiliesMethod_tmp = Typeface.class.getMethod("createFromFamiliesWithDefault", Array.newInstance(familyClass_tmp, 1).getClass());
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("TypefaceCompatApi24Impl", e.getClass().getName(), e);
            // All four are cleared together, so a found class with a missing method leaves every
            // lookup null rather than half set.
            familyClass_tmp = null;
            newFamilyCtor_tmp = null;
            addFontMethod_tmp = null;
            createFromFamiliesMethod_tmp = null;
        }

        // Final statics are assigned once here, after the try, because Java forbids assigning a
        // blank final in both the try and the catch.
        newFamilyCtor = newFamilyCtor_tmp;
        familyClass = familyClass_tmp;
        addFontMethod = addFontMethod_tmp;
        createFromFamiliesMethod = createFromFamiliesMethod_tmp;
    }


    public static boolean addFont(Object family, ByteBuffer buffer, int ttcIndex, int weight, boolean italic) {
        try {
            // Passes null for the List argument; returns false if the call throws, since those
            // exceptions are swallowed.
            return (boolean)(Boolean)addFontMethod.invoke(family, new Object[] { buffer, ttcIndex, null, weight, italic });
        } catch (IllegalAccessException | InvocationTargetException e) {
        }

        return false;

    }

    public static Typeface createFromFamilies(Object family) {
        try {
            // The target method takes an array of the FontFamily class, so the family is wrapped
            // in a one-element array of that type.
            Object array = Array.newInstance(familyClass, 1);
            Array.set(array, 0, family);

            // The method is static, so the receiver is null; a failed call yields null.
            return (Typeface)createFromFamiliesMethod.invoke(null, new Object[] { array });

        } catch (IllegalAccessException | InvocationTargetException e2) {
        }

        return null;
    }


    @Override
    public Typeface createFromFontInfo(Context context, TabSet fonts, Resources resources, int style) {
        // Create the FontFamily firstly
        Object family = null;

        try {
            family = newFamilyCtor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) { }

        if (family == null) {
            return null;
        }

        for (FontFileEntry entry : fonts.tabs) {
            int resourceId = entry.resourceId;
            ByteBuffer buffer;
            // A new temp file is made for each entry and deleted in the finally block, whether or
            // not the copy succeeds.
            File tmpFile = DrawableUtils.getTempFile(context);

            if (tmpFile == null) {
                buffer = null;
            } else {
                try {
                    if (! DrawableUtils.copyResourceTo(tmpFile, resources, resourceId)) {
                        buffer = null;
                    } else {
                        try (FileInputStream input = new FileInputStream(tmpFile)) {
                            FileChannel channel = input.getChannel();
                            long length = channel.size();
                            // A mapped buffer stays valid after its channel is closed, so it
                            // outlives the try-with-resources block.
                            buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, length);
                        } catch (IOException e) {
                            buffer = null;
                        }
                    }
                } finally {
                    tmpFile.delete();
                }
            }

            // One unreadable font aborts the whole family rather than skipping that entry.
            if (buffer == null) {
                return null;
            }

            // Add the font file to FontFamily
            if (! addFont(family, buffer, entry.ttcIndex, entry.weight, entry.italic)) {
                return null;
            }
        }

        return createFromFamilies(family);
    }

    @Override
    public Typeface createFromProvider(Context context, CancellationSignal cancellationSignal, UriEntry[] fonts, int style) {
        Object family = null;

        try {
            family = newFamilyCtor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) { }

        if (family == null) {
            return null;
        }

        // Caches buffers by URI so that entries sharing a URI read it only once.
        SimpleMap<Uri, ByteBuffer> buffers = new SimpleMap<>();

        for (UriEntry entry : fonts) {
            Uri uri = entry.uri;
            ByteBuffer buffer = buffers.get(uri);

            if (buffer == null) {
                buffer = DrawableUtils.readFromUri(context, cancellationSignal, uri);
                buffers.put(uri, buffer);
            }

            if (buffer == null) {
                return null;
            }
            // Add the font file to FontFamily
            if (! addFont(family, buffer, entry.widthPx, entry.heightPx, entry.cropped)) {
                return null;
            }
        }

        Typeface typeface = createFromFamilies(family);
        if (typeface == null)
            return null;

        // Applies the requested style to the built typeface; a null build result returns null
        // before this.
        return Typeface.create(typeface, style);
    }



}
