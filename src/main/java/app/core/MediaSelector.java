/*
 * Returns whatever array of loaders the factory's createLoaders call produces.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public final class MediaSelector {
    public static Loader3[] selectTracks(
            LoaderFactory rendererFactory, Uri selectedTrackInfo, Map trackSelectionsByType) {
        return rendererFactory.createLoaders();
    }
}
