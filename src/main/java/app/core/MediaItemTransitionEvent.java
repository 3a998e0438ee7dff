/*
 * Captures a media item and a reason so they can be delivered later to a Player.Listener's
 * onMediaItemTransition; invoke casts its argument, so it must receive a Player.Listener.
 */
package app.core;

public final class MediaItemTransitionEvent implements Binding.Consumer {
    public final MediaItemData mediaItem;
    public final int reason;

    @Override
    public final void invoke(Object obj) {
        MediaItemData mediaItem = this.mediaItem;
        int reason = this.reason;
        ((Player.Listener) obj).onMediaItemTransition(mediaItem, reason);
    }

    public MediaItemTransitionEvent(MediaItemData mediaItem, int reason) {
        this.mediaItem = mediaItem;
        this.reason = reason;
    }
}
