/*
 * A shared, stateless extractor factory whose default list holds a single DefaultExtractor. The
 * URI-aware call passes this factory to the shared default logic.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactory implements LoaderFactory {
    public static final ExtractorsFactory INSTANCE = new ExtractorsFactory();

    @Override // app.core.LoaderFactory
    public final Loader3[] createExtractors() {
        return new Loader3[]{new DefaultExtractor()};
    }

    @Override // app.core.LoaderFactory
    public Loader3[] createExtractorsForUri(Uri uri, Map map) {
        Loader3[] extractors;
        extractors = LoaderFactoryDefaults.createExtractorsForUri(this, uri, map);
        return extractors;
    }
}
