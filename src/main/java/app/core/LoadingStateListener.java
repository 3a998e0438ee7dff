/*
 * Consumer that pushes a stored playback snapshot's loading flag to a media player listener.
 */
package app.core;

public final class LoadingStateListener implements Binding.Consumer {

    public final void accept(Object paramObject) {
        PlaybackSnapshot playbackSnapshot = this.playbackSnapshot;
        MediaPlayerApi.Listener rendererConsumer = (MediaPlayerApi.Listener)paramObject;
        // Both loading callbacks get the same flag, so a listener that implements either one sees
        // the change.
        rendererConsumer.onLoadingChanged(playbackSnapshot.isLoading);
        rendererConsumer.onIsLoadingChanged(playbackSnapshot.isLoading);
    }

    public LoadingStateListener(PlaybackSnapshot playbackSnapshot) {
        this.playbackSnapshot = playbackSnapshot;
    }

    public final PlaybackSnapshot playbackSnapshot;
}
