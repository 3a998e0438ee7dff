/*
 * Immutable record pairing a Uri with width and height in pixels, a cropped flag and a rotation; a
 * null uri makes the constructor throw NullPointerException.
 */
package app.core;

import android.net.Uri;

import java.util.Objects;

public class UriEntry {
    public final Uri uri;
    public final int widthPx;
    public final int heightPx;
    public final boolean cropped;
    public final int rotation;

    @Deprecated
    public UriEntry(Uri uri, int widthPx, int heightPx, boolean cropped, int rotation) {
        Objects.requireNonNull(uri);
        this.uri = uri;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.cropped = cropped;
        this.rotation = rotation;
    }
}
