/*
 * Sends the held metadata holder's mediaMetadata to each Player.Listener passed to accept.
 */
package app.core;

public final class MediaMetadataForwarder implements Binding.Consumer {

  public final MediaMetadataHolder metadata;

  public MediaMetadataForwarder(MediaMetadataHolder metadata) {
    this.metadata = metadata;
  }

  @Override
  public final void accept(Object listener) {
    ((Player.Listener) listener).onMediaMetadataChanged(metadata.mediaMetadata);
  }
}
