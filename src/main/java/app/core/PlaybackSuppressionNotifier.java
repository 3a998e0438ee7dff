/*
 * Binding consumer that reports the stored record's suppression reason to each Hm.l1ll listener it
 * is given.
 */
package app.core;

public final class PlaybackSuppressionNotifier implements Binding.Consumer {
   public final PlaybackRecord record;

   public PlaybackSuppressionNotifier(PlaybackRecord record) {
      this.record = record;
   }

   @Override
   public final void dispatch(Object listener) {
      PlaybackRecord record = this.record;
      ((Hm.l1ll) listener).onPlaybackSuppressionReasonChanged(record.suppressionReason);
   }
}
