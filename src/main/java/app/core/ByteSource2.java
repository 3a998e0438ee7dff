/*
 * Describes an abstract, closeable byte source with a known length that can open a stream over a
 * given range.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ByteSource2 implements Closeable {
    public abstract long length();

    public abstract InputStream openStream(long position, long size) throws IOException;
}
