/*
 * Callback that tells one Player.Listener about the player's available commands.
 */
package app.core;

public final class AvailableCommandsListener implements Binding.Consumer {
    public final PlayerImpl player;

    @Override
    public final void invoke(Object obj) {
        // availableCommands is read when invoke runs, so the listener gets the value current at
        // dispatch time.
        PlayerImpl player = this.player;
        ((Player.Listener) obj).onAvailableCommandsChanged(player.availableCommands);
    }

    public AvailableCommandsListener(PlayerImpl player) {
        this.player = player;
    }
}
