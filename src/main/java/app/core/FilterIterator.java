package app.core;

import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class FilterIterator<T> extends ReadOnlyIterator<T> {
  public State state = State.NOT_READY;
  @NullableDecl public T nextValue;

  public enum State {
    /** We have computed the next element and haven't returned it yet. */
    READY,

    /** We haven't yet computed or have already returned the element. */
    NOT_READY,

    /** We have reached the end of the data and are finished. */
    DONE,

    /** We've suffered an exception and are kaput. */
    FAILED,
  }

  @Override
  public final boolean hasNext() {
    State state = this.state;
    if (state == State.FAILED) {
      throw new IllegalStateException();
    }
    switch (state) {
      case DONE:
        return false;
      case READY:
        return true;
      default:
        break;
    }
    this.state = State.FAILED; // temporary pessimism
    // Advance to the next source element contained in the other collection.
    IntersectionIterator iterator = (IntersectionIterator) this;
    Object candidate;
    do {
      if (!iterator.source.hasNext()) {
        iterator.state = State.DONE;
        candidate = null;
        break;
      }
      candidate = iterator.source.next();
    } while (!iterator.view.other.contains(candidate));
    nextValue = (T) candidate;
    if (this.state != State.DONE) {
      this.state = State.READY;
      return true;
    }
    return false;
  }

  @Override
  public final T next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    state = State.NOT_READY;
    T result = nextValue;
    nextValue = null;
    return result;
  }
}
