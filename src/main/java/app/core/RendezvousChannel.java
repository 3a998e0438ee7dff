/*
 * Channel with no buffer: its buffer checks always report empty and never full, so an element can
 * only be handed to a waiting receiver.
 */
package app.core;

public class RendezvousChannel<E> extends AbstractChannel<E> {
  public RendezvousChannel(SafeCastFunction<? super E, UnitValue> onUndeliveredElement) {
    super(onUndeliveredElement);
  }

  @Override
  public final boolean isBufferAlwaysEmpty() {
    return true;
  }

  @Override
  public final boolean isBufferEmpty() {
    return true;
  }

  @Override
  public final boolean isBufferAlwaysFull() {
    return false;
  }

  @Override
  public final boolean isBufferFull() {
    return false;
  }

  @Override
  public Object offerInternal(E element) {
    Object offerResult;
    do {
      offerResult = super.offerInternal(element);
      if (offerResult == ChannelSentinels.FAILED) {
        return ChannelSentinels.FAILED;
      }

      // Only SUSPENDED goes on to the queue step; any other result that is not FAILED leaves the
      // loop and must be a ClosedSender.
      if (offerResult != ChannelSentinels.SUSPENDED) break;

      // Add the element to the queue unless a waiting receiver is found first
      LinkedNode headNode = queue;
      Object r;
      SendOperations.Element<E> newNode = new SendOperations.Element<E>(element);
      while (true) {
        LinkedNode possibleReceiver = headNode.findPrevNonRemoved();
        // Appends the send node before the head unless the last live node is a Handler2; if
        // addBetween loses a race, the loop rereads and tries again.
        if (!(possibleReceiver instanceof Handler2)) {
          if (possibleReceiver.addBetween(newNode, headNode)) {
            r = null;
            break;
          }
        } else {
          r = (Handler2) possibleReceiver;
          break;
        }
      }

      // Queuing the node reports FAILED; a ClosedSender receiver is returned, and any other
      // Handler2 retries the whole offer.
      if (r == null) {
        return ChannelSentinels.FAILED;
      }

      if (r instanceof ClosedSender) {
        return r;
      }

    } while (true);

    if (!(offerResult instanceof ClosedSender)) {
      String message = "Invalid offerInternal result " + offerResult;
      throw new IllegalStateException(message.toString());
    }

    return offerResult;
  }

}
