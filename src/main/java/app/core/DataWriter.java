/*
 * Closeable sink for strings, numbers and bytes. Every write except writeInt takes an offset.
 */
package app.core;

import java.io.Closeable;

public interface DataWriter extends Closeable {
    void writeString(int offset, String value);

    void writeInt(int value);
    void writeDouble(int offset, double value);

    void writeBytes(int offset, byte[] value);

    void writeLong(int offset, long value);
}
