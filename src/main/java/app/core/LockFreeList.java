/*
 * Queues elements in a chain of segments reached through one atomic cursor, _cur. Every operation
 * works on the current segment; when that segment reports it is done, the operation tries a CAS to
 * move the cursor to the next segment and retries. A failed CAS means another thread has already
 * moved the cursor.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeList<E> {

  public static final AtomicReferenceFieldUpdater<LockFreeList, Object> cursorUpdater =
      AtomicReferenceFieldUpdater.newUpdater(LockFreeList.class, Object.class, "_cur");

  private volatile Object _cur;

  public LockFreeList(boolean singleProducer) {
    _cur = new Segment<E>(8, singleProducer);
  }

  @SuppressWarnings("unchecked")
  public final boolean addLast(E element) {

    // this is an infinite loop (until successfully added or closed)
    while (true) {
      Segment<E> cur = (Segment<E>) _cur;
      int result = cur.tryAddLast(element);
      if (result == 0) return true;
      // Code 0 ends with true and code 2 with false; code 1 moves on to the next segment, and any
      // other code retries the same segment.
      if (result == 1) cursorUpdater.compareAndSet(this, cur, cur.next());
      else if (result == 2) return false;
    }
  }

  @SuppressWarnings("unchecked")
  public final int size() {
    // Counts only the elements in the current segment.
    return ((Segment<E>) _cur).size();
  }

  @SuppressWarnings("unchecked")
  public final void close() {
    while (true) {
      Segment<E> cur = (Segment<E>) _cur;
      if (cur.closeIfEmpty()) return;
      cursorUpdater.compareAndSet(this, cur, cur.next());
    }
  }

  @SuppressWarnings("unchecked")
  public final E take() {
    while (true) {
      Segment<E> cur = (Segment<E>) _cur;
      Object result = cur.takeItem();
      if (result != Segment.TAKEN) return (E) result;
      cursorUpdater.compareAndSet(this, cur, cur.next());
    }
  }
}
