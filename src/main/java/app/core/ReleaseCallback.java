/*
 * Element consumer that releases the owner of each CodecQueue.Entry passed to it; INSTANCE is
 * shared.
 */
package app.core;

public final class ReleaseCallback implements ElementConsumer {
   public static final ReleaseCallback INSTANCE = new ReleaseCallback();

   @Override
   public final void accept(Object entry) {
      ((CodecQueue.Entry) entry).owner.release();
   }
}
