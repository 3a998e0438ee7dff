/*
 * Tells each accepted object, cast to Player.Listener, whether the captured player snapshot is
 * playing.
 */
package app.core;

public final class PlayingListener implements Binding.Consumer {
    public final PlayerSnapshot player;

    public PlayingListener(PlayerSnapshot player) {
        this.player = player;
    }

    @Override
    public final void accept(Object listener) {
        ((Player.Listener) listener).onIsPlayingChanged(PlayerImpl.isPlaying(player));
    }
}
