/*
 * Runs one player message on its handler from another thread.
 */
package app.core;

import java.util.Objects;

public final class MessageDeliveryTask implements Runnable {
    public final PlayerMessage message;
    public final MessageHandler target;

    public MessageDeliveryTask(MessageHandler target, PlayerMessage message) {
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        MessageHandler target = this.target;
        PlayerMessage message = this.message;
        // Throws NullPointerException if no target was given.
        Objects.requireNonNull(target);
        try {
            target.handleMessage(message);
        } catch (PlayerException e) {
            PlayerLog.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            // run cannot throw checked exceptions, so the logged PlayerException is wrapped as
            // unchecked.
            throw new RuntimeException(e);
        }
    }

}
