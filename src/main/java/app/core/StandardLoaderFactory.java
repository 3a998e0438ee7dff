/*
 * Builds the ordered array of Loader3 extractors to try on a stream, adding one or more per
 * integer type id. Types hinted by the headers and by the URI, both found through aw, go first,
 * followed by every other type in EXTRACTOR_ORDER, so no type is added twice. The static block
 * looks up an optional FLAC extension by reflection once, at class load. Type 4 uses that
 * extension when it is present and falls back to zq otherwise. Both creation methods are
 * synchronized.
 */
package app.core;

import android.net.Uri;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Cq;
import app.core.Gq;
import app.core.Gr;
import app.core.Ir;
import app.core.Kr;
import app.core.Pq;
import app.core.aw;
import app.core.cs;
import app.core.hr;
import app.core.is;
import app.core.jr;
import app.core.ms;
import app.core.ur;
import app.core.vq;
import app.core.zq;

public final class StandardLoaderFactory implements LoaderFactory {
    /**
     * Fallback trial order of type ids; 13 is absent, and addExtractor adds nothing for it anyway.
     */
    public static final int[] EXTRACTOR_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 14};
    public static final Constructor<? extends Loader3> flacExtractorConstructor;

    static {
        Constructor<? extends Loader3> constructor;
        try {
            // The extension is used only when its library class exists and its isAvailable call
            // returns true.
            if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                constructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Loader3.class).getConstructor(new Class[]{Integer.TYPE});
            } else {
                constructor = null;
            }
        } catch (ClassNotFoundException unused) {
            // A missing class only means the extension is absent; any other reflection failure
            // aborts class initialization.
            constructor = null;
        } catch (Exception e) {
            throw new RuntimeException("Error instantiating FLAC extension", e);
        }
        flacExtractorConstructor = constructor;
    }

    @Override // app.core.LoaderFactory
    public synchronized Loader3[] createExtractors() {
        return createExtractors(Uri.EMPTY, new HashMap());
    }

    public final void addExtractor(int i, List<Loader3> list) {
        switch (i) {
            case 0:
                list.add(new Gr());
                return;
            case 1:
                list.add(new Ir());
                return;
            case 2:
                list.add(new Kr(0));
                return;
            case 3:
                list.add(new vq(0));
                return;
            case 4:
                Constructor<? extends Loader3> constructor = flacExtractorConstructor;
                if (constructor != null) {
                    try {
                        // The extension constructor takes a single int, passed as 0 just like the
                        // built-in fallback.
                        list.add(constructor.newInstance(0));
                        return;
                    } catch (Exception e) {
                        throw new IllegalStateException("Unexpected error creating FLAC extractor", e);
                    }
                } else {
                    list.add(new zq(0));
                    return;
                }
            case 5:
                list.add(new Cq());
                return;
            case 6:
                list.add(new Pq(0));
                return;
            case 7:
                list.add(new DefaultLoader(0));
                return;
            case 8:
                // Type 8 is the only case that adds two loaders.
                list.add(new hr(0, null, null, Collections.emptyList(), null));
                list.add(new jr(0));
                return;
            case 9:
                list.add(new ur());
                return;
            case 10:
                list.add(new cs());
                return;
            case 11:
                list.add(new is(1, 0, 112800));
                return;
            case 12:
                list.add(new ms());
                return;
            case 13:
            default:
                return;
            case 14:
                list.add(new Gq());
                return;
        }
    }

    @Override // app.core.LoaderFactory
    public synchronized Loader3[] createExtractors(Uri uri, Map<String, List<String>> map) {
        ArrayList arrayList;
        // Starts with room for the 14 ordered types; the list still grows when type 8 adds two
        // loaders.
        arrayList = new ArrayList(14);
        int typeFromHeaders = aw.const_(map);
        // A result of -1 means the headers gave no hint.
        if (typeFromHeaders != -1) {
            addExtractor(typeFromHeaders, arrayList);
        }
        int typeFromUri = aw.final_(uri);
        // Example: if the headers and the URI both give 4, type 4 is added once and the loop below
        // skips it.
        if (!(typeFromUri == -1 || typeFromUri == typeFromHeaders)) {
            addExtractor(typeFromUri, arrayList);
        }
        // Example: a header hint of 12 and no URI hint put 12 first, then 5, 4, 8, 3 and the rest;
        // no entry equals -1, so a missing hint skips nothing.
        for (int i2 : EXTRACTOR_ORDER) {
            if (!(i2 == typeFromHeaders || i2 == typeFromUri)) {
                addExtractor(i2, arrayList);
            }
        }
        return (Loader3[]) arrayList.toArray(new Loader3[arrayList.size()]);
    }
}
