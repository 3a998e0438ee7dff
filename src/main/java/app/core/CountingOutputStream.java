/*
 * Discards everything written and only adds the number of bytes to the public byteCount field.
 */
package app.core;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount = 0L;

    @Override
    public void write(int b) {
        byteCount += 1L;
    }

    @Override
    public void write(byte[] bytes) {
        byteCount += (long) bytes.length;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        if (offset >= 0 && offset <= bytes.length && length >= 0) {
            int end = offset + length;
            // end >= 0 catches int overflow of offset + length; for example offset 2 and length 3
            // on a four-byte array give end 5, which throws.
            if (end <= bytes.length && end >= 0) {
                byteCount += (long) length;
                return;
            }
        }
        throw new IndexOutOfBoundsException();
    }
}
