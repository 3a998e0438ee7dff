/*
 * Passes the error from a captured playback state to each consumed player listener through
 * onPlayerError. The error field is read at delivery time.
 */
package app.core;

public final class PlayerErrorDispatcher implements Binding.Consumer {
    public final PlaybackState playerState;

    public PlayerErrorDispatcher(PlaybackState playbackState) {
        this.playerState = playbackState;
    }

    @Override
    public final void consume(Object obj) {
        PlaybackState playbackState = this.playerState;
        ((Player.Listener) obj).onPlayerError(playbackState.error);
    }
}
