/*
 * Wraps a stream and counts down a byte budget on each read, returning end of stream once the
 * budget reaches zero.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

/** Reads at most a fixed number of bytes from the wrapped stream. */
public final class LimitedInputStream extends InputStream {
    public final InputStream delegate;
    public long remaining;

    public LimitedInputStream(InputStream inputStream, long limit) {
        this.delegate = inputStream;
        this.remaining = limit;
    }

    @Override
    public final int read() throws IOException {
        long left = this.remaining;
        if (left <= 0) {
            return -1;
        }
        // The budget is charged before reading, so a delegate end of stream still uses one unit.
        this.remaining = left - 1;
        return this.delegate.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long left = this.remaining;
        if (left <= 0) {
            return -1;
        }
        // The request is clamped to the budget: asking for 100 bytes with 30 left passes at most
        // 30 to the delegate.
        int read = this.delegate.read(buffer, offset, (int) Math.min(length, left));
        // An end-of-stream result leaves the budget unchanged.
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }
}
