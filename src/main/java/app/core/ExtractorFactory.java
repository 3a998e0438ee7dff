/*
 * A singleton LoaderFactory. Its plain call always returns a single ContainerExtractor built with
 * 0, and its URI variant delegates to MediaSelector.selectTracks with this factory, the URI and
 * the map.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory implements LoaderFactory {
    public static final ExtractorFactory INSTANCE = new ExtractorFactory();

    @Override
    public final Loader3[] createExtractors() {
        return new Loader3[]{new ContainerExtractor(0)};
    }

    @Override
    public Loader3[] createExtractorsForUri(Uri uri, Map map) {
        return MediaSelector.selectTracks(this, uri, map);
    }
}
