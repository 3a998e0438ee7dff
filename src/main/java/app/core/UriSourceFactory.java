/*
 * Stateless factory. createLoaders returns a one-element array holding a DefaultLoader built with
 * 0, and resolve passes itself, the uri and the headers to MediaSelector.selectTracks.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

/**
 * {@code UriSourceFactory} 提供 {@link Loader3} 实例的工厂类。
 */
public final class UriSourceFactory implements LoaderFactory {

  public static final UriSourceFactory INSTANCE = new UriSourceFactory();

  @Override
  public final Loader3[] createLoaders() {
    // A new array and loader are built on each call, so callers do not share them.
    return new Loader3[] {
        new DefaultLoader(0)
    };
  }

  @Override
  public Loader3[] resolve(Uri uri, Map responseHeaders) {
    return MediaSelector.selectTracks(this, uri, responseHeaders);
  }

}
