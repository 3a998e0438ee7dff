/*
 * Adapts a blocking InputStream to the ByteSource contract by reading straight into the tail
 * segment of a Buffer. Each call checks the timeout first, then copies at most what fits in that
 * one segment. An AssertionError whose message mentions a failed getsockname is turned into an
 * IOException; any other AssertionError is rethrown.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements ByteSource {
  public final Timeout timeout;
  public final InputStream input;

  public InputStreamSource(Timeout timeout, InputStream input) {
    this.timeout = timeout;
    this.input = input;
  }

  /**
   * Returns the number of bytes added to sink, 0 when byteCount is 0, or -1 at end of stream; it
   * may return fewer bytes than requested.
   */
  @Override public long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    if (byteCount == 0) return 0;
    try {
      timeout.throwIfReached();
      // Requesting room for at least one byte ensures the tail has free space before its limit is
      // used below.
      Segment2 tail = sink.writableSegment(1);
      // The copy is capped by the 8192-byte segment size. For example, with tail.limit at 8000 and
      // byteCount 1000, at most 192 bytes are read.
      int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
      int bytesRead = input.read(tail.data, tail.limit, maxToCopy);
      // At end of stream the sink is left unchanged, so neither the segment limit nor the buffer
      // size moves.
      if (bytesRead == -1) return -1;
      // The tail limit and the buffer size grow by the same amount, which keeps the buffer's
      // recorded size equal to the bytes held in its segments.
      tail.limit += bytesRead;
      sink.size += bytesRead;
      return bytesRead;
    } catch (AssertionError e) {
      // Android may surface a failed getsockname call as an AssertionError.
      if (e.getCause() != null && e.getMessage() != null
          && e.getMessage().contains("getsockname failed")) {
        throw new IOException(e);
      }
      throw e;
    }
  }

  @Override public void close() throws IOException {
    input.close();
  }

  @Override public String toString() {
    return StringBuilders.create("source(").append(input).append(")").toString();
  }
}
