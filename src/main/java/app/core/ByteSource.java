/*
 * Closeable source that reads up to byteCount bytes into an Od0 sink.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

import app.core.Od0;

public interface ByteSource extends Closeable {
    @Override
    void close() throws IOException;

    long read(Od0 sink, long byteCount) throws IOException;
}
